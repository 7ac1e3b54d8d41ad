/*
 * Fetches line cities near the driver's stored position, and the queue for a chosen city, from
 * CarpoolRepository. It converts each raw item to its view object and hands the finished list to
 * the view. Errors from either request go to the inherited handleError. Between register and
 * unregister it also listens on the default EventBus for queue-update events, and it answers each
 * one by asking the view to reload its current city.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.UpdataQueuelListEvent;
import com.syrelio.driver.module.vo.LineCityVO;
import com.syrelio.driver.module.vo.LineListVO;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarpoolQueueDetailPresenter extends BasePresenter implements CarpoolQueueDetailContract.Presenter {
    private final CarpoolQueueDetailContract.View view;
    private final UserRepository userRepository;
    private final CarpoolRepository carpoolRepository;

    @Inject
    public CarpoolQueueDetailPresenter(CarpoolQueueDetailContract.View view, CarpoolRepository carpoolRepository, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.carpoolRepository = carpoolRepository;
    }

    @Override
    public void register() {
        // Paired with unregister in the fragment's onDestroy; EventBus rejects registering the
        // same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadLineList(String uuid) {
        // The status text switches to loading before the request goes out, and showLineList later
        // replaces it.
        view.showLoading();
        // Flattens the response list, maps each entry through LineListVO.createFrom and collects
        // the results back into one list, so the view receives a single list per request; the
        // subscription joins the inherited collection.
        subscriptions.add(carpoolRepository.reqCarpoolgetLineList(uuid)
                .flatMapIterable(list -> list)
                .map(LineListVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(list -> view.showLineList(list), throwable -> {
                    handleError(throwable, view, userRepository);
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadLineCities() {
        // Both coordinates come from the repository's stored position, and the same flatten, map
        // and collect chain as loadLineList builds LineCityVO items.
        subscriptions.add(carpoolRepository.reqCarpoolLineCity(userRepository.getLatLng().latitude, userRepository.getLatLng().longitude)
                .flatMapIterable(list -> list)
                .map(LineCityVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(list -> view.showLineCities(list), throwable -> {
                    handleError(throwable, view, userRepository);
                }));
    }

    @Override
    public String getDriverUuid() {
        return userRepository.getLocalDriverUuid();
    }

    /*
    接收排队列表更新通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataQueueList(UpdataQueuelListEvent event) {
        view.refreshList();
    }
}
