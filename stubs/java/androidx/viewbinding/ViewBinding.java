// Stand-in for androidx.viewbinding.ViewBinding (viewbinding runtime library, not served by a
// registry here): only the member the app's hand-written binding classes use.
package androidx.viewbinding;

import android.view.View;

/**
 * A binding object that holds the views of one inflated layout.
 */
public interface ViewBinding {

    /**
     * Returns the outermost view of the bound layout.
     */
    View getRoot();
}
