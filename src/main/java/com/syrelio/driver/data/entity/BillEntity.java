/*
 * One page of the account detail list as the server returns it, with public fields mapped straight
 * from JSON.
 */
package com.syrelio.driver.data.entity;

import java.util.List;

/**
 * One page of account details (token/accDetail/list.yueyue): the header total for the chosen
 * period and the entries of the page. list may be null when the server omits it.
 */
public class BillEntity {

    /**
     * Header text for the period, for example the sum of the period's income, as the server
     * formats it.
     */
    public String total;

    /**
     * Entries of the page; check for null before iterating.
     */
    public List<BillItemEntity> list;
}
