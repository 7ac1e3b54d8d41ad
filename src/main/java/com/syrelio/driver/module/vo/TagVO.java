package com.syrelio.driver.module.vo;

import com.syrelio.driver.data.entity.TagEntity;

/**
 * An evaluation tag and how many times passengers gave it.
 */
public class TagVO {

    public String title;

    public int number;

    public static TagVO createFrom(TagEntity entity) {
        TagVO vo = new TagVO();
        if (entity == null) {
            return vo;
        }
        vo.title = entity.tagName;
        vo.number = entity.tagCount;
        return vo;
    }
}
