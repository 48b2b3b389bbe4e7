/*
 * Starts whatever activity the manifest declares as the launcher and checks that it is
 * HomeActivity showing a Home4Fragment whose list has seven rows.
 */
package com.callezo.tcqjl.ui.activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.callezo.tcqjl.R
import com.callezo.tcqjl.ui.activity.home.Home4Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun theLauncherShowsTheMeTabWithItsSevenRows() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher class is read from the package's launch intent, so the cast to HomeActivity
        // fails if the manifest names another launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get() as HomeActivity

        // single fails if the activity holds more or fewer than one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as Home4Fragment
        assertEquals(7, fragment.requireView().findViewById<RecyclerView>(R.id.rvMine).adapter!!.itemCount)
    }
}
