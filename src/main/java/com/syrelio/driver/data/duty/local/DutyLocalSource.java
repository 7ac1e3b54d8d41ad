/*
 * Keeps the duty flag in memory and stores listener settings through mSP under the key "set-" plus
 * the id. The flag starts null, meaning unknown, until setWorkStatus is called. reqDutyStatus
 * turns the flag into "2" or "1", or completes empty while it is unknown, and the repository uses
 * that empty case to fall back to the server.
 */
package com.syrelio.driver.data.duty.local;

import android.text.TextUtils;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.duty.DutySource;
import com.syrelio.driver.data.entity.OrderListenerEntity;

import javax.inject.Inject;

import rx.Observable;

public class DutyLocalSource implements DutySource {

    private Boolean mWork; // 工作状态， null-未知

    private SP mSP;

    @Inject
    public DutyLocalSource(SP sp) {
        mSP = sp;
    }

    @Override
    public OrderListenerEntity getListenerSetting(String currentOrderUuid) {
        // An empty or null id yields a fresh default entity without a lookup, and so does a key
        // with nothing stored, so this method never returns null.
        if (TextUtils.isEmpty(currentOrderUuid)) {
            return new OrderListenerEntity();
        }
        OrderListenerEntity entity = mSP.getObject("set-" + currentOrderUuid, OrderListenerEntity.class);
        return entity == null ? new OrderListenerEntity() : entity;
    }

    @Override
    public Boolean isWork() {
        return mWork;
    }

    @Override
    public Observable<String> reqDutyStatus(boolean cloudUpdate) {
        // Completing without items, instead of emitting a value, is what lets the repository's
        // switchIfEmpty ask the server.
        if (mWork == null) {
            return Observable.empty();
        }
        return Observable.just(mWork ? "2" : "1");
    }

    @Override
    public Observable<String> reqOffDuty(double lat, double lng, String vehicleType) {
        return null;
    }

    @Override
    public Observable<String> reqOnDuty(double lat, double lng, String vehicleType) {
        return null;
    }

    @Override
    public Observable<String> reqSaveListenerSetting(int switzhOff, String value, String id) {
        return null;
    }

    @Override
    public void saveListenerSetting(String id, OrderListenerEntity entity) {
        // A null entity or an empty id is skipped, so nothing is written under a bare "set-" key.
        if (entity == null) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        mSP.putObject("set-" + id, entity);
    }

    @Override
    public void setWorkStatus(Boolean work) {
        mWork = work;
    }

    @Override
    public Observable<OrderListenerEntity> reqListenerSetting(String id) {
        return null;
    }
}
