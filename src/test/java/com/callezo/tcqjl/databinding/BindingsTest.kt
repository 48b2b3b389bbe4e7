/*
 * Checks that the generated bindings for the membership, dialog and floating-window layouts
 * inflate and find every view they name.
 */
package com.callezo.tcqjl.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.callezo.tcqjl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /** bind throws "Missing required view" when a view it names is not in its layout. */
    @Test
    fun eachBindingInflatesItsLayoutAndBindsItsViews() {
        // The inflater goes through an AppCompat light theme wrapper, so theme attributes that the
        // layouts refer to can resolve.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar)
        )
        val vip = ActivityVipBinding.inflate(inflater)
        val bindings: List<ViewBinding> = listOf(
            vip, ActivityVip1Binding.inflate(inflater), ActivityVip2Binding.inflate(inflater),
            BaseDialogBinding.inflate(inflater), FloatFontSizeBinding.inflate(inflater),
            FloatLogBinding.inflate(inflater), FloatTextBinding.inflate(inflater),
            FloatText1Binding.inflate(inflater)
        )
        // inflate with no parent leaves each root unattached; a non-null parent would mean the
        // binding attached it somewhere.
        bindings.forEach { assertNull(it.root.parent) }
        // Spot-checks the tree: the first checkbox sits in the first price row and the toolbar
        // sits directly under the root.
        assertEquals(vip.llPriceOne, vip.vipCheckbox1.parent)
        assertEquals(vip.root, vip.toolBar.parent)
    }
}
