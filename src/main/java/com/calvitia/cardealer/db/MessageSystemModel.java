package com.calvitia.cardealer.db;

/**
 * 系统消息需要保存的本地数据库字段
 */
public class MessageSystemModel implements MessageListItem {
    private boolean isChecked = false; //是否选中
    private boolean isSHow;
    private Long id;
    private String title;
    private String content;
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

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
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
