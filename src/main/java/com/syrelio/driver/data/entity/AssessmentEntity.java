/*
 * Plain public-field record of a driver's work statistics. Times are long values, counts are int,
 * and mileage and money are double. onlineMileage, successOrderRate and createTime are kept as
 * strings.
 */
package com.syrelio.driver.data.entity;

public class AssessmentEntity {
    public String uuid;
    public String driverUuid;
    public long onWorkTime;
    public long offWorkTime;
    public long onbanTime;
    public long onserviceTime;
    public long onlineTime;
    public String onlineMileage;
    public double serviceMileage;
    public int orderCount;
    public double orderIncome;
    public int complainCnt;
    public String successOrderRate;
    public double orderFlow;
    public int allOrderCount;
    public double incomeFlow;
    public double averageScore;
    public int successOrderCount;
    public String createTime;

}
