/*
 * Converts an AssessmentEntity into the statistics screen's fields, with createFrom copying each
 * value under its screen name. A null entity still yields an object: the counts and amounts are
 * zero, order_probability is null and average_score is "0".
 */
package com.syrelio.driver.module.vo;

import com.syrelio.driver.data.entity.AssessmentEntity;

/**
 * Assessment figures of a period, named as the statistics screen shows them.
 */
public class AssessmentStatisticalVO {
    /**
     * 订单总数
     */
    public int order_count;
    /**
     * 完成单数
     */
    public int complete_order_count;
    /**
     * 成单率, as the server formats it
     */
    public String order_probability;
    /**
     * 订单流水（元）
     */
    public double order_recode;
    /**
     * 收入流水（元）
     */
    public double income_recode;
    /**
     * 平均分, as text
     */
    public String average_score;
    /**
     * 投诉次数
     */
    public int complaints_count;

    /**
     * Copies fields by hand because the names differ. Null input gives zeros, with "0" as the
     * average score.
     */
    public static AssessmentStatisticalVO createFrom(AssessmentEntity entity) {
        AssessmentStatisticalVO vo = new AssessmentStatisticalVO();
        if (entity == null) {
            vo.average_score = "0";
            return vo;
        }
        vo.order_count = entity.allOrderCount;
        vo.complete_order_count = entity.successOrderCount;
        // The rate is passed through as the server's string; it is not computed from the two
        // counts.
        vo.order_probability = entity.successOrderRate;
        vo.order_recode = entity.orderFlow;
        vo.income_recode = entity.incomeFlow;
        // String.valueOf turns the score into text in Java's default formatting for whatever type
        // averageScore has.
        vo.average_score = String.valueOf(entity.averageScore);
        vo.complaints_count = entity.complainCnt;
        return vo;
    }
}
