package com.syrelio.driver.data.entity;

/**
 * Public-field pair holding a key string and its value, the value kept in the field named valule.
 */
public class ConfigEntity {

    public String key;
    public String valule;
}
