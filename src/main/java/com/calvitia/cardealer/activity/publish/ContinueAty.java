/*
 * Screen shown after an entry is published. As soon as its views are set up, it sends three
 * broadcasts: two carry the extra "zb" set to "zbcount", and the third carries no extra.
 * Registered receivers elsewhere can react to these. The continue button opens IssueAty and closes
 * this screen.
 */
package com.calvitia.cardealer.activity.publish;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

public class ContinueAty extends BaseActivity implements View.OnClickListener {
    private Button btnContinue;//继续新增整备

    @Override
    public int setLayout() {
        return R.layout.activity_continue_aty;
    }

    @Override
    public void initView() {
        btnContinue= (Button) findViewById(R.id.btn_continue);
        // These broadcasts are sent from initView, so they go out again whenever the activity is
        // created, including after recreation.
        Intent intent = new Intent("com.calvitia.cardealder.update1");
        intent.putExtra("zb", "zbcount");
        sendBroadcast(intent);
        Intent intent1= new Intent("com.calvitia.cardealder.update2");
        intent1.putExtra("zb", "zbcount");
        sendBroadcast(intent1);
        // Plain action string with no extras, unlike the two above.
        Intent intent2= new Intent("yyzy");
        sendBroadcast(intent2);
    }

    @Override
    public void initData() {
        setTitle(getResources().getString(R.string.zhengbei_fache_yyzy));
        btnContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_continue:
                Intent intent=new Intent(this,IssueAty.class);
                startActivity(intent);
                // Finishing here means going back from IssueAty does not return to this screen.
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
