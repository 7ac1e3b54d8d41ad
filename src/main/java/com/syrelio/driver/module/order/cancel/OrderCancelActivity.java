/*
 * Cancel-order screen. onCreate binds the views, injects the presenter, passes it the order id
 * from the starting intent and calls start; the presenter then fills in the fee description and
 * the reason list through the View callbacks. Submitting needs a selected reason or a typed
 * remark. It builds a confirmation that names the fee when one above zero is known, and it calls
 * cancelOrder only if the driver confirms. A successful cancel closes the screen.
 */
package com.syrelio.driver.module.order.cancel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.CustomizeDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.entity.CancelDesEntity;
import com.syrelio.driver.data.entity.CancelReasonEntity;
import com.syrelio.driver.module.order.cancel.dagger.DaggerOrderCancelComponent;
import com.syrelio.driver.module.order.cancel.dagger.OrderCancelModule;

import java.util.List;

import javax.inject.Inject;

/**
 * 取消订单: shows what cancelling the order costs, lets the driver pick a reason (and add his own
 * words) and cancels after a confirmation.
 */
public class OrderCancelActivity extends BaseActivity implements OrderCancelContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.tv_cancel_fare)
    TextView mTvCancelFare;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_remark)
    EditText mEtRemark;

    @Inject
    OrderCancelPresenter presenter;

    private OrderCancelAdapter adapter;
    private CustomizeDialog dialog;
    /**
     * Fee from the cancel description; null while unknown, and then the confirmation names none.
     */
    private Double cancelFare;

    /**
     * The order id travels under the ORDER_UUID extra, which onCreate reads back; if the extra is
     * absent the presenter gets null.
     */
    public static void start(Context context, String orderUuid) {
        Intent starter = new Intent(context, OrderCancelActivity.class);
        starter.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        ButterKnife.bind(this);

        DaggerOrderCancelComponent.builder()
                .appComponent(getAppComponent())
                .orderCancelModule(new OrderCancelModule(this))
                .build()
                .inject(this);

        // Set before start() so that the presenter already has the order when it loads.
        presenter.setOrderUuid(getIntent().getStringExtra("ORDER_UUID"));

        mHeadView.setTitle(getString(R.string.order_cancel_title));
        adapter = new OrderCancelAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // A tap only moves the selection; nothing is sent until submit.
        adapter.setOnItemClickListener((position, itemView, reason) -> adapter.setSelectedPosition(position));

        presenter.start();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        presenter.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick(View view) {
        String reason = adapter.getSelectedReason();
        // Surrounding blanks are trimmed, so a remark of spaces only counts as empty.
        String remark = mEtRemark.getText().toString().trim();
        // Either part alone is enough: a reason without a remark, or a remark without a reason,
        // goes on to the confirmation.
        if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(remark)) {
            showMessage(R.string.order_cancel_choose_reason);
            return;
        }
        // The fee is shown with one decimal, so a fee of 8 reads 8.0; a fee of 0, or one that is
        // still unknown, gives the plain confirmation.
        String content = cancelFare != null && cancelFare > 0
                ? getString(R.string.order_cancel_confirm_fare, String.format("%.01f", cancelFare))
                : getString(R.string.order_cancel_confirm);
        // Replaces a confirmation that is still open, so the captured reason and remark are always
        // the latest ones.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomizeDialog(this).create()
                .setTitle(getString(R.string.order_cancel_title))
                .setContent(content)
                .setConfirmButton("确定", d -> {
                    d.dismiss();
                    // reason and remark hold the values taken at submit time; they are not read
                    // again on confirm.
                    presenter.cancelOrder(reason, remark);
                })
                .setCancelButton("再想想", CustomizeDialog::dismiss)
                .show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showCancelDescription(CancelDesEntity description) {
        // A null description leaves the views as the layout set them and leaves cancelFare
        // unchanged.
        if (description == null) return;
        // Each part is only ever made visible here; a later call with less data does not hide what
        // an earlier call showed.
        if (!TextUtils.isEmpty(description.description)) {
            mTvDescription.setText(description.description);
            mTvDescription.setVisibility(View.VISIBLE);
        }
        // Stored even when zero or null, so that submit follows the latest description.
        cancelFare = description.cancelFare;
        if (cancelFare != null && cancelFare > 0) {
            mTvCancelFare.setText(getString(R.string.order_cancel_fare, String.format("%.01f", cancelFare)));
            mTvCancelFare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCancelReasons(List<CancelReasonEntity> reasons) {
        // The selection is cleared before the new data arrives, so an old index cannot point at a
        // different reason in the new list.
        adapter.setSelectedPosition(-1);
        adapter.setAll(reasons);
    }

    @Override
    public void onOrderCancelled(String orderUuid) {
        // The id is not used here; the screen only reports success and closes.
        showMessage(R.string.order_cancel_success);
        finish();
    }
}
