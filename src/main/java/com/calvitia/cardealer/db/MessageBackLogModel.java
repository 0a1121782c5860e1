/*
 * Holder for one to-do message: content, content type, role name, a task id, three further numeric
 * ids and a read flag. Only the read flag has a setter, and DaoMaster registers no DAO for this
 * type.
 */
package com.calvitia.cardealer.db;

/**
 * 待办消息
 */
public class MessageBackLogModel {
    private String content;
    private String contentType;
    private String roleName;
    private int taskId;
    private int mendianId;
    private int baoyouId;
    private int shoucheId;
    private boolean isRead;

    public String getContent() {
        return content;
    }
    public String getContentType() {
        return contentType;
    }
    public String getRoleName() {
        return roleName;
    }
    public int getTaskId() {
        return taskId;
    }
    public int getMendianId() {
        return mendianId;
    }
    public int getBaoyouId() {
        return baoyouId;
    }
    public int getShoucheId() {
        return shoucheId;
    }
    public boolean getIsRead() {
        return isRead;
    }
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
