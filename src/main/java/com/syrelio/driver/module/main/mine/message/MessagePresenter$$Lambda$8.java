package com.syrelio.driver.module.main.mine.message;

import com.syrelio.driver.module.vo.MessageVO;

import java.util.List;

import rx.functions.Action1;

final /* synthetic */ class MessagePresenter$$Lambda$8 implements Action1 {
  private final MessageContract.View arg$1;

  private MessagePresenter$$Lambda$8(MessageContract.View arg$1) {
    this.arg$1 = arg$1;
  }

    static Action1 create(MessageContract.View arg$1) {
    return new MessagePresenter$$Lambda$8(arg$1);
  }

  @Override
  public void call(Object arg0) {
    // Same cast rule as the refresh path; any other element type fails at runtime.
    arg$1.showMoreList((List<MessageVO>) arg0);
  }
}
