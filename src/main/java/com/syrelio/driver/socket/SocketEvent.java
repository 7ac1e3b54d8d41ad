/*
 * Event tagged with an integer code and up to three untyped payload objects. Each constructor only
 * forwards its arguments unchanged to the matching BaseEvent constructor.
 */
package com.syrelio.driver.socket;

import com.syrelio.driver.event.BaseEvent;

public class SocketEvent extends BaseEvent {

    /**
     * Listeners tell events apart by code alone, so a new constant must not reuse an existing
     * value.
     */
    public static final int EVENT_CODE_ONE = 1;
    public static final int EVENT_CODE_TWO = 2;

    /**
     * 返回乘客来电通话记录
     */
    public static final int EVENT_CODE_101 = 101;
    /**
     * 有新通知
     */
    public static final int EVENT_CODE_102 = 102;
    /**
     * 系统任务状态变更提醒（新增或废弃）
     */
    public static final int EVENT_CODE_103 = 103;
    /**
     * 重发登录信息
     */
    public static final int EVENT_CODE_104 = 104;
    /**
     * 司机端有一个未完成的订单更新
     */
    public static final int EVENT_CODE_105 = 105;
    /**
     * 司机被移入黑名单
     */
    public static final int EVENT_CODE_106 = 106;

    /**
     * 乘客取消订单
     */
    public static final int EVENT_CODE_108 = 108;
    /**
     * 拼车取消成功
     */
    public static final int EVENT_CODE_109 = 109;

    public SocketEvent(int eventCode) {
        super(eventCode);
    }

    public SocketEvent(int eventCode, Object data) {
        super(eventCode, data);
    }

    public SocketEvent(int eventCode, Object data, Object data1) {
        super(eventCode, data, data1);
    }

    /**
     * The payloads are positional: the meaning of data, data1 and data2 is fixed by whoever posts
     * each code, and the receiver must read them in the same order.
     */
    public SocketEvent(int eventCode, Object data, Object data1, Object data2) {
        super(eventCode, data, data1, data2);
    }
}
