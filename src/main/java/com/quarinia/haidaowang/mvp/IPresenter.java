/*
 * Presenter contract for a single view: attach it, detach it, fetch it, and test whether one is
 * bound.
 */
package com.quarinia.haidaowang.mvp;

public interface IPresenter<V extends IView> {
    /**
     * 绑定View
     */
    void attachView(V view);

    /**
     * 取消绑定
     */
    void detachView();

    /**
     * 获取View
     */
    V getView();

    /**
     * 是否绑定View
     */
    boolean isViewAttached();
}
