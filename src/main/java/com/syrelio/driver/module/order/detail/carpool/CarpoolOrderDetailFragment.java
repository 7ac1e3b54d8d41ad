/*
 * Shows one carpool order, switching between an ongoing panel and a completed panel by view type,
 * and passes network changes and push messages on to the user. onAttach injects the presenter and
 * the repository. onCreateView builds both panel holders, gives the presenter the order id from
 * the arguments, then registers a connectivity receiver and the presenter's event subscription;
 * onDestroy removes both. On each resume the presenter reloads the order, and the result comes
 * back through setViewType and then showOrder. A single dialog field means each new dialog
 * replaces the one on screen.
 */
package com.syrelio.driver.module.order.detail.carpool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.cynemex.view.dialog.CustomizeDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.config.CarpoolDetailViewType;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.amap.navi.SingleRouteCalculateActivity;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CarpoolOrderDetailFragment extends BaseFragment implements CarpoolOrderDetailContract.View {
  @Inject CarpoolOrderDetailPresenter presenter;
  @Inject UserRepository userRepository;

  private CarpoolDetailOngoingHolder ongoingHolder;
  private CarpoolDetailCompletedHolder completedHolder;

  /**
   * Only the most recent dialog is kept. Each show method dismisses it first, so dialogs never
   * stack.
   */
  private CustomizeDialog dialog;

  /**
   * The last type passed to setViewType. showOrder reads it to choose a holder, so setViewType
   * must be called first.
   */
  private CarpoolDetailViewType viewType;

  public static CarpoolOrderDetailFragment newInstance(String orderUuid) {
    CarpoolOrderDetailFragment fragment = new CarpoolOrderDetailFragment();
    Bundle args = new Bundle();
    // The same key that the activity and onCreateView use for the order id.
    args.putString("ORDER_UUID", orderUuid);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Reads the active network, records a status in the user repository, and posts a SocketEvent
   * with 1 when a network is available and 2 when it is not.
   */
  private void onNetworkChanged() {
    ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    // A null active network counts as disconnected.
    boolean isNetConnected = activeNetInfo != null && activeNetInfo.isAvailable();
    userRepository.setNetworkStatus(!isNetConnected);//更新网络状态
    if (isNetConnected) {
      EventBus.getDefault().post(new SocketEvent(1));
    } else {
      EventBus.getDefault().post(new SocketEvent(2));
    }
  }

  /**
   * Opens route calculation from the driver's current position to the given point. If either
   * coordinate is missing, a toast is shown and nothing is started.
   */
  public void navigateToRoute(LatLng destLatLng) {
    LatLng originLatLng = presenter.getCurrentLatLng();
    if (originLatLng == null) {
      showToast("未获取到您当前的坐标");
      return;
    }
    if (destLatLng == null) {
      showToast("未获取到导航目的地坐标");
      return;
    }
    SingleRouteCalculateActivity.start(getContext(), originLatLng, destLatLng);
  }

  @Override public void setViewType(CarpoolDetailViewType viewType) {
    this.viewType = viewType;
    // ARRANGE and ON_GOING share the ongoing panel, and the other three states share the completed
    // panel, so exactly one panel is visible afterwards.
    switch (viewType) {
      case ARRANGE://待派单
      case ON_GOING://进行中
        ongoingHolder.setVisible(true);
        completedHolder.setVisible(false);
        break;
      case CANCELED://已取消
      case COMPLETED://已完成
      case EVALUATE://待评価
        ongoingHolder.setVisible(false);
        completedHolder.setVisible(true);
        break;
    }
  }

  @Override public void showOrder(CarpoolOrderVO order) {
    // Uses the stored viewType, so the order is bound to whichever panel setViewType made visible.
    switch (viewType) {
      case ARRANGE://待派单
      case ON_GOING://进行中
        ongoingHolder.bindOrder(order);
        break;
      case CANCELED://已取消
      case COMPLETED://已完成
      case EVALUATE://待评価
        completedHolder.bindOrder(order);
        break;
    }
  }

  @Override public void showPushDialog(SocketPushContent arrangeDataBean) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    // The cancel button gets empty text and no handler. Confirming dismisses the dialog and
    // reloads the order, so the screen shows the pushed change.
    dialog = new CustomizeDialog(getContext())
        .setCancelButton("", null)
        .setTitle(arrangeDataBean.data.title)
        .setContent(arrangeDataBean.data.content)
        .setConfirmButton("确定", dialog1 -> {
          dialog1.dismiss();
          presenter.loadOrderDetail();
        })
        .create()
        .show();
  }

  @Override public void resetView() {
    ongoingHolder.resetSlide();
  }

  @Override public void showPushDialogAndFinish(SocketPushContent arrangeDataBean) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    // Confirming this dialog finishes the hosting activity, which leaves this order's screen.
    dialog = new CustomizeDialog(getContext())
        .setCancelButton("", null)
        .setTitle(arrangeDataBean.data.title)
        .setContent(arrangeDataBean.data.content)
        .setConfirmButton("确定", dialog1 -> {
          dialog1.dismiss();
          getActivity().finish();
        })
        .create()
        .show();
  }

  @Override
  public void showErrorDialog(String msg) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    // The message is used as the title and no content is set. Confirming also finishes the
    // activity.
    dialog = new CustomizeDialog(getContext())
        .setCancelButton("", null)
        .setTitle(msg)
        .setConfirmButton("确定", dialog1 -> {
          dialog1.dismiss();
          getActivity().finish();
        })
        .create()
        .show();
  }

  public void registerNetworkReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // Each call creates a new receiver and overwrites the field, so unregisterNetworkReceiver only
    // removes the latest one.
    networkReceiver = new NetworkChangeReceiver();
    getActivity().registerReceiver(networkReceiver, filter);
  }

  public void unregisterNetworkReceiver() {
    getActivity().unregisterReceiver(networkReceiver);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection happens here, before onCreateView uses presenter and userRepository.
    DaggerCarpoolOrderDetailComponent.builder()
        .setAppComponent(getAppComponent())
        .setModule(new CarpoolOrderDetailModule(this))
        .build()
        .inject(this);
  }

  @Nullable
  @Override
  public android.view.View onCreateView(LayoutInflater inflater, ViewGroup containerGroup, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_carpool_order_detail, containerGroup, false);
    // Both holders get the presenter and this fragment, so their controls can call back into
    // either one.
    ongoingHolder = new CarpoolDetailOngoingHolder(rootView.findViewById(R.id.ll_order_ongoing), presenter, this);
    completedHolder = new CarpoolDetailCompletedHolder(rootView.findViewById(R.id.ll_order_completed), presenter, this);
    // Set before register and before the reload in onResume, both of which compare against or send
    // this id.
    presenter.setOrderId(getArguments().getString("ORDER_UUID"));
    registerNetworkReceiver();
    presenter.register();
    return rootView;
  }

  /**
   * Undoes the receiver and event-bus registration made in onCreateView.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    unregisterNetworkReceiver();
    presenter.unregister();
  }

  @Override public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    // The presenter reloads the order detail each time the fragment resumes.
    presenter.onResume();
  }

  NetworkChangeReceiver networkReceiver;

  /**
   * Each connectivity broadcast is handled by onNetworkChanged.
   */
  private class NetworkChangeReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      onNetworkChanged();
    }
  }
}
