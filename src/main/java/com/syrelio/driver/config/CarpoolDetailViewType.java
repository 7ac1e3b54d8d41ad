/*
 * Turns an integer carpool detail status into an enum whose toString gives its Chinese display
 * label.
 */
package com.syrelio.driver.config;

public enum CarpoolDetailViewType {

    /**
     * 待出发
     */
    ARRANGE("待出发"),
    /**
     * 行程中
     */
    ON_GOING("行程中"),
    /**
     * 已完成
     */
    COMPLETED("已完成"),
    /**
     * 已评价
     */
    EVALUATE("已评价"),
    /**
     * 已取消
     */
    CANCELED("已取消");

    private String name;

    CarpoolDetailViewType(String name) {
        this.name = name;
    }

    /**
     * Codes 1 to 5 map in order to ARRANGE through CANCELED. Any other value, such as 0 or 6,
     * returns null, so callers must check for null.
     */
    public static CarpoolDetailViewType getType(int carpoolOrderStatusView) {
        switch (carpoolOrderStatusView) {
            case 1:
                return ARRANGE;
            case 2:
                return ON_GOING;
            case 3:
                return COMPLETED;
            case 4:
                return EVALUATE;
            case 5:
                return CANCELED;
            default:
                return null;
        }
    }

    /**
     * Returns the Chinese label instead of the constant name, so string concatenation shows the
     * label while name() still gives ARRANGE and the like.
     */
    @Override
    public String toString() {
        return name;
    }
}
