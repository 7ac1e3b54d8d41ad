package com.syrelio.driver.module.main.mine.message;

import rx.functions.Action0;

final /* synthetic */ class MessagePresenter$$Lambda$11 implements Action0 {
  private final MessageContract.View arg$1;

  private MessagePresenter$$Lambda$11(MessageContract.View arg$1) {
    this.arg$1 = arg$1;
  }

    static Action0 create(MessageContract.View arg$1) {
    return new MessagePresenter$$Lambda$11(arg$1);
  }

  @Override
  public void call() {
    // Completion action that ends the loading state on the view.
    arg$1.hideProgress();
  }
}
