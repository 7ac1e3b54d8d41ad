/*
 * Public-field daily driver summary. onlineTime is a Long and orderIncome a Double, while the
 * other times, mileages and complainCnt are strings.
 */
package com.syrelio.driver.data.entity;

public class HomePageEntity{
    public Long onlineTime;
    public String onWorkTime;
    public String offWorkTime;
    public String onbanTime;
    public String onserviceTime;
    public String onlineMileage;
    public String serviceMileage;
    public Integer orderCount;
    public Double orderIncome;
    public String complainCnt;
    public String workday;
    public String uuid;
    public String driverUuid;
    public String createTime;
}
