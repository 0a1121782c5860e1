/*
 * Read side of one message row as the list code sees it: the title, the read flag, the checked
 * state and the show flag.
 */
package com.calvitia.cardealer.db;

/**
 * 消息列表的一条（系统消息、卖车信息、卖车价格）：列表适配器读的标题、已读、勾选与批量模式。
 */
public interface MessageListItem {

    String getTitle();

    boolean getIsRead();

    boolean isChecked();

    boolean isSHow();
}
