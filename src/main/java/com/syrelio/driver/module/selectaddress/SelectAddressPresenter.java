/*
 * Drives the address screen. loadCurrentCity shows the cached location's city or, when there is
 * none, waits for a fresh location fix. search turns the map manager's places into AddressVO rows
 * and keeps at most one search in flight, tracked in searchSubscription. Both kinds of work are
 * added to the inherited subscriptions, and failures go to showError with the search error text.
 */
package com.syrelio.driver.module.selectaddress;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.module.selectaddress.vo.AddressVO;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Address search: the places come from the map SDK's keyword search, limited to one city.
 */
public class SelectAddressPresenter extends BasePresenter implements SelectAddressContract.Presenter {

    private final SelectAddressContract.View view;
    private final AMapManager aMapManager;

    /**
     * The search still running, cancelled when a newer keyword arrives so results never come back
     * out of order.
     */
    private Subscription searchSubscription;

    @Inject
    public SelectAddressPresenter(SelectAddressContract.View view, AMapManager aMapManager) {
        this.view = view;
        this.aMapManager = aMapManager;
    }

    @Override
    public void loadCurrentCity() {
        // A cached fix that has a city answers at once, without starting a location request.
        AMapLocation location = aMapManager.getLastLocation();
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            view.showCity(location.getCity());
            return;
        }
        // No fix cached yet: ask the location client once.
        subscriptions.add(aMapManager.getMyLocation()
                .compose(RxUtil.applySchedulers())
                .subscribe(myLocation -> view.showCity(myLocation.getCity()),
                        throwable -> showError(throwable, R.string.search_address_error, view)));
    }

    @Override
    public void search(String keyword, String city) {
        // The earlier search is dropped before anything else, so a blank keyword also stops a
        // search that is still running.
        if (searchSubscription != null) {
            subscriptions.remove(searchSubscription);
            searchSubscription = null;
        }
        // An empty or null keyword never reaches the map search. hideProgress clears any spinner
        // left by the dropped search, and the empty list clears the rows.
        if (TextUtils.isEmpty(keyword)) {
            view.hideProgress();
            view.showAddresses(new ArrayList<>());
            return;
        }
        // Each place maps to one AddressVO, and toList gathers them into a single list, so the
        // view gets one showAddresses call per search. The spinner is shown on subscribe and
        // hidden after either the result or the error.
        searchSubscription = aMapManager.search(keyword, city)
                .flatMapIterable(list -> list)
                .map(AddressVO::fromEntity)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(view::hideProgress)
                .subscribe(view::showAddresses,
                        throwable -> showError(throwable, R.string.search_address_error, view));
        // It is also added to the shared set, alongside the location request.
        subscriptions.add(searchSubscription);
    }
}
