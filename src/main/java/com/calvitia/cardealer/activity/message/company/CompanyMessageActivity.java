/*
 * Shows the company messages fetched from the server in a list, with a placeholder for when the
 * list is empty. initView attaches the adapter to dataSource and shows the placeholder. initData
 * then calls messageCompany, which sends the stored company time for the current phone number.
 * When the reply has entries, it replaces the list contents in place and hides the placeholder.
 * onDestroy clears the shared WXCallbackConstants.isXitongMsgTitle flag.
 */
package com.calvitia.cardealer.activity.message.company;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.messageCompany.CompanyMessageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.message.messageCompany.CompanyMessageBean;
import com.calvitia.cardealer.model.message.messageCompany.CompanyMessageListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyMessageActivity extends BaseActivity {
    @BindView(R.id.listview_system)
    public ListView listview_system;
    /**
     * The adapter holds this same list object, so updates must clear and refill it in place and
     * then call notifyDataSetChanged. Replacing the list would leave the adapter showing stale
     * rows.
     */
    private List<CompanyMessageListBean> dataSource = new ArrayList<>();
    private CompanyMessageAdapter companyMessageAdapter;
    @BindView(R.id.no_sys_image)
    public RelativeLayout no_sys_image;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.message_company));
        companyMessageAdapter = new CompanyMessageAdapter(this, dataSource);
        listview_system.setAdapter(companyMessageAdapter);
        // The placeholder starts visible. Only a reply with at least one entry hides it.
        no_sys_image.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WXCallbackConstants.isXitongMsgTitle = false;
    }

    @Override
    public void initData() {
        messageCompany();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_message_company;
    }

    public void messageCompany() {
        Map<String, String> map = new HashMap<>();
                // The time value is looked up per phone number, so each account sends its own
                // stored timestamp.
                map.put("timeParam", SharedPreferencesUtils.getCompanyTime
                        (this, SharedPreferencesUtils.getTel(this)));

        NewNetTool.getInstance().startRequest(CompanyMessageActivity.this, true,
                "/SaasTenureCustomer/OneKeyRemindShow.do",
                map,
                CompanyMessageBean.class,
                new NewCallBack<CompanyMessageBean>() {
                    @Override
                    public void onSuccess(CompanyMessageBean response) {
                        // A null reply leaves both the list and the placeholder as they were.
                        if(response==null){
                            return;
                        }
                        // An empty data list also keeps the current rows and placeholder instead
                        // of clearing them.
                        if(response.getData().size()>0){
                                dataSource.clear();
                                dataSource.addAll(response.getData());
                                companyMessageAdapter.notifyDataSetChanged();
                            if (dataSource.size() > 0) {
                                no_sys_image.setVisibility(View.GONE);
                            } else {
                                no_sys_image.setVisibility(View.VISIBLE);
                            }
                        }else{
                            return;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

}
