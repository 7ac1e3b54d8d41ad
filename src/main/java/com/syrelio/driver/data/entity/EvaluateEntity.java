package com.syrelio.driver.data.entity;

import java.util.List;

/**
 * The driver's rating summary (token/user/findEvaluateData.yueyue).
 */
public class EvaluateEntity {

    /**
     * 平均分
     */
    public float averageScore;

    /**
     * 累计评分
     */
    public double cumulativeScore;

    /**
     * 累计评价单数
     */
    public int cumulativeOrder;

    /**
     * Orders per star count; may be null.
     */
    public CommonStarCountDtoEntity commonStarCountDto;

    /**
     * Evaluation tags with their counts; may be null.
     */
    public List<TagEntity> tags;
}
