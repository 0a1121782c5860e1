package com.calvitia.cardealer.activity.chart;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 聊天页面，ChatActivity 通过 arguments 传入 userId 和 chatType
 */
public class ChatFragment extends EaseChatFragment {
}
