package com.syrelio.driver.module.account.modify;

import rx.functions.Action0;

/**
 * Action0 holding the view; call hides the loading view when the request ends.
 */
final /* synthetic */ class PwdModifyPresenter$$Lambda$1 implements Action0 {

    private final PwdModifyContract.View arg$1;

    private PwdModifyPresenter$$Lambda$1(PwdModifyContract.View view) {
        this.arg$1 = view;
    }

    static Action0 lambdaFactory$(PwdModifyContract.View view) {
        return new PwdModifyPresenter$$Lambda$1(view);
    }

    @Override
    public void call() {
        this.arg$1.hideProgress();
    }
}
