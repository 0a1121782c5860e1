/*
 * Holds one price-drop message. CarSourcePriceModelDao stores id, quote id, name, creation time,
 * phone and the read flag. isChecked and isSHow exist only in memory and start false on every
 * entity the DAO reads back.
 */
package com.calvitia.cardealer.db;

/**
 * 车源降价消息需要保存的本地数据库字段
 */
public class CarSourcePriceModel {
    private boolean isChecked = false; //是否选中
    private boolean isSHow;
    /**
     * Boxed so that null can mean not yet inserted; the DAO fills in the row id after an insert.
     */
    private Long id;
    private String quoteId;
    private String name;
    private String createTime;
    private String tel;
    private boolean isRead;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isSHow() {
        return isSHow;
    }

    public void setSHow(boolean SHow) {
        isSHow = SHow;
    }

    /**
     * Writes the same field as setIsRead. The DAO reads and writes it through getIsRead and
     * setIsRead.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getQuoteId() {
        return this.quoteId;
    }
    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getTel() {
        return this.tel;
    }
    public void setTel(String tel) {
        this.tel = tel;
    }
    public boolean getIsRead() {
        return this.isRead;
    }
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
