/*
 * Declares the carpool requests that CarpoolRepository implements, each returning an RxJava
 * observable of an entity, a list of entities or a plain string reply.
 */
package com.syrelio.driver.data.carpool;

import com.syrelio.driver.data.entity.CarpoolOrderEntity;
import com.syrelio.driver.data.entity.LineCityEntity;
import com.syrelio.driver.data.entity.LineListEntity;
import com.syrelio.driver.data.entity.QueueEntity;

import java.util.List;

import rx.Observable;

/**
 * 顺风车相关接口
 */
public interface CarpoolSource {
    /**
     * Takes latitude before longitude; the implementation reorders them for the API call.
     */
    Observable<List<LineCityEntity>> reqCarpoolLineCity(double latitude, double longitude);
    /**
     * The implementation names this token parameter cid and passes it on unchanged.
     */
    Observable<String> reqCarpoolOnDuty(double latitude, double longitude, String token);
    Observable<List<CarpoolOrderEntity>> reqCarpoolOrderList(int page);
    Observable<List<LineListEntity>> reqCarpoolgetLineList(String cityId);
    Observable<CarpoolOrderEntity> reqCompleteOrder(String uuId);
    Observable<CarpoolOrderEntity> reqDetailOrder(String uuid);
    Observable<List<CarpoolOrderEntity>> reqHomeOrder();
    Observable<String> reqOffQueue();
    Observable<String> reqOnQueue(double latitude, double longitude, String token);
    Observable<QueueEntity> reqQueueStatus();
    Observable<CarpoolOrderEntity> reqStartOrder(String orderId);
}
