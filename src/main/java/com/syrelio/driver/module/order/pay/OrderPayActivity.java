/*
 * Shows the payment screen for one order: the price passed in the start Intent, the payment
 * methods enabled by a switch entity, and buttons that hand the chosen method to an injected
 * OrderPayPresenter. onCreate binds views, builds the Dagger component to inject the presenter,
 * starts it, and asks it to load the order; the presenter then reports back through the View
 * methods here, which launch WeChat Pay or Alipay, show toasts, or close the screen. The
 * presenter's subscribe and unsubscribe follow onResume and onStop.
 */
package com.syrelio.driver.module.order.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.data.entity.WxpayInfo;
import com.syrelio.driver.module.order.pay.dagger.DaggerOrderPayComponent;
import com.syrelio.driver.module.order.pay.dagger.OrderPayModule;
import com.syrelio.driver.module.pay.AlipayUtils;
import com.syrelio.driver.module.pay.WxPayUtils;
import com.syrelio.driver.socket.SocketEvent;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderPayActivity extends BaseActivity implements OrderPayContract.View {

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_hint)
    TextView mHint;
    @BindView(R.id.layout_wechat)
    LinearLayout mLayoutWechat;
    @BindView(R.id.view_weipay)
    View mViewWeipay;
    @BindView(R.id.layout_balance)
    LinearLayout mLayoutBalance;
    @BindView(R.id.view_balance)
    View mViewBalance;
    @BindView(R.id.layout_alipay)
    LinearLayout mLayoutAlipay;

    /**
     * Set by the Dagger component in onCreate; it is null before that call, so no presenter method
     * may run earlier.
     */
    @Inject
    OrderPayPresenter presenter;

    /**
     * Read from the launching Intent in onCreate and reused in the success event, so both refer to
     * the same order.
     */
    private String orderUuid;

    /**
     * The extra keys written here must match the ones read in onCreate; the price travels as a
     * double and is shown without waiting for the presenter.
     */
    public static void start(Context context, String orderUuid, double price) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("PRICE", price);
        context.startActivity(intent);
    }

    @Override
    public void showPrice(double orderFee) {
        // Formats to one decimal place with a dot separator and appends the currency sign, for
        // example 12.34 becomes "12.3元".
        mTvPrice.setText(String.format(Locale.CHINA, "%.01f", orderFee) + "元");
    }

    @Override
    public void showPaySwitches(SwitchEntity switchEntity) {
        // Only the exact string "1" shows a method; any other value, including null, hides it,
        // while a null switchEntity itself throws a NullPointerException.
        if ("1".equals(switchEntity.BALANCE_PAY)) {
            mLayoutBalance.setVisibility(View.VISIBLE);
            mViewBalance.setVisibility(View.VISIBLE);
        } else {
            mLayoutBalance.setVisibility(View.GONE);
            mViewBalance.setVisibility(View.GONE);
        }

        if ("1".equals(switchEntity.WECHAT_PAY)) {
            mLayoutWechat.setVisibility(View.VISIBLE);
            mViewWeipay.setVisibility(View.VISIBLE);
        } else {
            mLayoutWechat.setVisibility(View.GONE);
            mViewWeipay.setVisibility(View.GONE);
        }

        // Alipay has no separate divider view, so only its layout is toggled.
        if ("1".equals(switchEntity.ALI_PAY)) {
            mLayoutAlipay.setVisibility(View.VISIBLE);
        } else {
            mLayoutAlipay.setVisibility(View.GONE);
        }
    }

    @Override
    public void startWechatPay(WxpayInfo wxpayInfo) {
        WxPayUtils.getInstance(this).pay(wxpayInfo);
    }

    @Override
    public void startAlipay(String alipay) {
        AlipayUtils.getInstance(this).pay2(alipay);
    }

    /**
     * Always reports that nothing is loading.
     */
    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onPaySuccess() {
        toast("支付成功");
        // Announces the payment on the default EventBus before finishing, so any subscriber
        // registered there receives the order id even though this screen closes.
        EventBus.getDefault().post(new SocketEvent(108, 3, "SJZF", orderUuid));
        finish();
    }

    @Override
    public void onPayFailure() {
        toast("支付失败");
    }

    @Override
    public void close() {
        finish();
    }

    @OnClick({R.id.iv_close, R.id.layout_balance, R.id.layout_wechat, R.id.layout_alipay, R.id.view_bg})
    public void onClick(View view) {
        // The close icon and the background view both dismiss the screen; the three payment rows
        // each delegate to the matching presenter call, and a hidden row cannot be clicked.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.view_bg:
                finish();
                break;
            case R.id.layout_wechat: // 微信支付
                presenter.payWechat();
                break;
            case R.id.layout_balance: // 余额支付
                presenter.payBalance();
                break;
            case R.id.layout_alipay: // 支付宝
                presenter.payAlipay();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);

        // Views must be bound before this point because the presenter, once started, may call View
        // methods that touch them, and injection must precede presenter.start to avoid a null
        // presenter.
        DaggerOrderPayComponent.builder().appComponent(getAppComponent())
                .orderPayModule(new OrderPayModule(this)).build().inject(this);

        presenter.start();

        // orderUuid is assigned before loadOrder and before any payment can succeed, so
        // onPaySuccess never posts a null id unless the Intent lacked one.
        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        presenter.loadOrder(orderUuid);
        // A missing PRICE extra falls back to 0 and displays as "0.0元".
        showPrice(getIntent().getDoubleExtra("PRICE",0));
        mHint.setText(getResources().getString(R.string.order_pay_notice));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    /**
     * subscribe runs on every return to the foreground and unsubscribe on every stop, so the pair
     * repeats each time the screen is left and reopened.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

}
