package com.quarinia.haidaowang.base;

import android.os.Bundle;

import com.quarinia.haidaowang.mvp.BasePresenter;
import com.quarinia.haidaowang.mvp.IView;

/**
 * Screen with a presenter. The presenter is created and attached to this screen before
 * BaseActivity.onCreate runs, so it can be used in the hooks and right after super.onCreate; it
 * is detached when the screen is destroyed. Subclasses must implement the view contract of their
 * presenter.
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView((IView) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
