/*
 * Data holder for a sell-car price-inquiry message that can be shown in a message list as a
 * MessageListItem. It has the same field set as the sell-car stock model except vehicleModel. The
 * constructor fills the server fields in positional order and leaves contentTypes, isChecked and
 * isSHow at null or false. The read state can be reached through both isRead()/setRead and
 * getIsRead()/setIsRead, which share one field.
 */
package com.calvitia.cardealer.db;

import java.util.List;

/**
 * 卖车问价需要保存的本地数据库字段
 */
public class MessageSellCarPriceModel implements MessageListItem {
    /**
     * Not a constructor parameter, so it is null until setContentTypes is called.
     */
    private List<?> contentTypes;
    private boolean isChecked =false; //是否选中
    /**
     * The display flag defaults to false, and the constructor never sets it.
     */
    private boolean isSHow;
    private String baoyouId;
    private String content;
    private String contentType;
    private String createTime;
    private int enable;
    /**
     * The id is a boxed Long, so it can be null when the no-arg constructor is used.
     */
    private Long id;
    private String mendianId;
    private String productId;
    private String pushFrom;
    private int pushStatus;
    private String pushTo;
    private String roleName;
    private String shoucheId;
    private String sxyId;
    private String taskId;
    private String title;
    private String xibaoId;
    private boolean isRead;

    /**
     * Arguments are positional and end with xibaoId and then isRead. Because it has no
     * vehicleModel, calls written for the stock model's constructor do not fit here.
     */
    public MessageSellCarPriceModel(String baoyouId, String content, String contentType,
            String createTime, int enable, Long id, String mendianId, String productId,
            String pushFrom, int pushStatus, String pushTo, String roleName,
            String shoucheId, String sxyId, String taskId, String title,
            String xibaoId, boolean isRead) {
        this.baoyouId = baoyouId;
        this.content = content;
        this.contentType = contentType;
        this.createTime = createTime;
        this.enable = enable;
        this.id = id;
        this.mendianId = mendianId;
        this.productId = productId;
        this.pushFrom = pushFrom;
        this.pushStatus = pushStatus;
        this.pushTo = pushTo;
        this.roleName = roleName;
        this.shoucheId = shoucheId;
        this.sxyId = sxyId;
        this.taskId = taskId;
        this.title = title;
        this.xibaoId = xibaoId;
        this.isRead = isRead;
    }
    /**
     * Every field keeps its Java default: null references, 0 for the ints and false for the
     * booleans.
     */
    public MessageSellCarPriceModel() {
    }
    /**
     * This reads the same field as getIsRead() below, so either pair gives the same answer.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public List<?> getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(List<?> contentTypes) {
        this.contentTypes = contentTypes;
    }

    /**
     * List selection state; it defaults to false and is kept separate from the read state.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * The accessor is named after the field exactly as spelled.
     */
    public boolean isSHow() {
        return isSHow;
    }

    public void setSHow(boolean SHow) {
        isSHow = SHow;
    }

    public String getBaoyouId() {
        return this.baoyouId;
    }
    public void setBaoyouId(String baoyouId) {
        this.baoyouId = baoyouId;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getContentType() {
        return this.contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
    public String getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    /**
     * enable is stored as a plain int, with no checking of its range.
     */
    public int getEnable() {
        return this.enable;
    }
    public void setEnable(int enable) {
        this.enable = enable;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getMendianId() {
        return this.mendianId;
    }
    public void setMendianId(String mendianId) {
        this.mendianId = mendianId;
    }
    public String getProductId() {
        return this.productId;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
    public String getPushFrom() {
        return this.pushFrom;
    }
    public void setPushFrom(String pushFrom) {
        this.pushFrom = pushFrom;
    }
    public int getPushStatus() {
        return this.pushStatus;
    }
    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }
    public String getPushTo() {
        return this.pushTo;
    }
    public void setPushTo(String pushTo) {
        this.pushTo = pushTo;
    }
    public String getRoleName() {
        return this.roleName;
    }
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
    public String getShoucheId() {
        return this.shoucheId;
    }
    public void setShoucheId(String shoucheId) {
        this.shoucheId = shoucheId;
    }
    public String getSxyId() {
        return this.sxyId;
    }
    public void setSxyId(String sxyId) {
        this.sxyId = sxyId;
    }
    public String getTaskId() {
        return this.taskId;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getXibaoId() {
        return this.xibaoId;
    }
    public void setXibaoId(String xibaoId) {
        this.xibaoId = xibaoId;
    }
    /**
     * This duplicate getter returns the same isRead value as isRead().
     */
    public boolean getIsRead() {
        return this.isRead;
    }
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
