/*
 * Drives the in-progress section of a carpool order detail screen. bindOrder fills the passenger,
 * head count, remark, time and address views from a CarpoolOrderVO and saves a phone number for
 * the call button. updateStatus sets the status label and the slide action text for the arranged
 * or started stage, then resets the slider. Sliding calls presenter.onActionClick. Clicks open a
 * passenger or customer service call dialog, post a MapEvent, offer route navigation to the
 * presenter's origin or destination through the fragment, or open the complaint screen.
 */
package com.syrelio.driver.module.order.detail.carpool;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.module.order.complain.OrderComplainActivity;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.widget.CircleImageView;
import com.syrelio.driver.widget.SlideView;
import com.syrelio.driver.widget.dialog.NavigationOptionsDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 顺风车详情-接单状态
 */
public class CarpoolDetailOngoingHolder {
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
    @BindView(R.id.slide_view)
    SlideView mSlideView;
    @BindView(R.id.iv_gps)
    ImageView mIvGps;
    @BindView(R.id.tvTag1)
    TextView tvTag1;
    @BindView(R.id.tvTag2)
    TextView tvTag2;

    private final View rootView;
    private final CarpoolOrderDetailPresenter presenter;
    private final CarpoolOrderDetailFragment fragment;

    private String actualPhone;

    public CarpoolDetailOngoingHolder(View rootView, CarpoolOrderDetailPresenter presenter,
                                      CarpoolOrderDetailFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        // Must run before mSlideView and the tags are used, since those fields are null until
        // bound.
        ButterKnife.bind(this, rootView);

        // A completed slide asks the presenter to advance the order, and the next updateStatus
        // returns the slider to its start.
        mSlideView.setOnSlideListener(() -> this.presenter.onActionClick());

        tvTag1.setText(R.string.order_detail_btn_help);
        tvTag2.setText(R.string.order_detail_btn_complain);
    }

    /**
     * 显示电话拨打对话框
     */
    private void showCallDialog(String title, String phone) {
        // Confirm dismisses the dialog and dials the phone passed in; cancel only dismisses.
        new CustomizeDialog(fragment.getContext())
                .create()
                .setTitle(title)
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


    private void showNavigationOptions() {
        // FROM_START routes to the presenter's origin point and FROM_END to its destination; any
        // other choice does nothing.
        new NavigationOptionsDialog(fragment.getContext(), new NavigationOptionsDialog.NavigationSelectorCallback() {
            @Override
            public void onSelected(NavigationOptionsDialog.NavigationPhotoType type) {
                if (type == NavigationOptionsDialog.NavigationPhotoType.FROM_START) {
                    // 规划前往接单点路线
                    fragment.navigateToRoute(presenter.getOriginLatLng());
                } else if (type == NavigationOptionsDialog.NavigationPhotoType.FROM_END) {
                    // 规划目的地路线
                    fragment.navigateToRoute(presenter.getDestLatLng());
                }

            }
        }).show();
    }

    /**
     * 切换状态后重置滑动
     */
    public void resetSlide() {
        mSlideView.reset();
    }


    // --------------------------I/Out-------------------------
    public void bindOrder(CarpoolOrderVO order) {
        if (order == null) {
            return;
        }

        // Kept for the phone button: the actual passenger's mobile, else the account phone, as in
        // the info line below.
        actualPhone = !TextUtils.isEmpty(order.actualPasMob) ? order.actualPasMob
                : order.passenger == null ? null : order.passenger.mobile;

        // This state always hides the order number, unlike the completed holder, which shows it
        // when present.
        mTvOrderNo.setVisibility(View.GONE);

        if (order.passenger != null && !TextUtils.isEmpty(order.passenger.face)) {
            Glide.with(fragment.getContext()).load(order.passenger.face).into(mIvAvatar);
        }

        if (!TextUtils.isEmpty(order.actualPasMob)) {
            mTvInfo.setText(!TextUtils.isEmpty(order.getActualPasMobEnd()) ? ("尾号" + order.getActualPasMobEnd()) : "");
        } else {
            mTvInfo.setText(!TextUtils.isEmpty(order.getPassengerPhoneEnd()) ? ("尾号" + order.getPassengerPhoneEnd()) : "");
        }

        // Example: adultNum 1, childrenNum null and infantNum 1 give 成人1人,婴儿1人.
        String strPerson = order.adultNum == null ? null : ("成人" + order.adultNum + "人");
        if (order.childrenNum != null) {
            strPerson = strPerson + ",儿童" + order.childrenNum + "人";
        }
        if (order.infantNum != null) {
            strPerson = strPerson + ",婴儿" + order.infantNum + "人";
        }
        mTvPerson.setText(strPerson);

        // An empty remark keeps the earlier remark text.
        if (!TextUtils.isEmpty(order.remark)) {
            mTvLeave.setText(order.remark);
        }

        mTvTime.setText(order.getStrDepartTime());

        mTvStart.setText(order.originAddress);
        mTvEnd.setText(order.destAddress);

        // bindOrder finishes through updateStatus, so every bind also resets the slider.
        updateStatus(order);

    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 更改状态时更新界面
     */
    public void updateStatus(CarpoolOrderVO order) {
        // When either field is missing, the label, the slide text and the slider position all stay
        // unchanged.
        if (order.closeStatus == null || order.joinStatus == null) {
            ToastUtil.getInstance().show("订单状态异常");
            return;
        }

        String status = null;
        String actionDesc = null;
        // Only a normal closeStatus with join arrange or join start produces text. Any other
        // combination sets both the label and the slide text to null and leaves the GPS icon's
        // visibility as it was.
        if (order.closeStatus == CarpoolStatus.CARPOOL_ORDER_NORMAL) {
            // Arranged means the trip is about to start, and the slide is for setting off to pick
            // up the passenger; the GPS icon stays hidden until the trip is started.
            if (CarpoolStatus.CARPOOL_ORDER_JOIN_ARRANGE == order.joinStatus) {
                status = "即将开始";
                actionDesc = "出发去接乘客（行程开始）";
                mIvGps.setVisibility(View.GONE);
            } else if (CarpoolStatus.CARPOOL_ORDER_JOIN_START == order.joinStatus) {
                status = "行程中";
                actionDesc = "已完成行程";
                mIvGps.setVisibility(View.VISIBLE);
            }
        }

        mTvStatus.setText(status);
        mSlideView.setContent(actionDesc);
        resetSlide();
    }


    @OnClick({R.id.iv_phone, R.id.iv_location, R.id.iv_gps, R.id.tvTag1, R.id.tvTag2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                // Dials the number saved by the latest bindOrder: the actual passenger's mobile
                // when present, otherwise the account phone.
                showCallDialog("乘客电话", actualPhone);
                break;
            case R.id.iv_location:
                // Posted on the default EventBus for whichever subscriber handles MapEvent; this
                // holder gets nothing back.
                EventBus.getDefault().post(new MapEvent(1));
                break;
            case R.id.iv_gps:
                showNavigationOptions();
                break;
            case R.id.tvTag1:
                showCallDialog("客服电话", fragment.getResources().getString(R.string.contact_phone));
                break;
            case R.id.tvTag2:
                OrderComplainActivity.start(fragment.getContext(), presenter.getOrderId());
                break;
        }
    }
}
