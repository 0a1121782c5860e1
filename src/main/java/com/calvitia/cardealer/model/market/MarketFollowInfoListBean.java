/*
 * Mutable record for one follow-up entry. Ids are plain ints and every time value is kept as a raw
 * String, so nothing here parses, validates or orders dates. Each setter stores its argument as
 * given, including null or an empty string.
 */
package com.calvitia.cardealer.model.market;

//营销跟进信息
public class MarketFollowInfoListBean {

    private String account;
    /**
     * A primitive int, so an absent value reads as 0, and callers cannot tell it apart from a real
     * id of 0.
     */
    private int bussinesId;
    private String childAccount;
    /**
     * The text is stored exactly as received, and createTime and updateTime are never compared or
     * converted here. Treating them as times is left to callers, since string order need not match
     * time order.
     */
    private String createTime;
    private String followupInfo;
    private String followupPerson;
    private String followupType;
    /**
     * Also a primitive int that defaults to 0 when never set, like bussinesId.
     */
    private int id;
    private String integrationPerson;
    private String updateTime;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getBussinesId() {
        return bussinesId;
    }

    public void setBussinesId(int bussinesId) {
        this.bussinesId = bussinesId;
    }

    public String getChildAccount() {
        return childAccount;
    }

    public void setChildAccount(String childAccount) {
        this.childAccount = childAccount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFollowupInfo() {
        return followupInfo;
    }

    public void setFollowupInfo(String followupInfo) {
        this.followupInfo = followupInfo;
    }

    public String getFollowupPerson() {
        return followupPerson;
    }

    public void setFollowupPerson(String followupPerson) {
        this.followupPerson = followupPerson;
    }

    public String getFollowupType() {
        return followupType;
    }

    public void setFollowupType(String followupType) {
        this.followupType = followupType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntegrationPerson() {
        return integrationPerson;
    }

    public void setIntegrationPerson(String integrationPerson) {
        this.integrationPerson = integrationPerson;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
