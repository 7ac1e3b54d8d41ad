/*
 * Builds the rating summary from an EvaluateEntity. The scores and the order count are copied, and
 * each tag is converted through TagVO.createFrom in its original order. A null entity leaves every
 * number at zero and tags empty.
 */
package com.syrelio.driver.module.vo;

import com.syrelio.driver.data.entity.CommonStarCountDtoEntity;
import com.syrelio.driver.data.entity.EvaluateEntity;
import com.syrelio.driver.data.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's rating summary. tags is never null; commonStarCountDto may be.
 */
public class EvaluationVO {

    public float averageScore;

    public double cumulativeScore;

    public int cumulativeOrder;

    public CommonStarCountDtoEntity commonStarCountDto;

    public List<TagVO> tags = new ArrayList<>();

    public static EvaluationVO createFrom(EvaluateEntity entity) {
        EvaluationVO vo = new EvaluationVO();
        if (entity == null) {
            return vo;
        }
        vo.averageScore = entity.averageScore;
        vo.cumulativeScore = entity.cumulativeScore;
        vo.cumulativeOrder = entity.cumulativeOrder;
        // The star counts object is shared with the entity, not copied, so a change through one
        // reference shows in the other.
        vo.commonStarCountDto = entity.commonStarCountDto;
        if (entity.tags != null) {
            for (TagEntity tag : entity.tags) {
                vo.tags.add(TagVO.createFrom(tag));
            }
        }
        return vo;
    }
}
