/*
 * Drives the driver's in-trip screen for one order, whose uuid arrives in the ORDER_UUID argument
 * set by newInstance. onAttach injects the presenter and asks it to load the order. The presenter
 * then calls back through the OrderOngoingContract.View methods, chiefly showOrderInfo, which
 * picks texts, visibility and map targets from the order's sub-status (210, 220 or 300) and posts
 * MapEvent messages on the EventBus. The address and destLatLng fields hold a destination override
 * from showDestination that lasts only while the sub-status stays the same. Clicks, the slider and
 * lifecycle callbacks are forwarded to the presenter, and the screen finishes when the order
 * leaves those sub-statuses or the presenter reports a final status.
 */
package com.syrelio.driver.module.order.ongoing;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.CustomizeDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.module.amap.navi.SingleRouteCalculateActivity;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.ongoing.dagger.DaggerOrderOngoingComponent;
import com.syrelio.driver.module.order.ongoing.dagger.OrderOngoingModule;
import com.syrelio.driver.module.order.price.PriceDetailActivity;
import com.syrelio.driver.module.vo.AddressVO;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.socket.SocketService;
import com.syrelio.driver.util.ScreenUtil;
import com.syrelio.driver.util.SpeechUtil;
import com.syrelio.driver.widget.SlideView;
import com.syrelio.driver.widget.dialog.PrivateNumberDialog;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderOngoingFragment extends BaseFragment implements OrderOngoingContract.View {

  @BindView(R.id.slide_view) SlideView mSlideView;
  @BindView(R.id.head_view) HeadView mHeadView;
  @BindView(R.id.tv_top_start) TextView mTvTopStart;
  @BindView(R.id.tv_top_more) TextView mTvTopMore;
  @BindView(R.id.tv_navigate) TextView mTvNavigate;//导航
  @BindView(R.id.tv_phone) TextView mTvPhone;
  @BindView(R.id.tv_left) TextView mTvLeft;//剩余距离
  @BindView(R.id.tv_right) TextView mTvRight;
  @BindView(R.id.layout_sub) LinearLayout mLayoutSub;
  @BindView(R.id.divider) View mDivider;
  @BindView(R.id.tv_price) TextView mTvPrice;
  @BindView(R.id.tv_emulator) Button mTvEmulator;// 模拟导航按钮
  @BindView(R.id.tv) TextView tv;

  @BindView(R.id.ll) LinearLayout ll;




  /**
   * Assigned by the injector during onAttach; every other method assumes it is already set.
   */
  @Inject AudioRecordOrderOngoingPresenter presenter;

  private String orderUuid;
  /**
   * Sub-status from the previous showOrderInfo call; it starts at 0, so the first call always
   * counts as a change.
   */
  private int lastSubStatus;
  /**
   * Mirrors the map traffic toggle; it starts true, so the first tap sends false.
   */
  private boolean trafficEnabled = true;


  /**
   * Destination chosen via showDestination; cleared when the sub-status changes so the stage's
   * default point takes over again.
   */
  private AddressVO address;// 更新的地址
  /**
   * Target for navigateToRoute and for the MapEvent 105 messages; set by showOrderInfo and
   * showDestination.
   */
  private LatLng destLatLng;// 导航目的地

  /**
   * Only one push or invalid-order dialog is kept here; each new one dismisses the previous one
   * first.
   */
  private CustomizeDialog pushDialog;


  private boolean emulatorEnabled;// 是否用模拟导航

  /**
   * Last value from showEta, passed to the price detail screen when the price text is tapped.
   */
  private double price;



  @Override public void onAttach(Context cxt) {
    super.onAttach(cxt);

    // Injection has to come before the presenter calls below, which would otherwise hit a null
    // field.
    DaggerOrderOngoingComponent.builder().appComponent(getAppComponent()).module(
      new OrderOngoingModule(this)).build().inject(this);

    // Assumes arguments built by newInstance; without them getArguments returns null and this line
    // throws.
    Bundle bundle = getArguments();
    orderUuid = bundle.getString("ORDER_UUID");

    presenter.loadOrderDetail(orderUuid);
    presenter.loadOrder();
  }



  @Override public void onResume() {
    super.onResume();

    presenter.onResume();

    // Puts the slider back at its start position each time the screen resumes.
    resetSlider();

    // Restarts the socket service on every resume if it is not running, so pushes keep arriving
    // after the system has killed it; once started it is told to connect (SocketEvent 1).
    if (!ScreenUtil.isServiceRunning(getContext(), "com.syrelio.driver.socket.SocketService")) {
      SocketService.startServiceWithListener(getContext(), () -> EventBus.getDefault().post(new SocketEvent(1)));
    }

    // 申请录音权限
    requestAudioPermission(getActivity());
  }
  private static final String[] PERMISSIONS = new String[]{
          Manifest.permission.RECORD_AUDIO
  };

  private static final int REQUEST_CODE_RECORD_AUDIO = 1;

  /**
   * Asks for RECORD_AUDIO only when it is not yet granted; the result goes to the activity with
   * request code 1, and nothing in this class reads it.
   */
  public static void requestAudioPermission(Activity activity) {
    // Check if we have record audio permission

    int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

    if (permission != PackageManager.PERMISSION_GRANTED) {
      // We don't have permission so prompt the user
      ActivityCompat.requestPermissions(
              activity,
              PERMISSIONS,
              REQUEST_CODE_RECORD_AUDIO
      );
    }
  }



  @Override public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override public void onStop() {
    super.onStop();
    // 后台模式进入后台弹通知
    if(ScreenUtil.isAppInBackground(getActivity())) {
      SpeechUtil.speak(getActivity(),"您现在在服务中，进入后台超过5分钟可能会导致里程计价不准确，请及时回到应用");
      Intent intent = new Intent(getActivity(), OrderOngoingActivity.class);
      // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with request code 0 and updates its
      // extras.
      PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      Notification notification = new Notification.Builder(getActivity())
              .setSmallIcon(R.mipmap.ic_launcher)
              .setContentTitle("您现在在服务中，进入后台超过5分钟可能会导致里程计价不准确，请及时回到应用")
              .setContentText("进入应用")
              .setAutoCancel(true)
              .setContentIntent(pendingIntent)
              .build();
      //发送通知
      NotificationManager nm = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
      // The fixed id 10002 means a later post replaces the earlier notification instead of
      // stacking.
      nm.notify(10002, notification);
    }
  }

  @OnClick({R.id.iv_location, R.id.iv_traffic, R.id.tv_navigate, R.id.tv_emulator, R.id.tv_price, R.id.tv_phone, R.id.tv_top_start})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_price:// 计费说明
        PriceDetailActivity.startWithPrice(getContext(), orderUuid, true,price);
        break;
      case R.id.iv_traffic:
        // Flips the local flag and sends the new state, so map and icon stay in step only while
        // every toggle comes through here.
        trafficEnabled = !trafficEnabled;
        EventBus.getDefault().post(new MapEvent(101, Boolean.valueOf(trafficEnabled)));
        break;
      case R.id.iv_location:
        EventBus.getDefault().post(new MapEvent(103));
        break;
      case R.id.tv_navigate:
        navigateToRoute();
        break;
      case R.id.tv_emulator:
        toggleEmulator();
        break;
      case R.id.tv_phone:
        // When the presenter reports the order ongoing, arriveAtPickup waits for the
        // private-number dialog's confirm while refreshRoute runs at once; otherwise
        // arriveAtPickup runs directly.
        if (presenter.isOrderOngoing()) {
          new PrivateNumberDialog(getContext())
            .build().setOnConfirmListener(dialog -> presenter.arriveAtPickup())
            .show();
          presenter.refreshRoute();
          return;
        }
        presenter.arriveAtPickup();
        break;
      case R.id.tv_top_start:
        break;
    }
  }

  @Override public void showOrderInfo(OrderVO order) {
    // A missing sub-status stops here with a toast and leaves the screen unchanged.
    if(order.subStatus == null) {
      toast("订单状态异常");
      return;
    }

    String tail;
    // Prefers the actual passenger's number tail over the booking passenger's; an empty tail drops
    // the 尾号 suffix from the subtitle.
    if(!TextUtils.isEmpty(order.actualPasMob)) {
      tail = order.getActualPasMobEnd();
    }else {
      tail = order.getPassengerPhoneEnd();
    }

    String topStart,topMore,mTvContent;
    int mTvPriceState;
    LatLng startLatLng;
    boolean isSwap,isNavigateShow,isStartShow,isLayoutSubShow;//是否交换,是否显示导航,是否显示开始,是否显示Layout
    // Each stage fills the same set of locals, which are applied below in one pass; any other
    // sub-status opens the order detail screen and finishes this activity.
    switch (order.subStatus) {
      case 210:
        topStart = "去接乘客";
        topMore =  TextUtils.isEmpty(tail) ? "去接乘客" : ("去接乘客 尾号" + tail);
        startLatLng = order.getOriginLatLng();
        mTvContent = "到达上车地点";
        mTvPriceState = View.GONE;
        isNavigateShow = true;
        isStartShow = true;
        isLayoutSubShow = true;
        isSwap = false;
        break;
      case 220:
        topStart = "等待中";
        topMore = TextUtils.isEmpty(tail) ? "等待乘客" : ("等待乘客 尾号" + tail + " 上车");
        startLatLng = order.getOriginLatLng();

        // In this stage the price text shows whenever the meter or the fare display is enabled in
        // AppConfig.
        mTvPriceState = AppConfig.isMeterEnabled() || AppConfig.isFareDisplayEnabled() ? View.VISIBLE : View.GONE;

        if (order.typeTime != 3 && order.typeTime != 4) {
        }else {
        }
        mTvContent = "乘客已上车";
        isNavigateShow = false;
        isStartShow = true;
        isLayoutSubShow = false;
        isSwap = false;
        break;
      case 300:
        // Each call with sub-status 300 repeats the announcement and the startRecording and
        // startFareCalculation requests.
        SpeechUtil.speak(getContext(), "为保护双方安全，该行程已开启录音。若音量太低，请调大音量。");
        presenter.startRecording(getContext(), orderUuid);
        topStart = "行程中";
        topMore = TextUtils.isEmpty(tail) ? "去送乘客" : ("去送乘客 尾号" + tail);
        startLatLng = order.getDestLatLng();

        if (AppConfig.isMeterEnabled() || AppConfig.isFareDisplayEnabled()) {
          presenter.startFareCalculation(orderUuid);
          mTvPriceState = View.VISIBLE;
        } else {
          mTvPriceState = View.GONE;
        }

        mTvContent = "到达目的地";
        // typeTime 3 or 4 hides navigation, the address line and the sub-layout in this stage.
        if (order.typeTime != 3 && order.typeTime != 4) {
          isNavigateShow = true;
          isStartShow = true;
          isLayoutSubShow = true;
        }else {
          isNavigateShow = false;
          isStartShow = false;
          isLayoutSubShow = false;
        }
        isSwap = true;//已上乘客,显示终点
        break;

      default:
        OrderDetailActivity.start(getActivity(), orderUuid);
        getActivity().finish();
        return;
    }

    // Example: a destination chosen during 210 is kept on later 210 refreshes but dropped as soon
    // as 220 arrives.
    if (lastSubStatus != order.subStatus) {
      // 重置位置变化
      address = null;
    }

    lastSubStatus = order.subStatus;

    // A chosen destination wins over the stage's default point, which is the origin for 210 and
    // 220 and the destination for 300.
    this.destLatLng = address != null ? address.getLatLng() : startLatLng;

    mHeadView.setTitle(topStart);
//    swap为true表示默认显示的为终点地址
    mTvTopStart.setSelected(isSwap);
    // The text follows the same precedence: chosen address first, then the destination when isSwap
    // is set, else the origin.
    mTvTopStart.setText(address != null ? address.getAddress() : isSwap ? order.destAddress : order.originAddress);
    mTvTopMore.setText(topMore);
    mTvPrice.setVisibility(mTvPriceState);
    mSlideView.setContent(mTvContent);
    // Resetting here as well as in onResume returns the slider to its start after every stage
    // change.
    mSlideView.reset();
    mTvNavigate.setVisibility(isNavigateShow ? View.VISIBLE : View.GONE);
    mTvTopStart.setVisibility(isStartShow ? View.VISIBLE : View.GONE);
    mLayoutSub.setVisibility(isLayoutSubShow ? View.VISIBLE : View.GONE);

    // For typeTime other than 3 and 4 the map gets a route from the current location to the origin
    // while the sub-status is 210 or 220 and to the destination afterwards, plus the chosen target
    // and a marker; types 3 and 4 send a smaller set of events per sub-status.
    if (order.typeTime != 3 && order.typeTime != 4) {
      if (order.subStatus == 210 || order.subStatus == 220) {
        // 接乘客阶段以上车地点为路线终点
        EventBus.getDefault().post(new MapEvent(106, presenter.getCurrentLocation(), order.getOriginLatLng()));

        EventBus.getDefault().post(new MapEvent(105, destLatLng));

        EventBus.getDefault().post(new MapEvent(7, order.getOriginLatLng()));
      } else {
        // 送乘客阶段以目的地为路线终点
        EventBus.getDefault().post(new MapEvent(106, presenter.getCurrentLocation(), order.getDestLatLng()));

        EventBus.getDefault().post(new MapEvent(105, destLatLng));

        EventBus.getDefault().post(new MapEvent(8, order.getDestLatLng()));
      }

    } else {
      if (order.subStatus == 210) {
        presenter.setNavigating(order.subStatus == 300);
        EventBus.getDefault().post(new MapEvent(106, presenter.getCurrentLocation(), order.getOriginLatLng()));

        EventBus.getDefault().post(new MapEvent(105, destLatLng));

        EventBus.getDefault().post(new MapEvent(7, order.getOriginLatLng()));


      } else if (order.subStatus == 220) {
        EventBus.getDefault().post(new MapEvent(108, presenter.getCurrentLocation()));

        EventBus.getDefault().post(new MapEvent(7, order.getOriginLatLng()));
      } else if (order.subStatus == 300) {
        EventBus.getDefault().post(new MapEvent(108, presenter.getCurrentLocation()));
      }
    }
  }

  /**
   * Views are bound before listeners are wired; a completed slide calls presenter.startNavigation,
   * and the header's right text opens the order detail.
   */
  @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_order_ongoing, container, false);
    ButterKnife.bind(this, rootView);
    mSlideView.setOnSlideListener(() -> presenter.startNavigation());
    mHeadView.setLeftVisibility(false);
    mHeadView.getRightTextView().setOnClickListener(view ->
      OrderDetailActivity.start(getActivity(), orderUuid));

    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Calls finishOrder whenever the view is destroyed, whatever the order's state.
    presenter.finishOrder();
  }

  private void clearPendingState() {

  }

  /**
   * Needs both a current location from the presenter and destLatLng; if either is missing it shows
   * a toast and starts no navigation.
   */
  private void navigateToRoute() {
    LatLng origin = presenter.getCurrentLocation();
    if (origin == null) {
      toast("未获取到您当前的坐标");
      return;
    }
    if (destLatLng == null) {
      toast("未获取到导航目的地坐标");
      return;
    }
    SingleRouteCalculateActivity.start(getContext(), origin, destLatLng);
  }

  private void showEmulatorButton() {
    mTvEmulator.setVisibility(View.VISIBLE);
  }

  private void hideEmulatorButton() {
    mTvEmulator.setVisibility(View.GONE);
  }

  private void toggleEmulator() {
    emulatorEnabled = false;
    int resId = emulatorEnabled ? R.string.navi_emulator_close : R.string.navi_emulator_open;
    mTvEmulator.setText(resId);
  }

  @Override public void showSpeed(double i) {
    // %.01f keeps one decimal, so 12.345 shows as 12.3元.
    mTvPrice.setText(String.format("%.01f",i) + "元");
  }

  @Override public void showPrice(double i) {
    tv.setVisibility(View.VISIBLE);
    tv.setText("行驶里程："+i+"公里");
  }

  @Override public void showDistanceRemaining(double distanceRemainingOfMeter) {
    mTvPrice.setText(String.format("%.01f", distanceRemainingOfMeter) + "元");
  }

  /**
   * An address without coordinates is ignored and the previous destination stays; an accepted one
   * updates the text, destLatLng and the map until the sub-status changes.
   */
  @Override public void showDestination(AddressVO address) {
    if (address.getLatLng() ==null) {
      return;
    }
    this.address = address;
    mTvTopStart.setText(this.address.getAddress());

    this.destLatLng = this.address.getLatLng();
    EventBus.getDefault().post(new MapEvent(105, destLatLng));

  }

  @Override public void showOrderStatus(String status) {
    // Recording is stopped and uploaded first, because this screen finishes right after opening
    // the detail screen.
    presenter.stopRecordingAndUpload(orderUuid);
    OrderDetailActivity.startWithRefresh(getContext(), status, true);
    getActivity().finish();
  }

  @Override public void showEta(double i) {
    // Stored so that a tap on the price passes the same figure to PriceDetailActivity.
    this.price = i;
    mTvPrice.setText(String.format("%.01f", i) + "元");
  }

  @Override public void showProgress(Integer distanceOfMeter, Integer durationOfSec) {
    String distanceString = getResources().getString(R.string.order_navi_distance_calculating);
    if (distanceOfMeter != null) {
      // Metres to kilometres with up to two decimals: 1234 gives 1.23公里 and 2000 gives 2公里; null
      // keeps the calculating placeholder.
      distanceString = new DecimalFormat("#.##").format(distanceOfMeter * 1.0 / 1000) + "公里";
    }
    mTvLeft.setText(distanceString);

    String durationString = getResources().getString(R.string.order_navi_time_calculating);
    if (durationOfSec != null) {
      // A null duration keeps the placeholder; otherwise the minutes are rounded, so 150 s gives
      // 3分钟.
      int minute = toMinutes(durationOfSec);
      durationString = minute + "分钟";
    }
    mTvRight.setText(durationString);
  }

  @Override public void showEmptyState() {
    getActivity().finish();
  }

  @Override public void showOrderInvalid(String message) {
    // Replaces any dialog still on screen so only the newest message shows; confirming finishes
    // the activity.
    if (pushDialog != null && pushDialog.isShowing()) {
      pushDialog.dismiss();
    }

    pushDialog = new CustomizeDialog(getContext())
      .create().setContent(message).setConfirmButton("确定", dialog -> {
      dialog.dismiss();
      getActivity().finish();
    }).show();
  }

  @Override public void showSocketPush(SocketPushContent content) {
    if (pushDialog != null && pushDialog.isShowing()) {
      pushDialog.dismiss();
    }

    pushDialog = new CustomizeDialog(getContext())
      .create().setTitle(content.data.title).setContent(content.data.content)
      .setConfirmButton("确定", dialog -> {
        dialog.dismiss();
        getActivity().finish();
      }).show();

  }

  @Override public void resetSlider() {
    mSlideView.reset();
  }

  /**
   * Puts the order uuid under ORDER_UUID, the key onAttach reads.
   */
  public static OrderOngoingFragment newInstance(String orderUuid) {
    OrderOngoingFragment fragment = new OrderOngoingFragment();
    Bundle bundle = new Bundle();
    bundle.putString("ORDER_UUID", orderUuid);
    fragment.setArguments(bundle);
    return fragment;
  }

  // 秒数四舍五入为分钟
  private int toMinutes(int seconds) {
    // Integer division, then round half up: 89 s gives 1, 90 s gives 2 and 0 gives 0.
    int minutes = seconds / 60;
    minutes = seconds % 60 >= 30 ? minutes + 1 : minutes;
    return minutes;
  }
}
