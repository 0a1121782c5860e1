/*
 * Looks up whether an evaluation result or a maintenance report exists for a VIN taken from the
 * launching Intent, then lets the user act on the answer. The gujia_type extra picks the mode: 2
 * requests getEvaluateResultByVin, and any other value requests getReportByVin. The URL in the
 * response is stored in a field and drives both the icon and texts and what the button does. A
 * non-null URL opens ManagerVinEndAty on it, while a null one opens UpKeepAty in report mode and
 * does nothing in evaluation mode. Closing the screen posts a "4s" event on the default EventBus.
 */
package com.calvitia.cardealer.activity.hostlingmanage.manager;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.upkeep.UpKeepAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.ManagerVinBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ManagerVinResultAty extends BaseActivity {
    @BindView(R.id.manager_vin_type_iv)
    ImageView managerVinTypeIv;
    @BindView(R.id.manager_vin_type_tv)
    TextView managerVinTypeTv;
    @BindView(R.id.manager_vin_commit_tv)
    TextView managerVinCommitTv;
    private String vin;
    /**
     * Stays null until a successful response sets it, so a tap before the reply arrives is handled
     * as the no-URL case.
     */
    private String url;
    /**
     * Defaults to 1 both here and in the getIntExtra call, so only an explicit 2 selects
     * evaluation mode.
     */
    private int gujiaType = 1;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        vin = intent.getStringExtra("manager_vin");
        gujiaType = intent.getIntExtra("gujia_type", 1);
        if (2 == gujiaType) {
            setTitle("精准估价助手");
            Map<String, String> map = new HashMap<>();
            map.put("vin", vin);
            NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "http://api.dealer.example/getEvaluateResultByVin", map, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
                @Override
                public void onSuccess(ManagerVinBean response) {
                    url = response.getUrl();
                    // Only null counts as "no result", so an empty string from the server still
                    // shows the success icon and the view text.
                    if (url != null) {
                        managerVinTypeIv.setImageDrawable(getResources().getDrawable(R.mipmap.manager_vin_right));
                        managerVinCommitTv.setText("点此查看");
                        managerVinTypeTv.setText("此车辆已经完成估价");
                    } else {
                        managerVinTypeIv.setImageDrawable(getResources().getDrawable(R.mipmap.manager_vin_wrong));
                        managerVinCommitTv.setText("点此估价");
                        managerVinTypeTv.setText("您的车辆并未进行估价");
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        } else {
            setTitle("维修保养记录");
            Map<String, String> map = new HashMap<>();
            map.put("vin", vin);
            NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "http://api.dealer.example/getReportByVin", map, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
                @Override
                public void onSuccess(ManagerVinBean response) {
                    url = response.getUrl();
                    // Same rule as in evaluation mode: a non-null URL counts as an existing
                    // report.
                    if (url != null) {
                        managerVinTypeIv.setImageDrawable(getResources().getDrawable(R.mipmap.manager_vin_right));
                        managerVinCommitTv.setText("点此查看");
                        managerVinTypeTv.setText("此车辆查询过维修保养记录");
                    } else {
                        managerVinTypeIv.setImageDrawable(getResources().getDrawable(R.mipmap.manager_vin_wrong));
                        managerVinCommitTv.setText("点此查询");
                        managerVinTypeTv.setText("您的车辆并未查询过维修保养记录");
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_manager_vin_result_aty;
    }

    @OnClick(R.id.manager_vin_commit_tv)
    public void onClick() {
        if (2 == gujiaType) {
            // With no URL in evaluation mode the tap does nothing.
            if (url != null) {
                Intent intent = new Intent(this, ManagerVinEndAty.class);
                intent.putExtra("manager_vin_url", url);
                intent.putExtra("manager_vin_tittle", "精准估价助手");
                startActivity(intent);
            }
        } else {
            if (url != null) {
                Intent intent = new Intent(this, ManagerVinEndAty.class);
                intent.putExtra("manager_vin_url", url);
                // The title passed here differs from the screen title set in initData for this
                // mode.
                intent.putExtra("manager_vin_tittle", "4S维保记录");
                startActivity(intent);
            } else {
                // With no report URL, this opens UpKeepAty and passes mode_type 1 and the same VIN
                // under vin_show.
                Intent intent = new Intent(this, UpKeepAty.class);
                intent.putExtra("mode_type", 1);
                intent.putExtra("vin_show", vin);
                startActivity(intent);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy(), so each time this screen is destroyed, every subscriber
        // registered for String events on the default bus receives "4s".
        EventBus.getDefault().post("4s");
    }
}
