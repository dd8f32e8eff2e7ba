/*
 * Minimal view contract that lets presenters show and hide a loading indicator.
 */
package com.quarinia.haidaowang.mvp;

public interface IView {
    /**
     * 显示正在加载视图
     */
    void showLoading();

    /**
     * 隐藏正在加载视图
     */
    void hideLoading();
}
