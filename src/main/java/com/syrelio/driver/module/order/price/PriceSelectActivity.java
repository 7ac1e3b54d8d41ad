/*
 * Shows an order's fare to the driver and lets them record payment: confirm cash, remind the
 * passenger to pay online, or open the fare breakdown. The activity renders only what the injected
 * presenter returns through the View callbacks and hands every request back to it. In onCreate the
 * presenter is injected, registered on the EventBus and given the order id from the launch intent.
 * The order detail is reloaded on every onResume, and the presenter is unregistered in onDestroy.
 * The price field caches the last fare shown so it can be passed on when the page hands off to
 * payment or reports success.
 */
package com.syrelio.driver.module.order.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.CustomizeDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.event.UIEvent;
import com.syrelio.driver.module.order.pay.OrderPayActivity;
import com.syrelio.driver.module.order.price.dagger.DaggerPriceSelectComponent;
import com.syrelio.driver.module.order.price.dagger.PriceSelectModule;
import com.syrelio.driver.socket.SocketEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PriceSelectActivity extends BaseActivity implements PriceSelectContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_received_cash)
    TextView mTvReceivedCash;

    @Inject
    PriceSelectPresenter presenter;
    /**
     * Order id from the launch intent; the presenter is given its own copy.
     */
    private String orderUuid;
    /**
     * Holds the last fare passed to showPrice and is null until the first order detail load
     * succeeds, so anything that uses it earlier receives null.
     */
    private Double price;


    /**
     * The "ORDER_UUID" extra key must match the key read back in readOrderUuid and onCreate.
     */
    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, PriceSelectActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(intent);
    }

    private void readOrderUuid() {
        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        presenter.setOrderUuid(orderUuid);
    }



    @Override
    public void showPaymentSwitch(SwitchEntity switchEntity) {
        // Only a switch value of exactly "1" closes this page and opens the payment screen with
        // the cached price; any other value, including null, falls through to the cash
        // confirmation dialog.
        if ("1".equals(switchEntity.DRIVER_PAY)) {
            closePage();
            OrderPayActivity.start(this, presenter.getOrderUuid(), price);
            return;
        }
        new CustomizeDialog(this)
                .create()
                .setContent("确认已收到乘客支付的现金？")
                .setConfirmButton("确定", dialog -> {
                    // Confirming only starts the submission; the page closes later, when the
                    // presenter calls onPaymentSuccess.
                    presenter.submitCashReceived();
                    dialog.dismiss();
                })
                .setCancelButton("取消", CustomizeDialog::dismiss)
                .show();
    }

    @Override
    public void showPrice(Double price) {
        this.price = price;
        // String concatenation uses Java's default Double formatting, so a fare of 30 shows as
        // "30.0" and 25.5 as "25.5".
        mTvPrice.setText(price + "");
    }

    @Override
    public boolean isLoading() {
        // Loading is drawn only around the cash submission, the one request that asks for it;
        // order detail reloads do not.
        return true;
    }

    @Override
    public void showCashUnavailable() {
        new CustomizeDialog(this)
                .create()
                .setTitle("提示")
                .setContent("服务器获取失败，现金支付暂时关闭，请选择在线支付")
                .setConfirmButton("我知道了", CustomizeDialog::dismiss)
                .show();
    }

    @Override
    public void onOrderChanged() {
        closePage();
    }

    @Override
    public void onPaymentSuccess() {
        // Both events are posted before finish; the order event carries the order id and the last
        // shown price.
        EventBus.getDefault().post(new SocketEvent(106, 3));
        EventBus.getDefault().post(new OrderEvent(1, orderUuid, price));
        closePage();
    }


    @Override
    public void closePage() {
        finish();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view and
        // throws if one is missing.
        setContentView(R.layout.activity_price_select);
        ButterKnife.bind(this);
        // Injection must run before the presenter calls below, because the presenter field is null
        // until then.
        DaggerPriceSelectComponent.builder()
                .appComponent(getAppComponent())
                .module(new PriceSelectModule(this))
                .build()
                .inject(this);
        presenter.registerEventBus();
        readOrderUuid();
        // Hides the header's left control, to match the disabled back button.
        mHeadView.setLeftVisibility(false);
        presenter.setOrderUuid(getIntent().getStringExtra("ORDER_UUID"));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume refreshes the fare when the driver returns from the detail
        // screen.
        presenter.loadOrderDetail(true);
    }


    @OnClick({
            R.id.tv_received_cash,
            R.id.tv_received_online,
            R.id.tv_pay_detail
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_received_cash:
                // The presenter answers later, through showPaymentSwitch or showCashUnavailable.
                presenter.checkCashPayment();
                break;
            case R.id.tv_received_online:
                new CustomizeDialog(this).create()
                        .setContent("请提醒乘客完成线上支付")
                        .setConfirmButton("确定", dialog -> {
                            closePage();
                            EventBus.getDefault().post(new UIEvent(2));
                            dialog.dismiss();
                        }).setCancelButton("取消", CustomizeDialog::dismiss)
                        .show();
                break;
            case R.id.tv_pay_detail: {
                // If the order detail has not loaded yet, the presenter returns an empty cost
                // entity rather than null.
                PriceDetailActivity.startWithCost(this, presenter.getOrderUuid(),
                        presenter.getOrderCost());
            }
            break;

        }
    }
}
