/*
 * Lets the user pick one entry from a list loaded from /latent/assignLoan.do and reassign the
 * current prospect to that entry. Tapping an entry clears every check and marks only that one, and
 * confirming needs a choice first. When the QIANKE_IS_KEFU flag is set, follow-up info is saved
 * first and the reassignment is sent only after that succeeds; otherwise the reassignment is sent
 * straight away. A successful reassignment sets isSure, so closing the screen broadcasts the
 * finish event, and closing always clears the QIANKE_IS_KEFU flag.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.qianke.ReFenpeiAdapter;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.qianke.qianke.ReFenpeiBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReFenpeiAty extends Activity {

    @BindView(R.id.refenpei_dialog_cancel_rl)
    RelativeLayout cancelRl;
    @BindView(R.id.re_fenpei_rv)
    ListView recyclerView;
    @BindView(R.id.refenpei_dialog_make_sure_rl)
    RelativeLayout makeSrueRl;

    private ArrayList<ReFenpeiBean.DataBean> arrayList;
    private ReFenpeiAdapter reFenpeiAdapter;
    /**
     * isSure turns true only after a reassignment request succeeds. isChoose turns true after any
     * entry is tapped, and it never turns false again.
     */
    private boolean isSure=false,isChoose=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_fenpei_aty);
        ButterKnife.bind(this);
        arrayList = new ArrayList<>();
        reFenpeiAdapter = new ReFenpeiAdapter(arrayList, this);
        recyclerView.setAdapter(reFenpeiAdapter);
        // For example, with three entries, tapping position 2 clears all three and checks only the
        // third, so at most one entry is ever checked.
        reFenpeiAdapter.setPublishIsClick(new PublishIsClick() {
            @Override
            public void publishIsClick(int position) {
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).setCheked(false);
                }
                arrayList.get(position).setCheked(true);
                reFenpeiAdapter.notifyDataSetChanged();
                isChoose=true;
            }
        });
        // The list is requested after the adapter is attached, so the response fills the same list
        // the adapter shows.
        getList();
    }

    @OnClick({R.id.refenpei_dialog_cancel_rl, R.id.refenpei_dialog_make_sure_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refenpei_dialog_cancel_rl:
                finish();
                break;
            case R.id.refenpei_dialog_make_sure_rl:
                // Without a choice, a prompt is shown and the screen stays open.
                if (isChoose){
                    // 客服：先保存跟进信息，再重新分配
                    if (WXCallbackConstants.QIANKE_IS_KEFU){
                        // The three KEFU values held in WXCallbackConstants are sent as
                        // enthusiasm, concentrate and visit, together with the follow-up text from
                        // Constant.
                        Map<String, String> paramsKefu = new HashMap<>();
                        paramsKefu.put("custId", WXCallbackConstants.QIANKE_ID);
                        paramsKefu.put("customerFlowMessage", Constant.GENJIN_YINGCHENGJIAO_NEIRONG);
                        paramsKefu.put("enthusiasm", WXCallbackConstants.KEFU_ONE);
                        paramsKefu.put("concentrate",WXCallbackConstants.KEFU_TWO);
                        paramsKefu.put("visit",WXCallbackConstants.KEFU_THREE);
                        NewNetTool.getInstance().startRequest(this, true,
                                "/latent/CusFollowInfo.do", paramsKefu, LoginBean.class,
                                new NewCallBack<LoginBean>() {
                                    @Override
                                    public void onSuccess(LoginBean response) {
                                        // The reassignment is sent from inside the first request's
                                        // success, so it goes out only after the follow-up info is
                                        // saved.
                                        for (int i=0;i<arrayList.size();i++){
                                            // One request is sent for each checked entry, and the
                                            // tap handler keeps that to at most one.
                                            if (arrayList.get(i).isCheked()) {
                                                Map<String, String> params = new HashMap<>();
                                                params.put("custId", WXCallbackConstants.QIANKE_ID);
                                                params.put("taskId", WXCallbackConstants.QIANKE_TASK_ID);
                                                params.put("id", arrayList.get(i).getId());
                                                // The follow-up message is sent empty, and the level
                                                // comes from Constant.QIANKE_LEVEL_STATE.
                                                params.put("customerFlowMessage", "");
                                                params.put("level", Constant.QIANKE_LEVEL_STATE);
                                                NewNetTool.getInstance().startRequest(ReFenpeiAty.this, true,
                                                        "/latent/FollowUpDistribution.do", params, LoginBean.class,
                                                        new NewCallBack<LoginBean>() {
                                                            @Override
                                                            public void onSuccess(LoginBean response) {
                                                                Utils.showShortToast(getResources().getString(R.string.customer_czcg));
                                                                isSure=true;
                                                                // finish leads to onDestroy, where isSure causes the
                                                                // finish event to be posted.
                                                                finish();


                                                            }
                                                            // Errors are ignored, so the screen stays open and
                                                            // the user can confirm again.
                                                            @Override
                                                            public void onError(Throwable e) {
                                                            }
                                                        });
                                            }
                                        }

                                    }

                                    // If saving the follow-up fails, nothing is reassigned and
                                    // nothing is shown.
                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });

                    }else {
                        // 直接重新分配给选中的销售
                        for (int i = 0; i < arrayList.size(); i++) {
                            // This path skips the follow-up save and reassigns the checked entry
                            // at once, using the same parameters as the service path.
                            if (arrayList.get(i).isCheked()) {
                                Map<String, String> params = new HashMap<>();
                                params.put("custId", WXCallbackConstants.QIANKE_ID);
                                params.put("taskId", WXCallbackConstants.QIANKE_TASK_ID);
                                params.put("id", arrayList.get(i).getId());
                                params.put("customerFlowMessage", "");
                                params.put("level", Constant.QIANKE_LEVEL_STATE);
                                NewNetTool.getInstance().startRequest(this, true,
                                        "/latent/FollowUpDistribution.do", params, LoginBean.class,
                                        new NewCallBack<LoginBean>() {
                                            @Override
                                            public void onSuccess(LoginBean response) {
                                                Utils.showShortToast(getResources().getString(R.string.customer_czcg));
                                                isSure=true;
                                                finish();

                                            }
                                            @Override
                                            public void onError(Throwable e) {
                                            }
                                        });
                            }
                        }
                    }

                }else {
                    Utils.showShortToast(getResources().getString(R.string.customer_qzsxe_xs));
                }
                break;
        }
    }

    private void getList() {
        // The request is sent with no parameters. On success the list is cleared and refilled in
        // place, so the adapter keeps the same list object and only needs notifyDataSetChanged.
        NewNetTool.getInstance().startRequest(this, true,
                "/latent/assignLoan.do", null, ReFenpeiBean.class,
                new NewCallBack<ReFenpeiBean>() {
                    @Override
                    public void onSuccess(ReFenpeiBean response) {
                        arrayList.clear();
                        arrayList.addAll(response.getData());
                        reFenpeiAdapter.notifyDataSetChanged();
                    }

                    // A failed load leaves the list empty, and with nothing to tap the confirm
                    // button only shows the prompt.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted only after a successful reassignment, so subscribers refresh only
        // when something changed.
        if (isSure){
            String event="QIANKE_GENJIN_FINISH";
            EventBus.getDefault().post(event);
        }
        // The flag is cleared whether or not the user confirmed, so the next time this screen
        // opens it uses the direct path unless the flag is set again.
        WXCallbackConstants.QIANKE_IS_KEFU=false;
    }
}
