/*
 * Fetches data for the fragment screen and pushes it into the view. loadData reads a config entity
 * and shows its message and invite. refresh loads user info when the user is logged in, mapped
 * through MineVO, then asks for an invitation state for the last known location's area code. Each
 * request runs through RxUtil.applySchedulers and delivers its result through a view callback.
 * Only the user info subscription is added to the inherited subscriptions.
 */
package com.syrelio.driver.module.main.mine;

import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.entity.GovernEntity;
import com.syrelio.driver.data.entity.InvitationEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.MineVO;

import javax.inject.Inject;

import rx.Observable;

public class MinePresenter extends BasePresenter implements MineContract.Presenter {

  private final MineContract.View view;

  private final UserRepository userRepository;

  private final ConfigRepository configRepository;

  private final OrderRepository orderRepository;

  private final AMapManager aMapManager;

  @Inject
  MinePresenter(MineContract.View view, UserRepository userRepository,
                ConfigRepository configRepository, OrderRepository orderRepository
          , AMapManager aMapManager) {
    this.view = view;
    this.userRepository = userRepository;
    this.configRepository = configRepository;
    this.orderRepository = orderRepository;
    this.aMapManager = aMapManager;
  }


  /**
   * Errors are only logged with KLog, so on failure the view keeps whatever it already shows.
   */
  @Override
  public void loadData() {
    Observable<GovernEntity> observable = configRepository
            .getGovern()
            .compose(RxUtil.applySchedulers());

    observable.subscribe(data -> {
      view.showMessage(data.getMessage());
      view.showInvite(data.getInvite());
    }, KLog::e);
  }

  @Override
  public void refresh() {
    // When not logged in, no user info is requested and the view's mine section is left untouched.
    if (userRepository.isLogin()) {
      Observable<MineVO> observable = userRepository
              .getUserInfo()
              .map(MineVO::createFrom)
              .compose(RxUtil.applySchedulers());

      // Network failures go to the shared handleError with the network_error string, passing the
      // view and userRepository along.
      subscriptions.add(observable.subscribe(view::showMine, error ->
              handleError(error, R.string.network_error, view, userRepository)));
    }

    // Needs both a last location and its area code; otherwise the invitation query is skipped, and
    // it does not depend on login.
    if (aMapManager.getLastLocation()!=null&&aMapManager.getLastLocation().getAdCode()!=null){
      Observable<InvitationEntity> isInvitation = orderRepository.isInvitation(aMapManager.getLastLocation().getAdCode()).compose(RxUtil.applySchedulers());
      isInvitation.subscribe(view::showInvitation, KLog::e);
    }
  }

  /**
   * Adds nothing beyond the base class teardown.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
