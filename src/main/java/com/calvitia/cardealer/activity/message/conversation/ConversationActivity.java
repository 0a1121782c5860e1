/*
 * Hosts a single ConversationFragment inside the container view, with the title set from
 * resources.
 */
package com.calvitia.cardealer.activity.message.conversation;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

public class ConversationActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.message_day_convrsation));
        conversationnfragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // A fragment the manager has restored into the container is reused. A new one is added
        // only when none is found, so recreation does not stack a second copy.
        if (conversationnfragment == null) {
            conversationnfragment = new ConversationFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, conversationnfragment).commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int setLayout() {
        return R.layout.activity_chat;
    }

    ConversationFragment conversationnfragment;
}
