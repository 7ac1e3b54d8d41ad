package com.syrelio.driver.module.main.mine.message;

import com.syrelio.driver.module.vo.MessageVO;

import java.util.List;

import rx.functions.Action1;

final /* synthetic */ class MessagePresenter$$Lambda$3 implements Action1 {
  private final MessageContract.View arg$1;

  private MessagePresenter$$Lambda$3(MessageContract.View arg$1) {
    this.arg$1 = arg$1;
  }

    static Action1 create(MessageContract.View arg$1) {
    return new MessagePresenter$$Lambda$3(arg$1);
  }

  @Override
  public void call(Object arg0) {
    // The cast relies on the stream emitting a List of MessageVO.
    arg$1.showRefreshList((List<MessageVO>) arg0);
  }
}
