/*
 * Copies one FeedBackEntity into a list row, renaming replyContent to reply. A null entity gives a
 * row with null text and createTime 0. isOpen is never set here, so every row created this way
 * starts collapsed.
 */
package com.syrelio.driver.module.vo;

import com.syrelio.driver.data.entity.FeedBackEntity;

/**
 * One feedback of the driver with the service's reply. isOpen is the list's expanded state and
 * starts closed.
 */
public class FeedbackVO {

    public String uuid;

    public String title;

    public String content;

    /**
     * 回复内容, null or empty while unanswered
     */
    public String reply;

    public long createTime;

    public boolean isOpen;

    public static FeedbackVO createFrom(FeedBackEntity entity) {
        FeedbackVO vo = new FeedbackVO();
        if (entity == null) {
            return vo;
        }
        vo.uuid = entity.uuid;
        vo.title = entity.title;
        vo.content = entity.content;
        vo.reply = entity.replyContent;
        vo.createTime = entity.createTime;
        return vo;
    }
}
