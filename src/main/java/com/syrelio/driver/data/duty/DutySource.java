/*
 * Contract shared by the repository and both of its sources. It has synchronous accessors for the
 * duty flag and per-id listener settings, and Observable requests for duty status, going on or off
 * duty, and saving or fetching settings. The local and remote sources each serve part of it, and
 * the repository picks which one handles each call.
 */
package com.syrelio.driver.data.duty;

import com.syrelio.driver.data.entity.OrderListenerEntity;

import rx.Observable;

public interface DutySource {

    Boolean isWork();

    Observable<String> reqDutyStatus(boolean cloudUpdate);

    Observable<String> reqOnDuty(double lat, double lng, String vehicleType);

    Observable<String> reqOffDuty(double lat, double lng, String vehicleType);

    Observable<String> reqSaveListenerSetting(int switchOff, String value, String currentOrderUuid);

    void setWorkStatus(Boolean work);

    void saveListenerSetting(String currentOrderUuid, OrderListenerEntity entity);

    OrderListenerEntity getListenerSetting(String currentOrderUuid);

    Observable<OrderListenerEntity> reqListenerSetting(String currentOrderUuid);
}
