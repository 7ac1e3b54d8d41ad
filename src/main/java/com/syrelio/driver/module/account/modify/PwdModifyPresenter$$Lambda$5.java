package com.syrelio.driver.module.account.modify;

import rx.functions.Action0;

/**
 * Same as Lambda$1: hides the loading view of the captured view when called.
 */
final /* synthetic */ class PwdModifyPresenter$$Lambda$5 implements Action0 {

    private final PwdModifyContract.View arg$1;

    private PwdModifyPresenter$$Lambda$5(PwdModifyContract.View view) {
        this.arg$1 = view;
    }

    static Action0 lambdaFactory$(PwdModifyContract.View view) {
        return new PwdModifyPresenter$$Lambda$5(view);
    }

    @Override
    public void call() {
        this.arg$1.hideProgress();
    }
}
