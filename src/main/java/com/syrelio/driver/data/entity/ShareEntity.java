/*
 * Holds one share configuration as a mutable bean. Each private field has a getter and setter that
 * only read or assign it. The link fields, sidebar text, identifiers and int codes are stored
 * independently, with no validation, defaults or cross-field rules, so whatever a caller or
 * deserializer puts in is exactly what comes out.
 */
package com.syrelio.driver.data.entity;

public class ShareEntity {

    private String uuid;
    private String appid;
    private String agentUuid;
    /**
     * clientSide, status and version are primitive ints that read 0 until set. That default cannot
     * be told apart from an explicit 0.
     */
    private int clientSide;
    private String groupCode;
    private String companyUuid;
    private String linkTitle;
    private String linkContent;
    /**
     * linkUrl and linkImg are kept as raw strings. Nothing here checks that either one is a
     * well-formed URL before callers use it.
     */
    private String linkUrl;
    private String linkImg;
    /**
     * sidebarTitle and sidebarSubTitle are separate from linkTitle and linkContent. Setting one
     * pair leaves the other unchanged.
     */
    private String sidebarTitle;
    private String sidebarSubTitle;
    private String createdBy;
    private int status;
    /**
     * No code here compares or increments version. It is only stored and returned.
     */
    private int version;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAgentUuid() {
        return agentUuid;
    }

    public void setAgentUuid(String agentUuid) {
        this.agentUuid = agentUuid;
    }

    public int getClientSide() {
        return clientSide;
    }

    public void setClientSide(int clientSide) {
        this.clientSide = clientSide;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getCompanyUuid() {
        return companyUuid;
    }

    public void setCompanyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkImg() {
        return linkImg;
    }

    public void setLinkImg(String linkImg) {
        this.linkImg = linkImg;
    }

    public String getSidebarTitle() {
        return sidebarTitle;
    }

    public void setSidebarTitle(String sidebarTitle) {
        this.sidebarTitle = sidebarTitle;
    }

    public String getSidebarSubTitle() {
        return sidebarSubTitle;
    }

    public void setSidebarSubTitle(String sidebarSubTitle) {
        this.sidebarSubTitle = sidebarSubTitle;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
