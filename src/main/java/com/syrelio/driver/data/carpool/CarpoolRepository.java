/*
 * Carpool data source that forwards each request straight to CarpoolApi and returns its observable
 * unchanged. It covers line cities, going on duty, order lists and details, starting and
 * completing orders, and joining, leaving and checking the queue. Nothing is cached or transformed
 * here, so threading and error handling fall to subscribers.
 */
package com.syrelio.driver.data.carpool;

import com.syrelio.driver.api.CarpoolApi;
import com.syrelio.driver.data.entity.CarpoolOrderEntity;
import com.syrelio.driver.data.entity.LineCityEntity;
import com.syrelio.driver.data.entity.LineListEntity;
import com.syrelio.driver.data.entity.QueueEntity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 顺风车功能Repository
 */
@Singleton
public class CarpoolRepository implements CarpoolSource {
    private CarpoolApi mCarpoolApi;

    @Inject
    public CarpoolRepository(CarpoolApi carpoolApi){
        mCarpoolApi = carpoolApi;
    }

    @Override
    public Observable<List<LineCityEntity>> reqCarpoolLineCity(double latitude, double longitude) {
        // getSites takes longitude before latitude, so the arguments are swapped relative to this
        // method's signature.
        return mCarpoolApi.getSites(longitude,latitude);
    }

    @Override
    public Observable<String> reqCarpoolOnDuty(double latitude, double longitude, String cid) {
        // The value named token in CarpoolSource arrives here as cid and is passed to goOnWork as
        // is.
        return mCarpoolApi.goOnWork(latitude,longitude,cid);
    }

    @Override
    public Observable<List<CarpoolOrderEntity>> reqCarpoolOrderList(int page) {
        return mCarpoolApi.listOrders(page);
    }

    @Override
    public Observable<List<LineListEntity>> reqCarpoolgetLineList(String cid) {
        // cid is the value CarpoolSource calls cityId.
        return mCarpoolApi.listQueueLines(cid);
    }

    @Override
    public Observable<CarpoolOrderEntity> reqCompleteOrder(String uuid) {
        return mCarpoolApi.completeOrder(uuid);
    }

    @Override
    public Observable<CarpoolOrderEntity> reqDetailOrder(String uuid) {
        return mCarpoolApi.getOrderInfo(uuid);
    }

    @Override
    public Observable<List<CarpoolOrderEntity>> reqHomeOrder() {
        return mCarpoolApi.getHomeOrders();
    }

    @Override
    public Observable<String> reqOffQueue() {
        return mCarpoolApi.leaveQueue();
    }

    @Override
    public Observable<String> reqOnQueue(double latitude, double longitude, String cid) {
        return mCarpoolApi.uploadQueue(latitude,longitude,cid);
    }

    @Override
    public Observable<QueueEntity> reqQueueStatus() {
        return mCarpoolApi.getQueueStatus();
    }

    @Override
    public Observable<CarpoolOrderEntity> reqStartOrder(String uuid) {
        return mCarpoolApi.startOrder(uuid);
    }
}
