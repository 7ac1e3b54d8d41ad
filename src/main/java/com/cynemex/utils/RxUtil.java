/*
 * Supplies one reusable transformer for compose, so the upstream subscribes on the io scheduler
 * and every emission and terminal event reaches the subscriber on the Android main thread.
 */
package com.cynemex.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rx helpers.
 */
public class RxUtil {

    /**
     * Work on the io scheduler, results on the main thread:
     * observable.compose(RxUtil.applySchedulers()).
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
