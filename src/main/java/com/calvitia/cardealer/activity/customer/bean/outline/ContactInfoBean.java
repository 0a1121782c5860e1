/*
 * Holds contacts in three groups (spouse, relatives and other contacts) as String fields. Each
 * relative and other-contact field also has a second slot marked with a 2 suffix. Every getter and
 * setter reads or writes exactly one field, so the name, phone and relationship of one slot must
 * each be set separately and can fall out of step. Unset fields read as null.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class ContactInfoBean {

    /**
     * relativesName2 belongs with relativesTel2 and relationShip2 only by naming, and no code ties
     * the slot's fields together.
     */
    private String relativesName2;
    private String spouseCompanyTel;
    private String otherContactShip2;
    /**
     * otherContactsName is plural while its partner fields are otherContactTel and
     * otherContactShip, and each accessor follows its own field's name exactly.
     */
    private String otherContactsName;
    private String relationShip2;
    private String otherContactsName2;
    /**
     * spouseName, spouseTel and spouseCompanyTel have a single slot with no second variant.
     */
    private String spouseName;
    private String otherContactTel2;
    private String otherContactTel;
    private String otherContactShip;
    private String relativesTel;
    private String relationShip;
    private String relativesName;
    private String spouseTel;
    /**
     * Phone fields are text, so leading zeros and separators are kept and no number format is
     * checked.
     */
    private String relativesTel2;

    /**
     * Accessors are not grouped by slot, so changing one slot's fields means finding each of its
     * getters and setters separately.
     */
    public String getOtherContactShip2() {
        return otherContactShip2;
    }

    public void setOtherContactShip2(String otherContactShip2) {
        this.otherContactShip2 = otherContactShip2;
    }

    public String getRelativesTel() {
        return relativesTel;
    }

    public void setRelativesTel(String relativesTel) {
        this.relativesTel = relativesTel;
    }

    public String getOtherContactShip() {
        return otherContactShip;
    }

    public void setOtherContactShip(String otherContactShip) {
        this.otherContactShip = otherContactShip;
    }

    public String getOtherContactTel2() {
        return otherContactTel2;
    }

    public void setOtherContactTel2(String otherContactTel2) {
        this.otherContactTel2 = otherContactTel2;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }

    public String getRelativesTel2() {
        return relativesTel2;
    }

    public void setRelativesTel2(String relativesTel2) {
        this.relativesTel2 = relativesTel2;
    }

    public String getOtherContactsName() {
        return otherContactsName;
    }

    public void setOtherContactsName(String otherContactsName) {
        this.otherContactsName = otherContactsName;
    }

    public String getSpouseCompanyTel() {
        return spouseCompanyTel;
    }

    public void setSpouseCompanyTel(String spouseCompanyTel) {
        this.spouseCompanyTel = spouseCompanyTel;
    }

    public String getSpouseTel() {
        return spouseTel;
    }

    public void setSpouseTel(String spouseTel) {
        this.spouseTel = spouseTel;
    }

    public String getOtherContactTel() {
        return otherContactTel;
    }

    public void setOtherContactTel(String otherContactTel) {
        this.otherContactTel = otherContactTel;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public String getRelativesName() {
        return relativesName;
    }

    public void setRelativesName(String relativesName) {
        this.relativesName = relativesName;
    }

    public String getOtherContactsName2() {
        return otherContactsName2;
    }

    public void setOtherContactsName2(String otherContactsName2) {
        this.otherContactsName2 = otherContactsName2;
    }

    public String getRelationShip2() {
        return relationShip2;
    }

    public void setRelationShip2(String relationShip2) {
        this.relationShip2 = relationShip2;
    }

    public String getRelativesName2() {
        return relativesName2;
    }

    public void setRelativesName2(String relativesName2) {
        this.relativesName2 = relativesName2;
    }


}
