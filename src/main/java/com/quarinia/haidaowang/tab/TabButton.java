/*
 * A tab item view that inflates tab_item into itself and pairs an icon and title with the Fragment
 * class the tab shows. TabFragment calls init to set the icon, title and class, then stores the
 * created fragment here so it can be reattached later. The tag is the class name, used when the
 * fragment is added.
 */
package com.quarinia.haidaowang.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarinia.haidaowang.R;

public class TabButton extends FrameLayout {

    private Fragment mFragment = null;

    private Class<?> mClx;
    private String mTag;

    private ImageView mIconView;
    private TextView mTitleView;

    public TabButton(Context context) {
        super(context);
        init();
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Attaching to this view makes the inflated layout its child. The icon and title lookups
        // that follow depend on it.
        LayoutInflater.from(getContext()).inflate(R.layout.tab_item, this, true);
        mIconView = findViewById(R.id.tab_icon);
        mTitleView = findViewById(R.id.tab_title);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Passing the selected state to both children lets their state-based drawables and colours
        // switch with the tab.
        mIconView.setSelected(selected);
        mTitleView.setSelected(selected);
    }

    public void init(int iconRes, int titleRes, Class<?> clx) {
        mIconView.setImageResource(iconRes);
        mTitleView.setText(titleRes);

        mClx = clx;
        // clx must not be null. Until this runs, getTag returns null.
        mTag = clx.getName();
    }

    public Class<?> getClx() {
        return mClx;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Replaces View's tag with the fragment class name, so the tag cannot be set from outside.
     */
    @Override
    public String getTag() {
        return mTag;
    }
}
