/*
 * Hosts a one-to-one chat screen for the account given in the "account" extra. On creation it
 * broadcasts a refresh to "easeReadMessage" listeners, sets the title, and attaches a chat
 * fragment with that account as "userId" and chatType 1. The static activityInstance points at the
 * latest screen and is cleared when that screen is destroyed. onNewIntent keeps a single chat
 * screen: the same account stays, and a different one finishes this screen and starts a fresh one.
 */
package com.calvitia.cardealer.activity.chart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

public class ChatActivity extends AppCompatActivity {

    @BindView(R.id.title_bar_tv)
    public TextView titleTv;


    EaseChatFragment chatFragment;
    private String toChatUsername;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The broadcast goes out before the layout is set, so receivers registered for this action
        // get type "refresh" as soon as a chat opens.
        Intent intent1 = new Intent("easeReadMessage");
        intent1.putExtra("type", "refresh");
        sendBroadcast(intent1);

        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.rl_back_renwu)
    public void cancle() {
        finish();
    }

    public void initView() {
        // Each new screen overwrites this static reference; onDestroy only clears it while it
        // still points here.
        activityInstance=this;
        toChatUsername = getIntent().getStringExtra("account");


        // Calling equals on the literal keeps a missing extra from throwing; a null account takes
        // the else branch.
        if ("10000000000".equals(toChatUsername)){
            titleTv.setText(getResources().getString(R.string.custom_title));
        }else{
            //设置聊天页面的抬头
            titleTv.setText(SharedPreferencesUtils.getSellerHeadName(MyApp.getmContext(),toChatUsername));
        }
        // A screen restored after recreation already holds its chat fragment.
        chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (chatFragment != null) {
            return;
        }
        chatFragment = new ChatFragment();
        //给ChatFragment传userID
        //将参数传递给ChatFragment
        Bundle args = new Bundle();
        args.putString("userId",toChatUsername);
        args.putInt("chatType", 1);
        // Arguments are attached before the fragment is added in the transaction below.
        chatFragment.setArguments(args);

        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard stops an older screen being destroyed after a newer one from clearing the
        // newer screen's reference.
        if (activityInstance == this) {
            activityInstance=null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 保证只有一个聊天页面
        String username = intent.getStringExtra("account");
        // Compares the new intent's account extra with the account this screen was opened with.
        if (username != null && username.equals(toChatUsername))
            super.onNewIntent(intent);
        else {
            // This screen finishes, and the same intent is started again, so the screen that opens
            // shows the new account.
            finish();
            startActivity(intent);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key finishes the screen; repeats and other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Holds the most recently initialised chat screen, or null once that screen is destroyed.
     */
    public static ChatActivity activityInstance=null;

}
