package com.syrelio.driver.module.vo;

import com.syrelio.driver.data.entity.QueueEntity;

/**
 * Carpool queue state: onQueue 1 = queued, a missing value reads as 0 (not queued).
 */
public class QueueVO {

    public int onQueue;

    public static QueueVO createFrom(QueueEntity entity) {
        QueueVO vo = new QueueVO();
        if (entity != null && entity.onQueue != null) {
            vo.onQueue = entity.onQueue;
        }
        return vo;
    }
}
