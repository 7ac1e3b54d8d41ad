/*
 * Lets the user enter a meter fee and an optional additional fee for an order, then submits them
 * and opens the price-select screen. onCreate binds the views, builds the Dagger component to
 * inject the presenter, installs input filters, and reads the order id from the intent into the
 * presenter. While the user types, the check button shows the running sum. A click sends the fees
 * through presenter.updateFare, and when the presenter reports success through onPriceConfirmed,
 * the activity posts two EventBus events and closes.
 */
package com.syrelio.driver.module.order.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cynemex.utils.ToastUtil;
import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.order.price.dagger.DaggerPriceInputComponent;
import com.syrelio.driver.module.order.price.dagger.PriceInputModule;
import com.syrelio.driver.module.vo.PassengerVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.util.PointFilter;

import java.io.Serializable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 描    述: 输入金额界面
 */

public class PriceInputActivity extends BaseActivity implements PriceInputContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.et_meter)
    EditText mEtMeter;          //输入的里程费用
    @BindView(R.id.et_additional)
    EditText mEtAdditional;     //输入的附加费
    @BindView(R.id.btn_check)
    TextView mBtnCheck;         //核对按钮

    @Inject
    PriceInputPresenter presenter;

    private PassengerVO passenger;          //乘客信息的封装类
    private String orderUuid;                 //订单的标识
    /**
     * meterText and additionalText hold the trimmed input captured at the latest click.
     */
    private String meterText;

    private String additionalText;

    /**
     * The passenger is attached only when non-null, and readIntent then leaves its field null.
     */
    public static void start(Context context, String orderUuid, PassengerVO passenger) {
        Intent starter = new Intent(context, PriceInputActivity.class);
        starter.putExtra("ORDER_UUID", orderUuid);
        if (passenger != null) {
            starter.putExtra("PARAMS", passenger);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_input);
        ButterKnife.bind(this);

        DaggerPriceInputComponent.builder()
                .appComponent(getAppComponent())
                .module(new PriceInputModule(this))
                .build()
                .inject(this);
        initFilters();
        // Must follow inject, because readIntent calls presenter.setOrderUuid on the injected
        // presenter.
        readIntent();
    }

    private void initFilters() {
        mEtMeter.setFilters(new InputFilter[]{new PointFilter(1, 10000)});
        mEtAdditional.setFilters(new InputFilter[]{new PointFilter(1, 10000)});
        mHeadView.setLeftVisibility(false);
    }

    private void readIntent() {
        Serializable passengerData = getIntent().getSerializableExtra("PARAMS");
        if (passengerData != null) {
            passenger = (PassengerVO) passengerData;
        }

        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        presenter.setOrderUuid(orderUuid);
    }

    @OnClick({R.id.btn_check})
    public void onClick(View view) {

        meterText = mEtMeter.getText().toString().trim();
        additionalText = mEtAdditional.getText().toString().trim();

        double addFee;
        // A blank additional fee counts as zero; for example, meter 35 with a blank additional
        // field sends 35 and 0.0.
        if (TextUtils.isEmpty(additionalText)) {
            addFee = 0;
        } else {
            addFee = Double.valueOf(additionalText);
        }

        // Relies on onText, which enables the button only while the meter field has text.
        double totalFee = Double.valueOf(meterText);

        // A zero meter fee shows a warning and stops before any request, and an additional fee
        // cannot make up for it: meter 0 with additional 5 is rejected.
        if (totalFee == 0) {
            ToastUtil.getInstance().showToast(getResources().getString(R.string.price_input_warn));
            return;
        }


        // addFee is boxed into a Double to match the presenter's signature.
        presenter.updateFare(totalFee, Double.valueOf(addFee));

        // The price-select screen opens as soon as the request starts, without waiting for its
        // result; this activity finishes only later, in onPriceConfirmed.
        PriceSelectActivity.start(this, orderUuid);
    }

    @Override
    public void onPriceConfirmed(String OrderUuid, double totalFee, Double addFee) {
        // Posts a SocketEvent, then an OrderEvent carrying the order id and the summed fee; for
        // example, 35 and 5.5 give 40.5.
        EventBus.getDefault().post(new SocketEvent(106, 3));
        EventBus.getDefault().post(new OrderEvent(1, OrderUuid, (totalFee + addFee)));
        finish();
    }

    @OnTextChanged({R.id.et_meter, R.id.et_additional})
    public void onText(CharSequence s) {
        // Runs for edits in either field, but whether the button is enabled depends only on the
        // meter field.
        mBtnCheck.setEnabled(mEtMeter.getText().length() > 0);

        // s is the text of whichever field changed, so clearing the additional field resets the
        // label, and the sum below then overwrites it if the meter field has text.
        if (s.length() <= 0) {
            mBtnCheck.setText(R.string.price_check_button);
        }
        if (!TextUtils.isEmpty(mEtMeter.getText().toString().trim())) {
            Double meter = Double.valueOf(mEtMeter.getText().toString().trim());
            if (!TextUtils.isEmpty(mEtAdditional.getText().toString().trim())) {
                Double add = Double.valueOf(mEtAdditional.getText().toString().trim());
                // The sum is turned into text by double-to-string concatenation: meter 35 with
                // additional 5.5 shows "40.5", and meter 35 alone shows "35.0".
                mBtnCheck.setText(getString(R.string.price_check_total, meter + add + ""));
            } else {
                mBtnCheck.setText(getString(R.string.price_check_total, meter + ""));
            }
        }

    }
}
