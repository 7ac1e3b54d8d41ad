/*
 * Screen where a driver reviews an order's fare, adds highway, parking and other fees, and
 * confirms the charge by sliding. start passes the order id and an optional passenger through the
 * intent. onCreate reads both, injects the presenter, hands it the id, and wires the slider, fee
 * inputs and passenger header. The presenter calls back into showCost, onConfirmSuccess and
 * onConfirmError, while onResume and onPause pair event-bus registration with presenter subscribe
 * and pause. The shown total is always recomputed as the server fare plus the three typed fees.
 */
package com.syrelio.driver.module.order.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.cynemex.utils.GlideUtils;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.CustomizeDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.config.H5Type;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.order.price.dagger.DaggerPriceCheckComponent;
import com.syrelio.driver.module.order.price.dagger.PriceCheckModule;
import com.syrelio.driver.module.vo.PassengerVO;
import com.syrelio.driver.module.web.H5Activity;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.util.PointFilter;
import com.syrelio.driver.widget.CircleImageView;
import com.syrelio.driver.widget.SlideView;
import com.syrelio.driver.widget.dialog.PrivateNumberDialog;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PriceCheckActivity extends BaseActivity implements PriceCheckContract.View {

    @Inject
    PriceCheckPresenter presenter;

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.slide_view)
    SlideView mSlideView;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.et_highspeed)
    EditText mEtHighspeed;
    @BindView(R.id.rl_highspeed)
    RelativeLayout mRlHighspeed;
    @BindView(R.id.et_parking)
    EditText mEtParking;
    @BindView(R.id.rl_parking)
    RelativeLayout mRlParking;
    @BindView(R.id.et_other)
    EditText mEtOther;
    @BindView(R.id.rl_other)
    RelativeLayout mRlOther;


    private PriceDetailAdapter priceDetailAdapter;

    private String orderUuid;
    /**
     * Fees typed by the driver, 0 when a box is empty; on confirm a 0 fee counts as not entered
     * and is sent as null.
     */
    private double highspeedFee = 0;
    private double parkingFee = 0;
    private double otherFee = 0;
    /**
     * Fare from the last showCost and 0 until then, so typing 8 into a fee box before the cost
     * loads shows 8.0元.
     */
    private double totalFare;
    private PassengerVO passenger;

    /**
     * Passenger may be null; PARAMS is then omitted and showPassenger returns without touching the
     * header.
     */
    public static void start(Context context, String orderUuid, PassengerVO passenger) {
        Intent intent = new Intent(context, PriceCheckActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        if (passenger != null) {
            intent.putExtra("PARAMS", passenger);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_check);
        ButterKnife.bind(this);
        mHeadView.setLeftVisibility(false);
        // Injection must come before setOrderUuid, which calls into the injected presenter; since
        // onCreate precedes onResume, the id is in place before subscribe runs.
        DaggerPriceCheckComponent.builder()
                .appComponent(getAppComponent())
                .module(new PriceCheckModule(this)).build()
                .inject(this);

        //初始化订单uuid(信息)
        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        presenter.setOrderUuid(orderUuid);

        initRecyclerView();
        mSlideView.setOnSlideListener(() -> {
            // Zero fees go out as null, so with highway 15 and the other boxes empty this calls
            // confirmFare(15, null, null).
            presenter.confirmFare(highspeedFee == 0 ? null : (int) highspeedFee,
                    parkingFee == 0 ? null : (int) parkingFee,
                    otherFee == 0 ? null : (int) otherFee);
        });

        //显示传入的乘客信息
        passenger = (PassengerVO) getIntent().getSerializableExtra("PARAMS");
        showPassenger(passenger);
        initInputListeners();
    }

    @OnClick({R.id.iv_phone, R.id.tv_rule, R.id.tv_error, R.id.rl_highspeed, R.id.et_highspeed, R.id.rl_parking, R.id.rl_other})
    public void onClick(View view) {
        switch (view.getId()) {
            //电话拨打
            case R.id.iv_phone:
                // The flag is cleared right after the dialog is shown, not on confirm, so the
                // private-number notice appears only once even if the driver never confirms it.
                if (presenter.isPrivateNumberFirst()) {
                    new PrivateNumberDialog(this).build().setOnConfirmListener(d -> {
                        presenter.callPassenger(passenger);
                    }).show();
                    presenter.clearPrivateNumberFirst();
                } else {
                    presenter.callPassenger(passenger);
                }
                break;
            case R.id.rl_highspeed:
                setFeeSelection(true, false, false);
                break;
            case R.id.rl_parking:
                setFeeSelection(false, true, false);
                break;
            case R.id.rl_other:
                setFeeSelection(false, false, true);
                break;
            case R.id.tv_rule:
                // The rule page URL joins the H5 base, the presenter's price-rule path and this
                // order's id as an orderUuid query parameter.
                String url = AppConfig.H5_BASE_URL + presenter.getPriceRules() + "&orderUuid=" + orderUuid;
                if (TextUtils.isEmpty(url)) {
                    toast("未获取到计价规则");
                    return;
                }
                H5Activity.start(this, H5Type.PRICE_RULE, url);
                break;
            case R.id.tv_error:
                // Confirming dismisses the dialog before dialling the support number from
                // resources; cancel only dismisses.
                new CustomizeDialog(this)
                        .create()
                        .setContent("若您或乘客对费用有异议,可协商后联系客服进行修改。")
                        .setConfirmButton("联系客服", dialog -> {
                            dialog.dismiss();
                            PhoneUtils.callPhone(PriceCheckActivity.this, R.string.contact_phone);
                        })
                        .setCancelButton("取消", CustomizeDialog::dismiss)
                        .show();

                break;
            default:
                break;
        }
    }

    /**
     * 设置费用输入框选中样式
     *
     * @param highspeedSelected 过路费
     * @param parkingSelected   停车费
     * @param otherSelected     其他
     */
    private void setFeeSelection(boolean highspeedSelected, boolean parkingSelected, boolean otherSelected) {
        // Every caller passes exactly one true, so only the tapped fee row shows as selected.
        mRlHighspeed.setSelected(highspeedSelected);
        mRlParking.setSelected(parkingSelected);
        mRlOther.setSelected(otherSelected);
    }

    private void initRecyclerView() {
        priceDetailAdapter = new PriceDetailAdapter(this, R.layout.item_order_cost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(priceDetailAdapter);
    }

    /**
     * Leaving out the super call keeps the back key from finishing the screen. Within this class,
     * finish is called only from onConfirmSuccess.
     */
    @Override
    public void onBackPressed() {
        //不能点击返回直接关闭页面
    }

    @Override
    public void showCost(OrderCostEntity entity) {
        // Keeps the server fare so the text watchers can rebuild the total; typed fees are added
        // on top. For example, a 23.5 fare plus 10 highway shows 33.5元.
        totalFare = entity.totalFare;
        double total = totalFare + highspeedFee + parkingFee + otherFee;
        mTvPrice.setText(String.format(Locale.CHINA, "%.01f", total) + "元");
        priceDetailAdapter.setAll(entity.costItems);
    }

    @Override
    public void showPassenger(PassengerVO vo) {
        // A null passenger leaves the avatar and info line as laid out. An empty face URL skips
        // the image load, and an empty phone tail blanks the info text.
        if (vo == null) {
            return;
        }
        if (!TextUtils.isEmpty(vo.face)) {
            GlideUtils.getInstance().with(this).load(vo.face).into(mIvAvatar);
        }
        String phoneEnd = vo.getPassengerPhoneEnd();
        mTvInfo.setText(TextUtils.isEmpty(phoneEnd) ? "" : "尾号" + phoneEnd);
    }

    @Override
    public void onConfirmSuccess() {
        //订单结单成功
        EventBus.getDefault().post(new SocketEvent(106, 3));
        finish();
    }

    /**
     * Resetting the slider lets the driver slide again to retry the confirmation.
     */
    @Override
    public void onConfirmError() {
        //订单结单失败
        mSlideView.reset();
    }

    /**
     * Runs on the main thread; only event type 3007 reloads the fare, and every other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            case 3007:
                presenter.loadOrderFare();
                break;
            default:
                break;
        }
    }

    private void initInputListeners() {
        mEtHighspeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or blank text resets the fee to 0. Otherwise the trimmed text is parsed as
                // a whole number, so 12 becomes 12.0, and the total is redrawn with one decimal.
                String str = s.toString().trim();
                if (str.length() <= 0) {
                    highspeedFee = 0;
                } else {
                    highspeedFee = Integer.parseInt(str);
                }
                double total = totalFare + highspeedFee + parkingFee + otherFee;
                mTvPrice.setText(String.format(Locale.CHINA, "%.01f", total) + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtParking.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the highway box, applied to the parking fee.
                String str = s.toString().trim();
                if (str.length() <= 0) {
                    parkingFee = 0;
                } else {
                    parkingFee = Integer.parseInt(str);
                }
                double total = totalFare + highspeedFee + parkingFee + otherFee;
                mTvPrice.setText(String.format(Locale.CHINA, "%.01f", total) + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule again, applied to the other fee.
                String str = s.toString().trim();
                if (str.length() <= 0) {
                    otherFee = 0;
                } else {
                    otherFee = Integer.parseInt(str);
                }
                double total = totalFare + highspeedFee + parkingFee + otherFee;
                mTvPrice.setText(String.format(Locale.CHINA, "%.01f", total) + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtHighspeed.setFilters(new InputFilter[]{new PointFilter()});
        mEtParking.setFilters(new InputFilter[]{new PointFilter()});
        mEtOther.setFilters(new InputFilter[]{new PointFilter()});
    }

    @OnTouch({R.id.et_highspeed, R.id.et_parking, R.id.et_other})
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press changes the highlight, so the selected row follows the box the
        // driver touches.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_parking:
                    setFeeSelection(false, true, false);
                    break;

                case R.id.et_other:
                    setFeeSelection(false, false, true);
                    break;

                case R.id.et_highspeed:
                    setFeeSelection(true, false, false);
                    break;
                default:
                    break;
            }
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it itself.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume keeps the activity registered at most
        // once at a time; EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().unregister(this);
        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // subscribe (re)loads the fare on every resume.
        presenter.subscribe();
    }
}
