/*
 * Converts a comment entity into a list item through a fastjson round trip, taking createTime into
 * date and content as it is. A null entity gives an empty item with date 0.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.CommentEntity;

public class CommentVO {
    //    时间
    @JSONField(name = "createTime")
    public long date;
    //    留言
    @JSONField(name = "content")
    public String content;

    public static CommentVO createFrom(CommentEntity commentEntity) {
        if (commentEntity == null) {
            return new CommentVO();
        }
        String jsonString = JSON.toJSONString(commentEntity);
        return JSON.parseObject(jsonString, CommentVO.class);
    }
}
