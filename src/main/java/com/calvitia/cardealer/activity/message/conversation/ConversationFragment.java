/*
 * Sets up the conversation list with an empty-state view, which the ListView shows while it has no
 * adapter or an empty one. This fragment sets no adapter and loads no data itself.
 */
package com.calvitia.cardealer.activity.message.conversation;

import android.view.View;
import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

/**
 * 会话列表：会话来自聊天 SDK 本地加载的会话，没有会话时显示空提示
 */
public class ConversationFragment extends BaseFragment {

    @Override
    public int setLayout() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void initView(View view) {
        ListView listView = (ListView) view.findViewById(R.id.conversation_list);
        listView.setEmptyView(view.findViewById(R.id.conversation_empty_tv));
    }

    @Override
    public void initData() {

    }
}
