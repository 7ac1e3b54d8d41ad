/*
 * Contract a presenter uses to drive its view: show or hide progress, show a message from a string
 * resource or plain text, and ask isActive.
 */
package com.syrelio.driver.common.i;

import android.support.annotation.StringRes;

public interface IBaseView<T> {

    /**
     * 隐藏进度
     */
    void hideProgress();

    /**
     * 通用错误提示
     */
    void showMessage(@StringRes int resId);

    void showMessage(String message);

    /**
     * 显示进度
     */
    void showProgress(boolean indeterminate);

    boolean isActive();
}
