/*
 * A passenger profile held in public fields. The numeric fields are boxed Integer or Double, so
 * unset values are null rather than 0.
 */
package com.syrelio.driver.data.entity;

public class PassengerEntity {

    public String uuid;
    public String nickname;
    public Integer sex;
    public String mobile;
    public String face;
    public Integer status;
    public Integer isFirst;
    public Integer orderCount;
    public String abortRemark;
    public String token;
    public Integer point;
    public Double balance;
}
