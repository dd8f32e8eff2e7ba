// Stand-in for androidx.viewbinding.ViewBindings (viewbinding runtime library, not served by a
// registry here): only the member the app's hand-written binding classes use.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lookup helper used by binding classes.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the view with the given id among the descendants of rootView, the root itself
     * excluded. Each direct child is searched in turn with findViewById; returns null when no
     * child holds the id or when rootView is not a ViewGroup.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
