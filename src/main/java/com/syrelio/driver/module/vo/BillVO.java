/*
 * Builds one bill page from a BillEntity, converting each item in order through
 * BillItemVO.createFrom. A null entity or a null list gives an empty bills list, and a null entity
 * also leaves total null.
 */
package com.syrelio.driver.module.vo;

import com.syrelio.driver.data.entity.BillEntity;
import com.syrelio.driver.data.entity.BillItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the bill list with the period's header total. bills is never null.
 */
public class BillVO {

    public String total;

    public List<BillItemVO> bills = new ArrayList<>();

    public static BillVO createFrom(BillEntity entity) {
        BillVO vo = new BillVO();
        if (entity == null) {
            return vo;
        }
        vo.total = entity.total;
        if (entity.list != null) {
            for (BillItemEntity item : entity.list) {
                vo.bills.add(BillItemVO.createFrom(item));
            }
        }
        return vo;
    }
}
