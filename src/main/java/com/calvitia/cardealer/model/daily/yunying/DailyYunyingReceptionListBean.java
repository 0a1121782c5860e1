/*
 * Holds one list entry with ids, a name, a role name, a phone and a count, all as Strings. It also
 * has the accountZanIf, zanId and zjlZanIf trio found in the car and sale list beans. Every field
 * is null until set, and the accessors return values unchanged.
 */
package com.calvitia.cardealer.model.daily.yunying;

public class DailyYunyingReceptionListBean {

    /**
     * Both id and childId are Strings, so comparing them with the int id of
     * DailyYunyingGetCarListBean needs conversion.
     */
    private String id;
    private String childId;
    private String name;
    /**
     * The count is kept as a String, so parse it before doing arithmetic.
     */
    private String recpCount;
    private String roleName;
    private String accountZanIf;
    private String zanId;
    private String zjlZanIf;
    private String receperPhone;

    public String getReceperPhone() {
        return receperPhone;
    }

    public void setReceperPhone(String receperPhone) {
        this.receperPhone = receperPhone;
    }

    public String getAccountZanIf() {
        return accountZanIf;
    }

    public void setAccountZanIf(String accountZanIf) {
        this.accountZanIf = accountZanIf;
    }

    public String getZanId() {
        return zanId;
    }

    public void setZanId(String zanId) {
        this.zanId = zanId;
    }

    public String getZjlZanIf() {
        return zjlZanIf;
    }

    public void setZjlZanIf(String zjlZanIf) {
        this.zjlZanIf = zjlZanIf;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecpCount() {
        return recpCount;
    }

    public void setRecpCount(String recpCount) {
        this.recpCount = recpCount;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
