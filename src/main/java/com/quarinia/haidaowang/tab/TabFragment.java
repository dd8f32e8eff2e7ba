/*
 * A bottom navigation bar with three TabButtons, each showing one Fragment in a container owned by
 * a FragmentManager from outside. initWidget wires the buttons and draws the bar background. setup
 * must then be called with the manager and container id: it removes any old fragments and selects
 * the home tab. Later clicks go through doSelect and doTabChanged, which detach the old tab's
 * fragment and add or reattach the new one, so each tab's fragment is made once and reused.
 */
package com.quarinia.haidaowang.tab;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarinia.haidaowang.R;
import com.quarinia.haidaowang.base.BaseFragment;
import com.quarinia.haidaowang.fragment.HomeFragment;
import com.quarinia.haidaowang.fragment.MyFragment;
import com.quarinia.haidaowang.fragment.NewsFragment;

import java.util.List;

public class TabFragment extends BaseFragment {

    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    TabButton navItemHome, navItemNews, navItemMy;
    private TabButton mCurrentNavButton;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_navigation;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        navItemHome = root.findViewById(R.id.nav_item_home);
        navItemNews = root.findViewById(R.id.nav_item_news);
        navItemMy = root.findViewById(R.id.nav_item_my);
        // The instanceof checks only guard the cast. These listeners are set on TabButtons, so the
        // cast always succeeds.
        navItemHome.setOnClickListener(view -> {
            if (view instanceof TabButton) {
                doSelect((TabButton) view);
            }
        });
        navItemNews.setOnClickListener(view -> {
            if (view instanceof TabButton){
                doSelect((TabButton) view);
            }
        });
        navItemMy.setOnClickListener(view -> {
            if (view instanceof TabButton){
                doSelect((TabButton) view);
            }
        });
        // Only the top width is 1 pixel, which gives a one-pixel divider line along the top edge.
        ShapeDrawable top = new ShapeDrawable(new BorderShape(new RectF(0, 1, 0, 0)));
        top.getPaint().setColor(getResources().getColor(R.color.divider_color));
        // Layer order puts the white fill under the divider.
        Drawable background = new LayerDrawable(new Drawable[]{new ColorDrawable(getResources().getColor(R.color.white)), top});
        root.setBackgroundDrawable(background);
        navItemHome.init(R.drawable.tab_icon_home, R.string.text_tab_home, HomeFragment.class);
        navItemNews.init(R.drawable.tab_icon_news, R.string.text_tab_news, NewsFragment.class);
        navItemMy.init(R.drawable.tab_icon_my, R.string.text_tab_my, MyFragment.class);
    }

    private void doSelect(TabButton view) {

        TabButton oldButton = null;
        if (mCurrentNavButton != null) {
            // A click on the tab already selected does nothing, so its fragment is not reattached.
            if (mCurrentNavButton == view) {
                return;
            }
            oldButton = mCurrentNavButton;
            oldButton.setSelected(false);
        }

        view.setSelected(true);
        doTabChanged(oldButton, view);
        // The current tab is updated after the transaction is queued. On the first call there is
        // no old button, so nothing is detached.
        mCurrentNavButton = view;
    }

    private void doTabChanged(TabButton oldButton, TabButton newButton) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (oldButton != null) {
            if (oldButton.getFragment() != null) {
                // Detach keeps the fragment in the manager without its view, so selecting it again
                // only needs attach.
                ft.detach(oldButton.getFragment());
            }
        }
        if (newButton != null) {
            if (newButton.getFragment() == null) {
                Fragment fragment = Fragment
                        .instantiate(mContext, newButton.getClx().getName(), null);
                ft.add(mContainerId, fragment, newButton.getTag());
                newButton.setFragment(fragment);
            } else {
                ft.attach(newButton.getFragment());
            }
        }
        // commit is asynchronous, so the change runs after this method returns.
        ft.commit();
    }

    /**
     * 清除掉所有的Fragment
     */
    private void clearOldFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (ft != null && fragments != null && fragments.size() != 0) {
            boolean found = false;
            for (Fragment f : fragments) {
                if (f != this) {
                    if (f != null) {
                        ft.remove(f);
                        found = true;
                    }
                }
            }
            if (found) {
                // commitNow applies the removals at once, before setup's doSelect queues the home
                // fragment. This avoids fragments left in the manager, for example by an earlier
                // instance, staying in the container.
                ft.commitNow();
            }
        }
    }

    /**
     * This must come after initWidget, because doSelect needs navItemHome and doTabChanged needs
     * the manager and container id.
     */
    public void setup(Context context, FragmentManager fm, int containerId) {
        mContext = context;
        mFragmentManager = fm;
        mContainerId = containerId;
        clearOldFragment();
        doSelect(navItemHome);
    }


}
