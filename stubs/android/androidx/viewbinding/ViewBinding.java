// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: the one method
// that the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
