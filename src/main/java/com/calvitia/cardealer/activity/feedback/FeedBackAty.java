/*
 * Collects user feedback and posts it to the server. The radio group only swaps the text box's
 * hint between suggestion, praise and complaint prompts. The chosen type is not part of the
 * request: commitClick sends just the typed text as "content". On success the server's message is
 * shown and the screen closes; on error nothing visible happens and the screen stays open.
 */
package com.calvitia.cardealer.activity.feedback;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.HashMap;
import java.util.Map;

public class FeedBackAty extends BaseActivity {


    @BindView(R.id.rbg_my_feedback)
    public RadioGroup rbgFeedback;
    @BindView(R.id.feedback_edittext)
    public EditText feedbackEd;

    @Override
    public int setLayout() {
        return R.layout.activity_feedback_aty;
    }

    @Override
    public void initView() {
        feedbackEd.setHint(R.string.my_feedback_suggestion_tip);
        setTitle(getResources().getString(R.string.my_feedback_title));
        rbgFeedback.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside these three cases leaves the current hint as it is.
                switch (checkedId) {
                    case R.id.rbt_my_feedback_suggestion:
                        feedbackEd.setHint(R.string.my_feedback_suggestion_tip);
                        break;
                    case R.id.rbt_my_feedback_praise:
                        feedbackEd.setHint(R.string.my_feedback_praise_tip);
                        break;
                    case R.id.rbt_my_feedback_complain:
                        feedbackEd.setHint(R.string.my_feedback_complain_tip);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.feedback_commit_btn)
    public void commitClick() {
        Map<String, String> map = new HashMap<>();
        // The text is sent exactly as typed, and an empty box sends an empty string.
        map.put("content", feedbackEd.getText().toString());
        NewNetTool.getInstance().startRequest(this, true, "/carsokApi/insertAdvice.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                // The toast shows the retMsg returned by the server, not a local string, and then
                // the activity closes.
                Toast.makeText(FeedBackAty.this,response.getRetMsg(),Toast.LENGTH_SHORT).show();
                FeedBackAty.this.finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
