package com.syrelio.driver.config;

/**
 * Values of DriverEntity.isFirst in the login reply.
 */
public interface LoginStatus {
    /**
     * 首次登录，需先验证身份并重设密码
     */
    Integer IS_FIRST = 1;
}
