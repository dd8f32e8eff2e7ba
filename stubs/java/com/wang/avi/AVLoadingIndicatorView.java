// Stand-in for com.wang.avi.AVLoadingIndicatorView (loading indicator library, not served by a
// registry here). The app only places it in a layout (progress_mini_dialog_view); the platform's
// spinning progress bar takes the place of the library's indicator styles.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A loading indicator, inflated from a layout.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
