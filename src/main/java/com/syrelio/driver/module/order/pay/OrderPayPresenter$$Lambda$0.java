package com.syrelio.driver.module.order.pay;

import com.syrelio.driver.data.entity.SwitchEntity;

import rx.functions.Action1;

/**
 * Wraps a view so it can be passed as the Action1 that shows the loaded pay switches.
 */
final /* synthetic */ class OrderPayPresenter$$Lambda$0 implements Action1 {
    private final OrderPayContract.View arg$1;

    private OrderPayPresenter$$Lambda$0(OrderPayContract.View view) {
        this.arg$1 = view;
    }

    static Action1 create(OrderPayContract.View view) {
        return new OrderPayPresenter$$Lambda$0(view);
    }

    public void call(Object obj) {
        // The cast fails if anything other than a SwitchEntity reaches this action.
        this.arg$1.showPaySwitches((SwitchEntity) obj);
    }
}
