/*
 * Public string switches with upper-case names, left uninterpreted by this class.
 */
package com.syrelio.driver.data.entity;

public class SwitchEntity {


    public String ALI_PAY;
    public String BALANCE_PAY;
    public String DRIVER_PAY;
    public String DRIVER_REGISTER;
    public String WECHAT_PAY;
}
