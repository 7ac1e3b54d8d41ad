/*
 * Shows one order's details to the driver and turns its status into labels, a row of action
 * buttons, a fare line and map events. Dagger injects the presenter and user repository in
 * onAttach. onCreateView then binds the views, registers the presenter, hands it the order id from
 * the arguments and may start a load, whose result comes back through View callbacks such as
 * showOrder. showOrder picks the status text and button layout from mainStatus, falling back to
 * subStatus, and posts MapEvent and OrderEvent objects on the default EventBus. Each action button
 * carries an action code in its view tag, and onClick routes that code to handleAction. The push,
 * toast and cash prompts share one dialog field, and a connectivity receiver lives from view
 * creation to view destruction.
 */
package com.syrelio.driver.module.order.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.GlideUtils;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.view.dialog.CustomizeDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.order.cancel.OrderCancelActivity;
import com.syrelio.driver.module.order.complain.OrderComplainActivity;
import com.syrelio.driver.module.order.detail.dagger.DaggerOrderDetailComponent;
import com.syrelio.driver.module.order.detail.dagger.OrderDetailModule;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;
import com.syrelio.driver.module.order.pay.OrderPayActivity;
import com.syrelio.driver.module.order.price.PriceCheckActivity;
import com.syrelio.driver.module.order.price.PriceDetailActivity;
import com.syrelio.driver.module.order.price.PriceInputActivity;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.util.SpeechUtil;
import com.syrelio.driver.widget.CircleImageView;
import com.syrelio.driver.widget.dialog.PrivateNumberDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */
public class OrderDetailFragment extends BaseFragment implements OrderDetailContract.View {

    /**
     * Filled by the injector in onAttach, so it is set before onCreateView, which calls register
     * on it before any other presenter call.
     */
    @Inject
    OrderDetailPresenter presenter;
    /**
     * Used here only to record network status from the connectivity receiver; it is given true
     * when no network is available.
     */
    @Inject
    UserRepository       userRepository;

    @BindView(R.id.iv_avatar)       CircleImageView mIvAvatar;
    @BindView(R.id.tv_type)         TextView        mTvType;
    @BindView(R.id.tv_order_no)     TextView        mTvOrderNo;
    @BindView(R.id.tv_info)         TextView        mTvInfo;
    @BindView(R.id.tv_time)         TextView        mTvTime;
    @BindView(R.id.tv_start)        TextView        mTvStart;
    @BindView(R.id.tv_end)          TextView        mTvEnd;
    @BindView(R.id.tv_more)         TextView        mTvMore;
    @BindView(R.id.tv_continue)     TextView        mTvContinue;
    @BindView(R.id.tv_begin)        TextView        mTvBegin;
    @BindView(R.id.tv_status)       TextView        mTvStatus;
    @BindView(R.id.tv_price)        TextView        mTvPrice;

    @BindView(R.id.layout_detail)   LinearLayout    mLayoutDetail;
    @BindView(R.id.ll_price)        LinearLayout    mLlPrice;
    /**
     * tvTag1 to tvTag5 form one reusable button row; setActionButtons relabels them and stores an
     * action code in each tag for onClick.
     */
    @BindView(R.id.tvTag1)          TextView        mTvTag1;
    @BindView(R.id.tvTag2)          TextView        mTvTag2;
    @BindView(R.id.tvTag3)          TextView        mTvTag3;
    @BindView(R.id.tvTag4)          TextView        mTvTag4;
    @BindView(R.id.tvTag5)          TextView        mTvTag5;
    /**
     * The dividers sit between the tag buttons and are shown or hidden together with their
     * neighbours in setActionButtons.
     */
    @BindView(R.id.divider1)        View            mDivider1;
    @BindView(R.id.divider2)        View            mDivider2;
    @BindView(R.id.divider3)        View            mDivider3;
    @BindView(R.id.divider4)        View            mDivider4;

    /**
     * Action codes stored as view tags. Because they are final ints initialised with constants,
     * Java treats them as constant expressions, which lets handleAction use them as case labels;
     * the 0 written by resetTags matches none of them.
     */
    private final int actionHelp = 1, actionComplain = 2,
                      actionCancel = 3, actionRemind = 4, actionCash = 5, actionReport = 6;

    /**
     * The tracked prompt. showPush, handlePush, showToast and askCashReceived dismiss it if it is
     * showing before replacing it, so at most one of those four is on screen; askSetOff,
     * dismissDialog and the private-number dialog are not stored here.
     */
    private CustomizeDialog            dialog;
    private NetworkChangeReceiver      networkReceiver;
    /**
     * Set by showSwitch from DRIVER_PAY; in the cash prompt it decides whether confirming finishes
     * the order directly or opens the pay screen.
     */
    private boolean driverPay = false;
    /**
     * Last fare passed to showDistance and forwarded to OrderPayActivity; it stays 0.0 if no fare
     * was ever shown.
     */
    private double price;

    /**
     * Both argument keys are read back in onCreateView; with REFRESH false no detail load is
     * started there.
     */
    public static OrderDetailFragment newInstance(String orderUuid, boolean refresh) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_UUID", orderUuid);
        args.putBoolean("REFRESH", refresh);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置订单操作栏
     * @param type 状态类型
     * @param orderVO 订单信息
     * @param add 是否显示帮助按钮
     */
    private void setActionButtons(int type, OrderVO orderVO, boolean add) {
        // Ends up controlling only tvTag1's enabled state.
        boolean textEnable;

        // Types 3 and 4 come from showOrder's buttonType; any other value, including showOrder's
        // default of 2, takes the default layout.
        switch (type) {
            // Help, complain, cancel. tvTag5 and divider4 are neither shown nor hidden in this
            // branch, so they keep whatever visibility they had before.
            case 3:
                showViews(mTvTag1, mDivider1, mTvTag2, mDivider2, mTvTag3);
                hideViews(mDivider3, mTvTag4);
                if (! add) { hideViews(mTvTag1, mDivider1); }

                mTvTag1.setTag(actionHelp); mTvTag1.setText(R.string.order_detail_btn_help);
                mTvTag2.setTag(actionComplain); mTvTag2.setText(R.string.order_detail_btn_complain);
                mTvTag3.setTag(actionCancel); mTvTag3.setText(R.string.order_detail_btn_cancel);
                textEnable = true;
                break;
            case 4:
                // Remind (tvTag1) is enabled only when canHurryPay is exactly 1; null or any other
                // value disables it.
                textEnable = orderVO.canHurryPay != null && orderVO.canHurryPay == 1;

                showViews(mTvTag1, mDivider1, mTvTag2, mDivider2, mTvTag3, mDivider3, mTvTag4, mDivider4, mTvTag5);
                // Example with add false: all five buttons are made visible, then divider3 and
                // tvTag4 are hidden, leaving Remind, Cash, Complain and Report.
                if (! add) { hideViews(mDivider3, mTvTag4); }

                mTvTag1.setTag(actionRemind); mTvTag1.setText(R.string.order_detail_btn_remind);
                mTvTag2.setTag(actionCash); mTvTag2.setText(R.string.order_detail_btn_cash);
                mTvTag3.setTag(actionComplain); mTvTag3.setText(R.string.order_detail_btn_complain);
                mTvTag4.setTag(actionHelp); mTvTag4.setText(R.string.order_detail_btn_help);
                mTvTag5.setTag(actionReport); mTvTag5.setText(R.string.order_detail_btn_report);
                break;
            default:
                showViews(mTvTag1, mDivider1, mTvTag2, mDivider4, mTvTag5);
                hideViews(mDivider2, mTvTag3, mDivider3, mTvTag4);
                if (! add) { hideViews(mTvTag1, mDivider2); }

                mTvTag1.setTag(actionHelp); mTvTag1.setText(R.string.order_detail_btn_help);
                mTvTag2.setTag(actionComplain); mTvTag2.setText(R.string.order_detail_btn_complain);
                mTvTag5.setTag(actionReport); mTvTag5.setText(R.string.order_detail_btn_report);
                textEnable = true;
                break;
        }

        // Only tvTag1 has its enabled state set here; the other buttons keep theirs.
        mTvTag1.setEnabled(textEnable);
    }

    /**
     * Maps a tag code to its handler; a code with no case, such as 0, does nothing.
     */
    private void handleAction(int action) {
        switch (action) {
            case actionHelp:
                PhoneUtils.callPhone(getContext(), getString(R.string.contact_phone));
                break;
            case actionComplain:
                OrderComplainActivity.start(getContext(), presenter.getOrderUuid());
                break;
            case actionCancel:
                OrderCancelActivity.start(getContext(), presenter.getOrderUuid());
                break;
            case actionRemind:
                presenter.callPassenger();
                break;
            case actionCash:
                presenter.cancelOrder();
                break;
            case actionReport:
                presenter.openReport();
                break;
        }
    }

    /**
     * Gives tvTag1 to tvTag4 an Integer tag before any layout is applied, so the unboxing cast in
     * onClick has a value to read; it must run after ButterKnife.bind.
     */
    private void resetTags() {
        mTvTag1.setTag(0); mTvTag2.setTag(0);
        mTvTag3.setTag(0); mTvTag4.setTag(0);
    }

    /**
     * Runs on every connectivity broadcast; a null active network, or one that reports itself
     * unavailable, counts as offline.
     */
    private void onNetworkChanged() {
        boolean networkAvailable = false;
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            networkAvailable = true;
        }

        // The repository receives the inverse of availability. Example: with no active network,
        // networkInfo is null, networkAvailable stays false, setNetworkStatus(true) is called and
        // SocketEvent(2) is posted.
        userRepository.setNetworkStatus(! networkAvailable);
        if (networkAvailable) {
            EventBus.getDefault().post(new SocketEvent(1));
        } else {
            EventBus.getDefault().post(new SocketEvent(2));
        }
    }

    /**
     * view
     */

    @Override
    public void showDistance(double price) {
        // Kept for the cash prompt, which passes it to OrderPayActivity.
        this.price = price;
        mLlPrice.setVisibility(View.VISIBLE);
        // The format rounds to one decimal before the yuan suffix, e.g. 12.345 becomes 12.3.
        mTvPrice.setText(String.format("%.01f", price) + "元");
    }

    @Override
    public void showSwitch(SwitchEntity switchEntity) {
        // Putting the constant first means a null DRIVER_PAY counts as false instead of throwing;
        // the cash prompt follows at once.
        driverPay = "1".equals(switchEntity.DRIVER_PAY);
        askCashReceived();
    }

    @Override
    public void showOrder(OrderVO orderVO) {
        // 乘客头像
        if (orderVO.passenger != null && ! TextUtils.isEmpty(orderVO.passenger.face)) {
            // The avatar loads only when a face URL exists; otherwise the view keeps its current
            // image.
            GlideUtils.getInstance().with(getContext()).load(orderVO.passenger.face).into(mIvAvatar);
        }

        // 类型
        int type = OrderSummaryVO.tripType(orderVO.typeTripNew, orderVO.typeTimeNew);
        // The int is handed to TextView.setText(int), which reads it as a string resource id; 0
        // hides the label instead.
        if (type == 0) {
            mTvType.setVisibility(View.GONE);
        } else {
            mTvType.setText(type);
            mTvType.setVisibility(View.VISIBLE);
        }

        // 单号
        if (! TextUtils.isEmpty(orderVO.orderNo)) {
            mTvOrderNo.setVisibility(View.VISIBLE);
            mTvOrderNo.setText(getString(R.string.the_order_no, orderVO.orderNo));
        } else {
            mTvOrderNo.setVisibility(View.GONE);
        }

        // 乘客信息
        mTvInfo.setText(TextUtils.isEmpty(orderVO.actualPasMob) ?
                (TextUtils.isEmpty(orderVO.getPassengerPhoneEnd()) ? "" : ("尾号" + orderVO.getPassengerPhoneEnd()))
                : (TextUtils.isEmpty(orderVO.getActualPasMobEnd()) ? "" : ("尾号" + orderVO.getActualPasMobEnd())));

        // 时间
        mTvTime.setText(orderVO.getStrDepartTime());

        // 起点/终点
        mTvStart.setText(orderVO.originAddress);
        mTvEnd.setText(orderVO.destAddress);

        // 航班号
        if (TextUtils.isEmpty(orderVO.flightNumber)) {
            mTvMore.setVisibility(View.GONE);
        } else {
            mTvMore.setVisibility(View.VISIBLE);
            mTvMore.setText(orderVO.flightNumber);
        }

        // Both status fields are unboxed below. With either one null, the header fields above stay
        // filled, but buttons, status text, fare and map are left untouched.
        if (orderVO.mainStatus == null || orderVO.subStatus == null) {
            toast("订单状态异常");
            return;
        }

        // Defaults: buttonType 2 takes the default button layout, the begin and continue buttons
        // stay hidden, the status text is selected and no price screen opens.
        int buttonType = 2, continueVisibility = View.GONE , beginVisibility = View.GONE;
        boolean textSelected = true, needPayCheck = false, showPrice = false;
        String status = "";

        // mainStatus 3, 4 and 5 decide on their own; any other value falls through to subStatus.
        // Example: mainStatus 2 with subStatus 220 gives the in-progress label, buttonType 3
        // (help, complain, cancel) and a visible continue button.
        switch (orderVO.mainStatus) {
            case 3:
                status = "未支付";
                buttonType = 4;
                break;
            case 4:
                status = "已支付";
                textSelected = false;
                break;
            case 5:
                // Posted on each showOrder of a status-5 order, before the buttons are set.
                EventBus.getDefault().post(new OrderEvent(2008));
                status = "已取消";
                textSelected = false;
                break;
            default:
                switch (orderVO.subStatus) {
                    case 200:
                        status = "未开始";
                        beginVisibility = View.VISIBLE;
                        break;
                    case 210:
                        status = "进行中";
                        continueVisibility = View.VISIBLE;
                        break;
                    case 220:
                        status = "进行中";
                        buttonType = 3;
                        continueVisibility = View.VISIBLE;
                        break;
                    case 300:
                        status = "进行中";
                        continueVisibility = View.VISIBLE;
                        break;
                    // Same buttonType 4 as mainStatus 3; showPrice and needPayCheck come from the
                    // AppConfig price mode and can open a price screen further down.
                    case 400:
                        status = "未支付";
                        buttonType = 4;
                        AppConfig.getAppType();
                        showPrice = AppConfig.isInputPriceType();
                        needPayCheck = AppConfig.isCheckPriceType() || AppConfig.isConfirmPriceType();
                        break;
                    // An unlisted subStatus leaves the status label empty and unselected.
                    default:
                        textSelected = false;
                }
        }

        // The only call to setActionButtons, and it passes add as true, so the help button is
        // included in each layout.
        setActionButtons(buttonType, orderVO, true);
        mTvStatus.setText(status);
        mTvStatus.setSelected(textSelected);
        mTvContinue.setVisibility(continueVisibility);
        mTvBegin.setVisibility(beginVisibility);
        mTvBegin.setText(R.string.order_begin);

        // The fare line shows whenever totalFare is present, except for a status-5 order whose
        // fare is exactly 0. Example: status 5 with 0 hides it; status 5 with 15.0 shows 15.0元.
        if (orderVO.totalFare != null && (orderVO.mainStatus != 5 || orderVO.totalFare != 0)) {
            showDistance(orderVO.totalFare);
        } else {
            mLlPrice.setVisibility(View.GONE);
        }

        // showPrice can only become true in the subStatus 400 branch; since this runs on every
        // showOrder call, each repeated load starts the screen again.
        if (showPrice && orderVO.subStatus == 400) {
            PriceInputActivity.start(getContext(), presenter.getOrderUuid(), presenter.getPassenger());
        }
        if (needPayCheck) {
            PriceCheckActivity.start(getContext(), presenter.getOrderUuid(), presenter.getPassenger());
        }

        // 地图
        if (orderVO.typeTime == 3 || orderVO.typeTime == 4) {
            if (orderVO.mainStatus == 4 || orderVO.mainStatus == 3) {
                EventBus.getDefault().post(new MapEvent(9, orderVO.getOriginLatLng(), orderVO.getDestLatLng(), mLayoutDetail.getHeight()));
            } else {
                EventBus.getDefault().post(new MapEvent(6, orderVO.getOriginLatLng()));
            }
        } else if (orderVO.mainStatus == 3 || orderVO.mainStatus == 4) {
            EventBus.getDefault().post(new MapEvent(10, orderVO.getTracePoints()));
        } else {
            EventBus.getDefault().post(new MapEvent(3, orderVO.getOriginLatLng(), orderVO.getDestLatLng(), 2, AppConfig.getAppType()));
            // The lambda reads mLayoutDetail's height when it runs, 200 ms later on the calling
            // thread's looper, not at posting time.
            new Handler().postDelayed(() -> EventBus.getDefault().post(new MapEvent(5, 0, mLayoutDetail.getHeight())), 200);
        }
    }

    @Override
    public void showPush(SocketPushContent socketPushContent) {
        // Replaces any tracked prompt. Confirming only flags the presenter for refresh; the
        // lambda's dialog parameter shadows the field.
        if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
        dialog = new CustomizeDialog(getContext()).create()
                .setTitle(socketPushContent.data.title)
                .setContent(socketPushContent.data.content)
                .setConfirmButton("确定", dialog -> {
                    dialog.dismiss();
                    presenter.setRefresh(true);
                }).show();
    }

    @Override
    public void askSetOff() {
        // Asks the driver to confirm heading off; confirming calls loadMap.
        // The dialog is not stored in the dialog field.
        new CustomizeDialog(getContext()).create()
                .setTitle("现在出发去接乘客吗？")
                .setConfirmButton("确定", dialog -> {
                    dialog.dismiss();
                    presenter.loadMap();
                })
                .setCancelButton("取消", CustomizeDialog::dismiss).show();
    }

    @Override
    public void handlePush(SocketPushContent socketPushContent) {
        // Like showPush, except that confirming closes the host activity instead of flagging a
        // refresh.
        if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
        dialog = new CustomizeDialog(getContext()).create()
                .setTitle(socketPushContent.data.title)
                .setContent(socketPushContent.data.content)
                .setConfirmButton("确定", dialog -> {
                    dialog.dismiss(); getActivity().finish();
                }).show();
    }

    @Override
    public void openOngoing(String orderUuid) {
        // Opens the trip screen for the order, then this screen closes.
        OrderOngoingActivity.start(getContext(), orderUuid);
        getActivity().finish();
    }

    @Override
    public void showToast(String msg) {
        // Shown as a modal prompt rather than a toast; confirming finishes the host activity.
        if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
        dialog = new CustomizeDialog(getContext()).create()
                .setContent(msg)
                .setConfirmButton("确定", dialog -> {
                    dialog.dismiss(); getActivity().finish();
                }).show();
    }

    @Override
    public void askCashReceived() {
        // Reached from showSwitch and possibly from the presenter. Confirming finishes the order
        // directly only in input-price mode without driver pay; otherwise the pay screen opens
        // with the stored price, which is 0.0 if no fare was shown.
        if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
        dialog = new CustomizeDialog(getContext()).create()
                .setTitle("提醒")
                .setContent("确认已收到乘客支付的现金？")
                .setConfirmButton("确定", dialog -> {
                    dialog.dismiss();
                    if (AppConfig.isInputPriceType() && ! driverPay) {
                        presenter.finishOrder();
                    } else {
                        OrderPayActivity.start(getContext(), presenter.getOrderUuid(), price);
                    }
                })
                .setCancelButton("取消", CustomizeDialog::dismiss).show();
    }

    @Override
    public void showStatus(String orderUuid) {
        // Only hands the id to the presenter; nothing is reloaded here.
        presenter.setOrderUuid(orderUuid);
    }

    @Override
    public void showEmpty() {
        // Only the tracked dialog is dismissed; the views keep their content.
        if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
    }

    @Override
    public void showContent() {
        // Posts SocketEvent(106, 3), then flags the presenter so its refresh-dependent paths run.
        EventBus.getDefault().post(new SocketEvent(106, 3));
        presenter.setRefresh(true);
    }

    @Override
    public void dismissDialog() {
        // Shows an untracked notice with a single dismiss button and leaves the dialog field as it
        // is.
        new CustomizeDialog(getContext()).create()
                .setTitle("提示")
                .setContent("服务器获取失败，现金支付暂时关闭，请选择在线支付")
                .setConfirmButton("我知道了", CustomizeDialog::dismiss).show();
    }

    @Override
    public void finishView() {
        getActivity().finish();
    }

    /**
     * An inner, non-static class, so it can call this fragment's onNetworkChanged.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChanged();
        }
    }

    public void registerNetworkReceiver() {
        // Each call creates a new receiver and overwrites the field, so unregisterNetworkReceiver
        // only removes the latest one.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkChangeReceiver();
        getActivity().registerReceiver(networkReceiver, intentFilter);
    }

    public void unregisterNetworkReceiver() {
        // Must follow a matching registerNetworkReceiver on the same activity; Android throws
        // IllegalArgumentException for a receiver that is not registered.
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting here sets presenter and userRepository before onCreateView uses them; the
        // module is given this fragment as the View.
        DaggerOrderDetailComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(new OrderDetailModule(this))
                .build().inject(this);
    }

    @OnClick({R.id.iv_phone, R.id.tv_begin, R.id.tv_continue, R.id.tvTag1, R.id.tvTag2, R.id.tvTag3, R.id.tvTag4, R.id.tvTag5, R.id.tv_price, R.id.tv_price_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                // When the presenter flags a refresh, a private-number dialog appears whose
                // confirm reloads the order, and onOrderChanged runs at once without waiting for
                // it; otherwise the order is reloaded directly.
                if (presenter.isRefresh()) {
                    new PrivateNumberDialog(getContext()).build()
                            .setOnConfirmListener(dialog -> presenter.refreshOrder())
                            .show();
                    presenter.onOrderChanged();
                } else {
                    presenter.refreshOrder();
                }
                break;
            case R.id.tv_price:
            case R.id.tv_price_detail:
                PriceDetailActivity.startWithCost(getContext(), presenter.getOrderUuid(), presenter.getOrderCost());
                break;
            case R.id.tv_begin:
                askSetOff();
                break;
            case R.id.tv_continue:
                // Speaks a prompt, then opens the trip screen; unlike openOngoing, this screen is
                // not finished.
                SpeechUtil.speak(getActivity(), "继续行程");
                OrderOngoingActivity.start(getContext(), presenter.getOrderUuid());
                break;
            case R.id.tvTag1:
            case R.id.tvTag2:
            case R.id.tvTag3:
            case R.id.tvTag4:
            case R.id.tvTag5:
                // The cast unboxes the Integer tag set by resetTags or setActionButtons.
                handleAction((int)view.getTag());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        // Binding must come before resetTags and before any presenter callback that touches the
        // views.
        ButterKnife.bind(this, rootView);
        resetTags();

        // Registered before the order id is set and any load starts, so results can reach this
        // view; onDestroyView undoes it.
        presenter.register();
        presenter.setOrderUuid(getArguments().getString("ORDER_UUID"));

        // REFRESH defaults to false, so without it no detail load starts here.
        if (getArguments().getBoolean("REFRESH", false)) {
            presenter.loadOrderDetail();
        }

        // Registered once per view creation and removed in onDestroyView, keeping the two in
        // pairs.
        registerNetworkReceiver();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onCreateView: the presenter is unregistered and the connectivity receiver
        // removed.
        presenter.unregister();
        unregisterNetworkReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the presenter; onResume below does the same for resume.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }
}
