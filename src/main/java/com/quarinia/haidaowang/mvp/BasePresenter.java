package com.quarinia.haidaowang.mvp;

import com.quarinia.haidaowang.base.BaseBean;
import com.quarinia.haidaowang.base.BaseObserver;
import com.quarinia.haidaowang.http.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base presenter. It holds the attached view and the running requests; detaching the view
 * cancels them.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        disposables.clear();
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * An implementation of the API interface, built on the shared Retrofit instance.
     */
    protected <S> S create(Class<S> service) {
        return RetrofitManager.getInstance().create(service);
    }

    /**
     * Runs the request on the IO scheduler and delivers the reply to the observer on the main
     * thread.
     */
    protected <T> void addSubscribe(Observable<BaseBean<T>> observable, BaseObserver<T> observer) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
