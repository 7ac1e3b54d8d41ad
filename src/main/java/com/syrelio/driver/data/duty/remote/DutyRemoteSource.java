/*
 * Forwards duty and listener-setting requests to DriverApi and returns its Observables unchanged.
 * Status queries send the driver type from AppConfig. On-duty and off-duty calls send the given
 * coordinates and vehicle type. The accessor and storage methods return null or do nothing here,
 * because the repository sends those calls to the local source.
 */
package com.syrelio.driver.data.duty.remote;

import com.syrelio.driver.api.DriverApi;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.data.duty.DutySource;
import com.syrelio.driver.data.entity.OrderListenerEntity;

import javax.inject.Inject;

import rx.Observable;

public class DutyRemoteSource implements DutySource {

    private DriverApi mDriverApi;

    @Inject
    public DutyRemoteSource(DriverApi api) {
        mDriverApi = api;
    }

    @Override
    public Boolean isWork() {
        return null;
    }

    /**
     * The cloudUpdate flag is not used; the driver type always comes from AppConfig. Replies "2"
     * on duty, "1" off duty.
     */
    @Override
    public Observable<String> reqDutyStatus(boolean cloudUpdate) {
        return mDriverApi.queryWorkStatus(AppConfig.getDriverType());
    }

    @Override
    public Observable<String> reqOffDuty(double lat, double lng, String vehicleType) {
        // lat goes before lng, in the same order as the interface parameters.
        return mDriverApi.goOffWork(lat, lng ,vehicleType);
    }

    @Override
    public Observable<String> reqOnDuty(double lat, double lng, String vehicleType) {
        return mDriverApi.goOnWork(lat, lng,vehicleType);
    }

    @Override
    public Observable<String> reqSaveListenerSetting(int switzhOff, String value, String id) {
        // switzhOff, value and id reach setRemind in the same order, so the int comes first.
        return mDriverApi.setRemind(switzhOff, value, id);
    }

    @Override
    public void saveListenerSetting(String currentOrderUuid, OrderListenerEntity entity) {

    }

    @Override
    public OrderListenerEntity getListenerSetting(String currentOrderUuid) {
        return null;
    }

    @Override
    public void setWorkStatus(Boolean work) {

    }

    @Override
    public Observable<OrderListenerEntity> reqListenerSetting(String id) {
        return null;
    }
}
