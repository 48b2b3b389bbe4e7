// The views of layout_home_me, by id, for a fragment that shows it: written by hand in place of the
// accessors that the kotlin-android-extensions plugin generated, which current Kotlin no longer has.
// tvID, tvName and tvTime are null once the fragment's view is gone.
package kotlinx.android.synthetic.main.layout_home_me

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.callezo.tcqjl.R

/**
 * Each of these looks up its view again on every read; requireView throws IllegalStateException
 * when the fragment has no view, so these six may be read only while the view exists.
 */
val Fragment.rvMine: RecyclerView get() = requireView().findViewById(R.id.rvMine)
val Fragment.edition: TextView get() = requireView().findViewById(R.id.edition)
val Fragment.tv_open_vip: View get() = requireView().findViewById(R.id.tv_open_vip)
val Fragment.head_view: ImageView get() = requireView().findViewById(R.id.head_view)
val Fragment.logout: View get() = requireView().findViewById(R.id.logout)
val Fragment.tvName_layout: View get() = requireView().findViewById(R.id.tvName_layout)
/**
 * The view?-based lookup lets code that runs after the view is destroyed, such as a late server
 * answer, skip its update through a safe call instead of throwing.
 */
val Fragment.tvID: TextView? get() = view?.findViewById(R.id.tvID)
val Fragment.tvName: TextView? get() = view?.findViewById(R.id.tvName)
val Fragment.tvTime: TextView? get() = view?.findViewById(R.id.tvTime)
