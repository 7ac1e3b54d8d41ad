/*
 * Combines an in-memory duty flag with server calls behind DutySource, as one injected instance.
 * Reads of the flag and of stored listener settings go to the local source. On-duty, off-duty,
 * status queries and setting saves go to the remote source. Each successful remote duty call
 * writes its outcome back through setWorkStatus, so later isWork and local reqDutyStatus answers
 * follow the last server reply or on/off request.
 */
package com.syrelio.driver.data.duty;

import com.syrelio.driver.data.duty.local.DutyLocalSource;
import com.syrelio.driver.data.duty.remote.DutyRemoteSource;
import com.syrelio.driver.data.entity.OrderListenerEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class DutyRepository implements DutySource {

    private DutyLocalSource mLocalSource;

    private DutyRemoteSource mRemoteSource;

    @Inject
    public DutyRepository(DutyLocalSource localSource, DutyRemoteSource remoteSource) {
        mLocalSource = localSource;
        mRemoteSource = remoteSource;
    }

    @Override
    public OrderListenerEntity getListenerSetting(String key) {
        return mLocalSource.getListenerSetting(key);
    }

    @Override
    public Boolean isWork() {
        return mLocalSource.isWork();
    }

    // 状态 "2" 表示出车中
    @Override
    public Observable<String> reqDutyStatus(boolean cloudUpdate) {
        // With cloudUpdate true the server is always asked. Each status string it emits sets the
        // local flag to true only when it equals "2", so "1" or any other value stores false.
        if (cloudUpdate) {
            return mRemoteSource.reqDutyStatus(true).doOnNext(workStatus -> mLocalSource.setWorkStatus("2".equals(workStatus)));
        }
        // Otherwise the local value is used; only while it is unknown is the server asked, and its
        // reply is written back to the local flag.
        return mLocalSource.reqDutyStatus(false).switchIfEmpty(mRemoteSource.reqDutyStatus(true).doOnNext(workStatus -> mLocalSource.setWorkStatus("2".equals(workStatus))));
    }

    @Override
    public Observable<OrderListenerEntity> reqListenerSetting(String id) {
        return mRemoteSource.reqListenerSetting(id);
    }

    @Override
    public Observable<String> reqOffDuty(double lat, double lng, String vehicleType) {
        // The flag changes only in doOnNext, after the server emits a reply. If the request
        // errors, doOnNext never runs and the previous local state stays.
        return mRemoteSource.reqOffDuty(lat, lng ,vehicleType).doOnNext(s -> mLocalSource.setWorkStatus(false));
    }

    @Override
    public Observable<String> reqOnDuty(double lat, double lng, String vehicleType) {
        // As with going off duty, true is stored only after a reply arrives, not when the request
        // is sent.
        return mRemoteSource.reqOnDuty(lat, lng ,vehicleType).doOnNext(s -> mLocalSource.setWorkStatus(true));
    }

    @Override
    public Observable<String> reqSaveListenerSetting(int switzhOff, String value, String id) {
        return mRemoteSource.reqSaveListenerSetting(switzhOff, value, id);
    }

    @Override
    public void saveListenerSetting(String id, OrderListenerEntity entity) {
        mLocalSource.saveListenerSetting(id, entity);
    }

    @Override
    public void setWorkStatus(Boolean work) {
        mLocalSource.setWorkStatus(work);
    }
}
