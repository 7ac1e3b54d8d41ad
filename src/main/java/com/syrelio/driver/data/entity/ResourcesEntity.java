/*
 * A city entry for the indexablerv list library. It implements IndexableEntity so the library can
 * order entries by the text that getFieldIndexBy returns, and the library writes values back
 * through the two setFieldIndex setters.
 */
package com.syrelio.driver.data.entity;

import me.yokeyword.indexablerv.IndexableEntity;

public class ResourcesEntity implements IndexableEntity {

    private String uuid;
    private String cityID;
    private String name;
    private String pinyin;
    private Integer typeTripNew;

    public String getCityID() {
        return cityID;
    }

    /**
     * Returns name unchanged except for five exact city names. For those it returns the name with
     * a leading #romanization# tag. A null name comes back as null, because each equals check is
     * called on the literal.
     */
    @Override
    public String getFieldIndexBy() {
        String pinyinName = name;
        if("重庆市".equals(name)){//特殊处理一下重庆的拼音
            pinyinName = "#chongqingshi#重庆市";
        }
        if("长春市".equals(name)){//特殊处理一下长春的拼音
            pinyinName = "#changchunshi#长春市";
        }
        if("长治市".equals(name)){//特殊处理一下长治的拼音
            pinyinName = "#changzhishi#长治市";
        }
        if("长沙市".equals(name)){//特殊处理一下长沙的拼音
            pinyinName = "#changshashi#长沙市";
        }
        if("厦门市".equals(name)){//特殊处理一下厦门的拼音
            pinyinName = "#xiamengshi#厦门市";
        }
        return pinyinName;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public Integer getTypeTripNew() {
        return typeTripNew;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setTypeTripNew(Integer typeTripNew) {
        this.typeTripNew = typeTripNew;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Overwrites name itself, so getName and later getFieldIndexBy calls see the new value. A
     * value that already carries the # tag matches no special case and is returned as given.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    /**
     * Stores the value the library supplies. getPinyin then returns it, and nothing here derives
     * it.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
