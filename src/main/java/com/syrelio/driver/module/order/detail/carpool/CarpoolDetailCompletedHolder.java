/*
 * Fills the completed-state section of a carpool order detail screen from a CarpoolOrderVO.
 * ButterKnife binds the views in the constructor, and bindOrder then writes the order number,
 * avatar, phone tail, head counts, remark, departure time, addresses, fare and status label into
 * them. Clicks on price detail, help and complain open the price detail screen, a customer service
 * call dialog or the complaint screen. These use the order id and cost held by the presenter,
 * while the fragment supplies the context and resources.
 */
package com.syrelio.driver.module.order.detail.carpool;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.utils.ToastUtil;
import com.cynemex.view.dialog.CustomizeDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.config.CarpoolStatus;
import com.syrelio.driver.module.order.complain.OrderComplainActivity;
import com.syrelio.driver.module.order.price.PriceDetailActivity;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.widget.CircleImageView;

/**
 * 顺风车详情页-完成状态
 */
public class CarpoolDetailCompletedHolder {

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.tv_leave)
    TextView mTvLeave;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.tvTag1)
    TextView tvTag1;
    @BindView(R.id.tvTag2)
    TextView tvTag2;

    private final View rootView;
    private final CarpoolOrderDetailPresenter presenter;
    private final CarpoolOrderDetailFragment fragment;

    public CarpoolDetailCompletedHolder(View rootView, CarpoolOrderDetailPresenter presenter,
                                        CarpoolOrderDetailFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        // Binding has to come first, because tvTag1 and tvTag2 stay null until ButterKnife assigns
        // them.
        ButterKnife.bind(this, rootView);

        tvTag1.setText(R.string.order_detail_btn_help);
        tvTag2.setText(R.string.order_detail_btn_complain);
    }

    /**
     * 显示电话拨打对话框
     */
    private void showCallDialog(String phone) {
        // Confirm dismisses the dialog and then dials the given number through PhoneUtils; cancel
        // only dismisses.
        new CustomizeDialog(fragment.getContext())
                .create()
                .setTitle("客服电话")
                .setContent(phone)
                .setConfirmButton("拨打电话", dialog -> {
                    dialog.dismiss();
                    PhoneUtils.call(fragment.getContext(), phone);
                })
                .setCancelButton("返回", dialog -> {
                    dialog.dismiss();
                })
                .show();

    }



    /**
     * 更改订单状态显示
     */
    private void updateStatus(CarpoolOrderVO order) {
        // Label mapping: any closeStatus other than normal shows cancelled. Under normal, join
        // complete shows completed and evaluated shows evaluated. Any other joinStatus leaves
        // status null, which clears the label.
        String status = null;
        // If either status field is missing, a toast reports an abnormal order state and the label
        // keeps its previous text.
        if (order.closeStatus == null || order.joinStatus == null) {
            ToastUtil.getInstance().show("订单状态异常");
            return;
        }

        if (order.closeStatus == CarpoolStatus.CARPOOL_ORDER_NORMAL) {
            if (CarpoolStatus.CARPOOL_ORDER_JOIN_COMPLETE == order.joinStatus) {
                status = "已完成";
            }
            if (CarpoolStatus.CARPOOL_ORDER_JOIN_EVALUATR == order.joinStatus) {
                status = "已评价";
            }
        } else {
            status = "已取消";
        }
        mTvStatus.setText(status);

    }


    public void showPrice(double cost) {
        mLlPrice.setVisibility(View.VISIBLE);
        // The format rounds to one decimal place, so a cost of 12.34 shows as 12.3元 and a cost of
        // 8 shows as 8.0元.
        mTvPrice.setText(String.format("%.01f", Double.valueOf(cost)) + "元");
    }





    /**
     * Only tv_price_detail, tvTag1 and tvTag2 have listeners that reach this method.
     */
    @OnClick({R.id.tv_price_detail, R.id.tvTag1, R.id.tvTag2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_price:
            case R.id.tv_price_detail:
                // 详细费用
                PriceDetailActivity.startWithCost(fragment.getContext(), presenter.getOrderId(), presenter.getOrderCost());
                break;
            case R.id.tvTag1:
                showCallDialog(fragment.getResources().getString(R.string.contact_phone));
                break;
            case R.id.tvTag2:
                OrderComplainActivity.start(fragment.getContext(), presenter.getOrderId());
                break;
        }
    }

    // --------------------------I/Out-------------------------

    /**
     * 显示订单详情
     */
    void bindOrder(CarpoolOrderVO order) {
        // A null order leaves every view as it was.
        if (order == null) {
            return;
        }

        // The number is formatted through the the_order_no string resource; when it is empty the
        // view is removed from the layout.
        if (!TextUtils.isEmpty(order.orderNo)) {
            mTvOrderNo.setVisibility(View.VISIBLE);
            mTvOrderNo.setText(fragment.getString(R.string.the_order_no, order.orderNo));
        }else {
            mTvOrderNo.setVisibility(View.GONE);
        }

        // Without a passenger or face URL no load starts, and the avatar keeps whatever image it
        // already had.
        if (order.passenger != null && !TextUtils.isEmpty(order.passenger.face)) {
            Glide.with(fragment.getContext()).load(order.passenger.face).into(mIvAvatar);
        }

        // The actual passenger's mobile tail is preferred over the account phone tail; in both
        // cases an empty tail gives empty text instead of a bare 尾号 prefix.
        if (!TextUtils.isEmpty(order.actualPasMob)) {
            mTvInfo.setText(!TextUtils.isEmpty(order.getActualPasMobEnd()) ? ("尾号" + order.getActualPasMobEnd()) : "");
        } else {
            mTvInfo.setText(!TextUtils.isEmpty(order.getPassengerPhoneEnd()) ? ("尾号" + order.getPassengerPhoneEnd()) : "");
        }

        // Example: adultNum 2, childrenNum 1 and infantNum null give 成人2人,儿童1人.
        String strPerson = order.adultNum == null ? null : ("成人" + order.adultNum + "人");
        if (order.childrenNum != null) {
            strPerson = strPerson + ",儿童" + order.childrenNum + "人";
        }
        if (order.infantNum != null) {
            strPerson = strPerson + ",婴儿" + order.infantNum + "人";
        }
        mTvPerson.setText(strPerson);

        // An empty remark leaves the earlier remark text in place.
        if (!TextUtils.isEmpty(order.remark)) {
            mTvLeave.setText(order.remark);
        }

        mTvTime.setText(order.getStrDepartTime());

        mTvStart.setText(order.originAddress);
        mTvEnd.setText(order.destAddress);

        // Examples: mainStatus 5 with 0.0 hides the row, while mainStatus 5 with 15.0 shows 15.0元
        // through showPrice.
        if (order.totalFare == null || (order.mainStatus == 5 && order.totalFare.doubleValue() == 0.0)) {
            // totalFare为null，或mainStatus为5且费用为0时，不显示费用
            mLlPrice.setVisibility(View.GONE);
        } else {
            showPrice(order.totalFare.doubleValue());
        }

        // Status is written last, so when the status fields are missing every other view is
        // already updated before the toast appears.
        updateStatus(order);

    }

    public void setVisible(boolean visible) {
        // GONE also removes the section from layout, so it takes no space.
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
