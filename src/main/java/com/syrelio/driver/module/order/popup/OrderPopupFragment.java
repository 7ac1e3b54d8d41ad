/*
 * Shows one pushed order in a sliding panel and lets the driver grab, accept, ignore or close it.
 * Dagger injects the presenter in onAttach, where the assign flag is also read. onCreateView binds
 * the views and adds a map child fragment. On each resume the fragment hands the presenter the
 * order uuid, subscribes and loads the order; the presenter then calls back showOrder or
 * showCarpoolOrder, updateGrabButton on each tick, and showFailure or showOrderInvalid. Map
 * content is requested by posting MapEvent objects on the default EventBus. onPause unsubscribes,
 * and onDestroyView stops the countdown before destroying the presenter.
 */
package com.syrelio.driver.module.order.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.DateUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.config.TypeTripNew;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.module.amap.AMapFragment;
import com.syrelio.driver.module.order.detail.carpool.CarpoolOrderDetailActivity;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;
import com.syrelio.driver.module.order.popup.dagger.DaggerOrderPopupComponent;
import com.syrelio.driver.module.order.popup.dagger.OrderPopupModule;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.util.SpeechUtil;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderPopupFragment extends BaseFragment implements SlidingUpPanelLayout.PanelSlideListener,
        OrderPopupContract.View {
    @BindView(R.id.img_background)
    ImageView mImgBackground;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tag_price)
    TextView mTvTagPrice;
    @BindView(R.id.tv_tag_others)
    TextView mTvTagOthers;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_seatNum)
    TextView tv_seatNum;

    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_start_detail)
    TextView mTvStartDetail;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_end_detail)
    TextView mTvEndDetail;
    @BindView(R.id.tv_mile)
    TextView mTvMile;
    //map
    @BindView(R.id.layout_map)
    FrameLayout mLayoutMap;
    //panel
    @BindView(R.id.tv_panel)
    TextView mTvPanel;
    @BindView(R.id.img_panel)
    ImageView mImgPanel;
    @BindView(R.id.tv_fail_title)
    TextView mTvFailTitle;
    @BindView(R.id.tv_fail)
    TextView mTvFail;
    @BindView(R.id.img_triangle)
    ImageView mImgTriangle;
    @BindView(R.id.layout_fail)
    LinearLayout mLayoutFail;
    @BindView(R.id.layout_more)
    LinearLayout mLayoutMore;
    @BindView(R.id.sliding)
    SlidingUpPanelLayout mSliding;
    @BindView(R.id.tv_grab)
    TextView mTvGrab;
    @BindView(R.id.tv_ignore)
    TextView mTvIgnore;


    /**
     * Set by onAttachFragment when the child map attaches; onCreateView adds a new AMapFragment
     * only while this is null, so a child that is already attached is not added twice.
     */
    private AMapFragment mapFragment;
    /**
     * Holds the grab button's original background so resetView can put it back after a failure
     * screen has replaced it.
     */
    private Drawable grabBackground;
    /**
     * The location the presenter passed with the latest order; the location button uses it as the
     * start point for rent trips.
     */
    private LatLng currentLocation;

    /**
     * Comes from the ASSIGN argument or is set by markAssigned. While true, the ignore button
     * stays hidden and the enabled grab button reads "收到派单" instead of "抢单".
     */
    private boolean assigned;
    /**
     * Stored only by showOrder and showCarpoolOrder, so these stay null until the matching show
     * call has run; onClick reads them.
     */
    private OrderVO orderVo;
    private CarpoolOrderVO carpoolOrderVo;

    /**
     * The keys match OrderPopupActivity's extras, because onResume reads the uuid back through
     * OrderPopupActivity.orderUuidExtra.
     */
    public static OrderPopupFragment newInstance(String orderUuid,boolean assigned) {
        OrderPopupFragment fragment = new OrderPopupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_UUID", orderUuid);
        bundle.putBoolean("ASSIGN", assigned);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 显示拼车订单信息extra
     */
    private void showCarpoolTags(CarpoolOrderVO orderVO) {
        // Both branches set visibility explicitly, so a view reused for another order never keeps
        // the tip row or the message of the previous one.
        String strTip = orderVO.getStrTip();
        if (TextUtils.isEmpty(strTip)) {
            mLayoutMore.setVisibility(View.GONE);
        } else {
            mLayoutMore.setVisibility(View.VISIBLE);
            mTvTagPrice.setText(getString(R.string.order_popup_service_price, strTip));
        }

        if (TextUtils.isEmpty(orderVO.remark)) {
            mTvMessage.setVisibility(View.GONE);
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(orderVO.remark);
        }
    }


    /**
     * 显示订单信息extra
     */
    private void showOrderTags(OrderVO oderVO) {
        // Same rule as showCarpoolTags, applied to a regular order: the tip row shows only for a
        // non-empty tip string, and the message only for a non-empty remark.
        String strTip = oderVO.getStrTip();
        if (TextUtils.isEmpty(strTip)) {
            mLayoutMore.setVisibility(View.GONE);
        } else {
            mLayoutMore.setVisibility(View.VISIBLE);
            mTvTagPrice.setText(getString(R.string.order_popup_service_price, strTip));
        }

        if (TextUtils.isEmpty(oderVO.remark)) {
            mTvMessage.setVisibility(View.GONE);
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(oderVO.remark);
        }
    }

    /**
     * 更新抢单按钮
     */
    @Override
    public void updateGrabButton(int sec, int enabled) {
        // enabled is a three-way code. 0 disables the button and shows the bare seconds; 1 enables
        // it and adds a label that depends on assigned; any other value disables it under the
        // close label. For example, sec 12, enabled 1 and assigned false give "抢单\n12".
        mTvGrab.setEnabled(enabled == 1);
        switch (enabled) {
            case 0:
                mTvGrab.setText(String.valueOf(sec));
                break;
            case 1:
                if(assigned){
                    mTvGrab.setText("收到派单\n"+sec);
                }else{
                    mTvGrab.setText("抢单\n"+sec);
                }
                break;
            default:
                mTvGrab.setText("关闭\n" + String.valueOf(sec));
                break;
        }
    }


    @Override
    public void showOrderInvalid(int sec, String failText) {
        // The failed drawable replaces the normal background; resetView restores it from
        // grabBackground.
        mTvGrab.setBackground(getResources().getDrawable(R.drawable.sel_grap_failed));
        mTvGrab.setEnabled(false);
        mTvGrab.setText("关闭\n" + String.valueOf(sec));

        // Disabled here and enabled again by resetView, which is how the title's look switches
        // between the failure state and the normal state.
        mTvFailTitle.setEnabled(false);
        mTvFailTitle.setText("订单失效");

        mTvFail.setText(failText);

        mImgTriangle.setSelected(true);
        mLayoutFail.setVisibility(View.VISIBLE);
        // With ignore hidden, closing is the only action left on a dead order.
        mTvIgnore.setVisibility(View.GONE);
    }

    @Override
    public void showFailure(int sec, String title, String failText) {
        // Same screen as showOrderInvalid, except that the presenter supplies the title instead of
        // the fixed "订单失效".
        mTvGrab.setBackground(getResources().getDrawable(R.drawable.sel_grap_failed));
        mTvGrab.setEnabled(false);
        mTvGrab.setText("关闭\n" + String.valueOf(sec));

        mTvFailTitle.setEnabled(false);
        mTvFailTitle.setText(title);

        mTvFail.setText(failText);

        mImgTriangle.setSelected(true);
        mLayoutFail.setVisibility(View.VISIBLE);
        mTvIgnore.setVisibility(View.GONE);
    }

    @Override
    public void onPanelSlide(View view, float v) {
        //ignore
    }

    @Override
    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Only EXPANDED and COLLAPSED change the hint; other states leave the last hint in place.
        switch (newState) {
            case EXPANDED:
                showSlideUpHint();
                break;
            case COLLAPSED:
                showSlideDownHint();
                break;
        }
    }


    @Inject
    OrderPopupPresenter presenter;


    @Override
    public void showCarpoolOrder(CarpoolOrderVO carpoolOrderVO, LatLng currentLocation) {
        // The VO and the location are stored before the null checks below, so the location button
        // still has data after an early return.
        this.carpoolOrderVo = carpoolOrderVO;

        LatLng startLatLng = carpoolOrderVo.getOriginLatLng();
        LatLng endLatLng = carpoolOrderVo.getDestLatLng();
        this.currentLocation = currentLocation;

        mTvStart.setText(carpoolOrderVO.originAddress);
        mTvStartDetail.setText(carpoolOrderVO.originDetailAddress);
        // If either type is null the method stops here. The end address, mileage, title, tags and
        // seat count then keep whatever they showed before.
        if(null==carpoolOrderVO.typeTripNew){
            return;
        }
        if(null==carpoolOrderVO.typeTimeNew){
            return;
        }
        // Rent trips have no destination, so the end and mileage rows are hidden and the map event
        // runs from the current location to the pickup point.
        if (TypeTripNew.isRent(carpoolOrderVO.typeTripNew)) {
            mTvEnd.setVisibility(View.GONE);
            mTvEndDetail.setVisibility(View.GONE);
            mTvMile.setVisibility(View.GONE);
            //包车地图
            EventBus.getDefault().post(new MapEvent(3, this.currentLocation, startLatLng,carpoolOrderVO.typeTime,AppConfig.getServiceType()));
        } else {
            // Visibility is set back to VISIBLE because a previous rent order may have hidden
            // these rows.
            mTvEnd.setVisibility(View.VISIBLE);
            mTvEndDetail.setVisibility(View.VISIBLE);

            mTvEnd.setText(carpoolOrderVO.destAddress);
            mTvEndDetail.setText(carpoolOrderVO.destDetailAddress);

            // parseDouble throws on a non-numeric planTrip; the mileage is hidden for immediate
            // orders or a missing or zero estimate.
            if (1 == carpoolOrderVO.typeTimeNew || TextUtils.isEmpty(carpoolOrderVO.planTrip) || Double.parseDouble(carpoolOrderVO.planTrip) == 0) {
                mTvMile.setVisibility(View.GONE);
            } else {
                mTvMile.setVisibility(View.VISIBLE);
                mTvMile.setText(getString(R.string.estimated_mileage, carpoolOrderVO.planTrip));
            }
            //起终点地图
            EventBus.getDefault().post(new MapEvent(3, startLatLng, endLatLng,carpoolOrderVO.typeTime,AppConfig.getServiceType()));
        }
        //1 1 现在 普通
        if ((1 == carpoolOrderVO.typeTripNew) && (1 == carpoolOrderVO.typeTimeNew)) {
            // calculateLineDistance gives straight-line metres. Anything over 1000 is divided into
            // kilometres and uses the km string, with at most two decimals. For example, 1534 m
            // becomes "1.53" in the km format, while 850 m stays "850" in the metre format.
            if (null != this.currentLocation && null != startLatLng) {
                DecimalFormat df = new DecimalFormat("#.##");
                double distance = AMapUtils.calculateLineDistance(this.currentLocation, startLatLng);
                int format = R.string.order_popup_title_realtime_m;
                if (distance > 1000) {
                    distance /= 1000d;
                    format = R.string.order_popup_title_realtime_km;
                }
                String distanceStr = df.format(distance);
                mTvTitle.setText(getString(format, distanceStr));
            } else {
                // Used when either the driver's location or the pickup point is missing.
                mTvTitle.setText(R.string.order_popup_title_realtime_unknow);
            }
        } else {
            // For any order that isn't immediate and regular, the title is a tag plus the
            // formatted departure time. Trip type 5 and 4 choose the airport tags, 2 and 3 the
            // rent tag unless the order carries its own title, and any other value keeps the
            // appointment tag. For example, type 4 gives "<drop-off tag> | <time>".
            String dateTime = DateUtil.formatSmartTime(carpoolOrderVO.deparTime);
            String title = getString(R.string.tag_appintment);
            switch (carpoolOrderVO.typeTripNew) {
                case 5:
                    title = getString(R.string.tag_airport_pickup);//机场接机
                    break;
                case 4:
                    title = getString(R.string.tag_airport_drop_off);//机场送机
                    break;
                case 2:
                case 3:
                    title = getString(R.string.tag_rent);//包车
                    if (!TextUtils.isEmpty(carpoolOrderVO.title)) {
                        title = carpoolOrderVO.title;
                    }
                    break;
            }
            mTvTitle.setText(String.format("%s | %s", title, dateTime));
        }

        showCarpoolTags(carpoolOrderVO);

        // Only carpool orders set the seat count; showOrder never touches tv_seatNum.
        tv_seatNum.setText(carpoolOrderVO.getSetNum());

        tv_seatNum.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrder(OrderVO orderVO, LatLng currentLocation) {
        // As in showCarpoolOrder, the order and the location are stored before the type checks, so
        // onClick can read them even when the method returns early.
        this.orderVo = orderVO;

        LatLng startLatLng = orderVo.getOriginLatLng();
        LatLng endLatLng = orderVo.getDestLatLng();
        this.currentLocation = currentLocation;

        mTvStart.setText(orderVO.originAddress);
        mTvStartDetail.setText(orderVO.originDetailAddress);

        // A null trip or time type stops the update here, leaving the end rows, title and tags as
        // they were.
        if(null==orderVO.typeTripNew){
            return;
        }
        if(null==orderVO.typeTimeNew){
            return;
        }
        if (TypeTripNew.isRent(orderVO.typeTripNew)) {
            mTvEnd.setVisibility(View.GONE);
            mTvEndDetail.setVisibility(View.GONE);
            mTvMile.setVisibility(View.GONE);
            //包车地图
            EventBus.getDefault().post(new MapEvent(3, this.currentLocation, startLatLng,orderVO.typeTime,AppConfig.getServiceType()));
        } else {
            mTvEnd.setVisibility(View.VISIBLE);
            mTvEndDetail.setVisibility(View.VISIBLE);

            mTvEnd.setText(orderVO.destAddress);
            mTvEndDetail.setText(orderVO.destDetailAddress);

            if (1 == orderVO.typeTimeNew || TextUtils.isEmpty(orderVO.planTrip) || Double.parseDouble(orderVO.planTrip) == 0) {
                mTvMile.setVisibility(View.GONE);
            } else {
                mTvMile.setVisibility(View.VISIBLE);
                mTvMile.setText(getString(R.string.estimated_mileage, orderVO.planTrip));
            }
            //起终点地图
            EventBus.getDefault().post(new MapEvent(3, startLatLng, endLatLng,orderVO.typeTime,AppConfig.getServiceType()));
        }
        //1 1 立即 普通
        if ((1 == orderVO.typeTripNew) && (1 == orderVO.typeTimeNew)) {
            // Same distance title as for carpool orders: straight-line metres, switched to
            // kilometres above 1000 with up to two decimals.
            if (null != this.currentLocation && null != startLatLng) {
                DecimalFormat df = new DecimalFormat("#.##");
                double distance = AMapUtils.calculateLineDistance(this.currentLocation, startLatLng);
                int format = R.string.order_popup_title_realtime_m;
                if (distance > 1000) {
                    distance /= 1000d;
                    format = R.string.order_popup_title_realtime_km;
                }
                String distanceStr = df.format(distance);
                mTvTitle.setText(getString(format, distanceStr));
            } else {
                mTvTitle.setText(R.string.order_popup_title_realtime_unknow);
            }
        } else {
            String dateTime = DateUtil.formatSmartTime(orderVO.deparTime);
            String title = getString(R.string.tag_appintment);
            switch (orderVO.typeTripNew) {
                case 5:
                    title = getString(R.string.tag_airport_pickup);//机场接机
                    break;
                case 4:
                    title = getString(R.string.tag_airport_drop_off);//机场送机
                    break;
                case 2:
                case 3:
                    title = getString(R.string.tag_rent);//包车
                    if (!TextUtils.isEmpty(orderVO.title)) {
                        title = orderVO.title;
                    }
                    break;
            }
            mTvTitle.setText(String.format("%s | %s", title, dateTime));
        }

        // Unlike showCarpoolOrder, nothing sets or shows the seat count here.
        showOrderTags(orderVO);
    }

    @Override
    public void showSlideUpHint() {
        // The panel icon's selected state tracks the panel: unselected when expanded, selected
        // when collapsed in showSlideDownHint.
        mImgPanel.setSelected(false);
        mTvPanel.setText(R.string.order_popup_slide_up);
    }

    @Override
    public void navigateToOngoing(String orderUuid) {
        OrderOngoingActivity.start(getContext(),orderUuid);
        // Finishing the host activity means Back from the ongoing page does not return to this
        // popup.
        getActivity().finish();
    }

    @Override
    public void showSlideDownHint() {
        mImgPanel.setSelected(true);
        mTvPanel.setText(R.string.order_popup_slide_down);
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public void hideIgnoreButton() {
        mTvIgnore.setVisibility(View.GONE);
    }

    @Override
    public void resetView() {
        // Undoes what showFailure and showOrderInvalid changed. The grab button is left disabled
        // and blank until the next updateGrabButton tick, and the ignore button follows the same
        // assigned rule as onCreateView.
        mTvGrab.setBackground(grabBackground);
        mTvGrab.setEnabled(false);
        mTvGrab.setText("");
        mTvFailTitle.setEnabled(true);
        mImgTriangle.setSelected(false);
        mLayoutFail.setVisibility(View.GONE);
        mTvIgnore.setVisibility(assigned ? View.GONE : View.VISIBLE);
    }

    @Override
    public void markAssigned() {
        // Once set, assigned keeps ignore hidden through later resetView calls and switches the
        // grab label.
        this.assigned=true;
        mTvIgnore.setVisibility(View.GONE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection happens here so the presenter exists before onResume uses it.
        DaggerOrderPopupComponent
                .builder()
                .appComponent(getAppComponent())
                .module(new OrderPopupModule(this))
                .build()
                .inject(this);

        // Read in onAttach, which runs before onCreateView reads assigned to decide whether ignore
        // is shown.
        this.assigned= getArguments().getBoolean("ASSIGN",false);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        if (childFragment instanceof AMapFragment) {
            mapFragment = (AMapFragment) childFragment;
        }
    }

    @OnClick({R.id.tv_grab, R.id.tv_ignore, R.id.iv_location,R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_grab:
                if (AppConfig.isCarpool()) {
                    CarpoolOrderDetailActivity.start(getContext(), presenter.getOrderUuid());
                }else{
                    // In non-carpool mode the branch reads orderVo, which showOrder has set. An
                    // interactive type of 2 means a grab request to the presenter; any other value
                    // opens the ongoing order directly.
                    if(orderVo.typeInteractive==2){
                        //抢单
                        presenter.grabOrder();
                        return;
                    }else{
                        //派单
                        OrderOngoingActivity.start(getContext(), presenter.getOrderUuid());
                    }
                }

                break;
            case R.id.tv_ignore:
                // The speech is stopped as well, so the order announcement does not keep playing
                // after the page closes.
                presenter.ignoreOrder();
                SpeechUtil.stopSpeaking(getContext());
                break;
            case R.id.img_close:
                SpeechUtil.stopSpeaking(getContext());
                break;
            case R.id.iv_location:
                // Rent orders route from the current location to the pickup point, other orders
                // from the origin to the destination. The same split is used when the map is first
                // drawn.
                LatLng latLngFrom=null;
                LatLng latLngTo=null;
                if(AppConfig.isCarpool()){
                    // The rent check reads the trip type of the carpool order loaded in this mode.
                    if(TypeTripNew.isRent(carpoolOrderVo.typeTripNew)){
                        latLngFrom=currentLocation;
                        latLngTo=carpoolOrderVo.getOriginLatLng();
                    }else{
                        latLngFrom=carpoolOrderVo.getOriginLatLng();
                        latLngTo=carpoolOrderVo.getDestLatLng();
                    }
                }else{
                    if(TypeTripNew.isRent(orderVo.typeTripNew)){
                        latLngFrom=currentLocation;
                        latLngTo=orderVo.getOriginLatLng();
                    }else{
                        latLngFrom=orderVo.getOriginLatLng();
                        latLngTo=orderVo.getDestLatLng();
                    }
                }
                EventBus.getDefault().post(new MapEvent(1, latLngFrom, latLngTo));
                return;
            default:
                return;
        }
        // Reached only from the grab, ignore and close cases.
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_popup, container, false);
        ButterKnife.bind(this, rootView);
        // Kept so resetView can undo the failed-grab background.
        grabBackground = mTvGrab.getBackground();
        mSliding.addPanelSlideListener(this);
        // The panel opens expanded, so the order details are visible at once.
        mSliding.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // Same visibility rule as resetView: an assigned order can't be ignored.
        if (assigned) {
            mTvIgnore.setVisibility(View.GONE);
        } else {
            mTvIgnore.setVisibility(View.VISIBLE);
        }
        // The grab label stays blank until the first countdown tick reaches updateGrabButton.
        mTvGrab.setText("");
        // A map fragment that is already attached has set mapFragment in onAttachFragment, so a
        // second one is not added into layout_map.
        if (null == mapFragment) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.layout_map, AMapFragment.newInstance());
            fragmentTransaction.commit();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The presenter is released with the view, while the fragment instance itself may outlive
        // it; the countdown is stopped first so no tick reaches the released view.
        presenter.stopCountdown();
        presenter.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaves the event bus; subscribe registers again on the next resume.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        // This runs on every resume, so the order is reloaded whenever the page returns to the
        // foreground.
        super.onResume();

        // The uuid is set before subscribe, whose ignore-list check compares against it.
        presenter.setOrderUuid(getArguments().getString(OrderPopupActivity.orderUuidExtra));
        presenter.subscribe();
        presenter.loadOrder();
    }
}
