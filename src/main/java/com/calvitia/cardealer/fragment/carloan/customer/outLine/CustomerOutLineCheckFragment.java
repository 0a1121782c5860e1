/*
 * Drives the offline check of one loan application across five sections: customer info, bank,
 * credit, contact book and home visit. On start it reads applyId, taskId and isTodo from the host
 * intent, then fetches the status of each section. Each successful fetch replaces statusBean and
 * recounts the verified sections. Tapping a section opens its check screen for a result, and any
 * non-cancelled return fetches the statuses again. Commit sends the task request only when all
 * five sections read as verified, and on success finishes the host activity with a result code.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.customer.activity.outLine.CustomerBaseInfoCheckActivity;
import com.calvitia.cardealer.activity.customer.activity.outLine.CustomerOutLineBankInfoCheckActivity;
import com.calvitia.cardealer.activity.customer.activity.outLine.CustomerOutLineHomeCheckActivity;
import com.calvitia.cardealer.activity.customer.activity.outLine.CustomerOutLineZhengxinCheckActivity;
import com.calvitia.cardealer.activity.customer.activity.outLine.CustomerOutLineovernightDataCheckActivity;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerStatusBean;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerTaskStatusBean;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

public class CustomerOutLineCheckFragment extends BaseFragment {

    @BindView(R.id.customer_info_check_status)
    public TextView customerInfoStatus;

    @BindView(R.id.bank_info_check_status)
    public TextView bankInfoStatus;

    @BindView(R.id.zhengxin_info_check_status)
    public TextView zhengxinInfoStatus;

    @BindView(R.id.tongxun_info_check_status)
    public TextView overnighInfoStatus;

    @BindView(R.id.home_visit_info_check_status)
    public TextView homeStatusStatus;

    @BindView(R.id.tv_commit)
    public TextView commitTv;

    /**
     * Shows the pending label when isTodo is set and the checked label otherwise; info later sets
     * it to checked.
     */
    @BindView(R.id.customer_out_line_customer_communication_info)
    public TextView infoTv;

    String applyId;

    /**
     * Used only to build the commit request path.
     */
    String taskId;

    // Number of verified sections; all five must be verified before committing
    private int hasDoNode;
    /**
     * Null until the first status fetch succeeds; while it is null, every section handler returns
     * without doing anything.
     */
    private CustomerTaskStatusBean statusBean;
    /**
     * False when the extra is absent, which hides the commit button.
     */
    private boolean isTodo;

    @Override
    public int setLayout() {
        return R.layout.fragment_customer_outline_check;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        applyId = getActivity().getIntent().getStringExtra("applyId");
        taskId = getActivity().getIntent().getStringExtra("taskId");
        isTodo = getActivity().getIntent().getBooleanExtra("isTodo", false);
        if (isTodo) {
            infoTv.setText("待核查");
            commitTv.setVisibility(View.VISIBLE);
        } else {
            infoTv.setText("已核查");
            commitTv.setVisibility(View.GONE);
        }
        // Called after the labels are set, so the section rows fill in once the response arrives.
        getStatus();
    }

    /**
     * Each section handler passes applyId and that section's raw status string; this one also
     * passes the record id as customerId.
     */
    @OnClick(R.id.customer_info_check)
    public void baseInfoCheck() {
        if (statusBean == null) return;
        Intent intent = new Intent(getActivity(), CustomerBaseInfoCheckActivity.class);
        intent.putExtra("applyId", applyId);
        intent.putExtra("status", statusBean.getData().getCustomerInforVer());
        intent.putExtra("customerId", statusBean.getData().getId());
        // Every section uses request code 1, and onActivityResult does not check it, so any
        // returning screen triggers the same refetch.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.bank_info_check)
    public void bankCheck() {
        if (statusBean == null) return;
        Intent intent = new Intent(getActivity(), CustomerOutLineBankInfoCheckActivity.class);
        intent.putExtra("applyId", applyId);
        intent.putExtra("status", statusBean.getData().getBankInforVer());
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.zhengxin_info_check)
    public void zhngxinCheck() {
        if (statusBean == null) return;
        Intent intent = new Intent(getActivity(), CustomerOutLineZhengxinCheckActivity.class);
        intent.putExtra("applyId", applyId);
        intent.putExtra("status", statusBean.getData().getCreditInforVer());
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tongxun_info_check)
    public void tongxunCheck() {
        if (statusBean == null) return;
        Intent intent = new Intent(getActivity(), CustomerOutLineovernightDataCheckActivity.class);
        intent.putExtra("applyId", applyId);
        intent.putExtra("status", statusBean.getData().getAddressBookVer());
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.home_visit_info_check_layout)
    public void homeClick() {
        if (statusBean == null) return;
        Intent intent = new Intent(getActivity(), CustomerOutLineHomeCheckActivity.class);
        intent.putExtra("applyId", applyId);
        intent.putExtra("status", statusBean.getData().getHomevisitInforVer());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result but a cancel from a section screen refetches the statuses and recounts
        // hasDoNode.
        if (resultCode != Activity.RESULT_CANCELED) {
            getStatus();
        }
    }

    public void getStatus() {
        // The status path carries applyId, so no query parameters are sent.
        String url = "http://loanapp.example/inforCheck/info/" + applyId;
        NewNetTool.getInstance().startGetRequestXiaofeiOutLine(getActivity(), true, url, null, CustomerTaskStatusBean.class, new NewCallBack<CustomerTaskStatusBean>() {
            @Override
            public void onSuccess(CustomerTaskStatusBean response) {
                statusBean = response;
                // Reset before counting, so repeated fetches do not add onto an earlier total.
                hasDoNode = 0;
                // "0" marks a section as verified. Calling equals on the literal keeps a null
                // status from throwing and counts it as pending. For example, four sections at "0"
                // and one at "1" leave hasDoNode at 4.
                if ("0".equals(response.getData().getCustomerInforVer())) {
                    customerInfoStatus.setText("已核实");
                    hasDoNode++;
                } else {
                    customerInfoStatus.setText("待核实");
                }
                if ("0".equals(response.getData().getBankInforVer())) {
                    hasDoNode++;
                    bankInfoStatus.setText("已核实");
                } else {
                    bankInfoStatus.setText("待核实");
                }
                if ("0".equals(response.getData().getCreditInforVer())) {
                    hasDoNode++;
                    zhengxinInfoStatus.setText("已核实");
                } else {
                    zhengxinInfoStatus.setText("待核实");
                }
                if ("0".equals(response.getData().getAddressBookVer())) {
                    hasDoNode++;
                    overnighInfoStatus.setText("已核实");
                } else {
                    overnighInfoStatus.setText("待核实");
                }
                if ("0".equals(response.getData().getHomevisitInforVer())) {
                    hasDoNode++;
                    homeStatusStatus.setText("已核实");
                } else {
                    homeStatusStatus.setText("待核实");
                }
            }

            // On failure, statusBean and hasDoNode keep their previous values.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // Checks the count from the last fetch, so in the four-of-five example above no request is
        // sent and a toast is shown instead.
        if (hasDoNode == 5) {
            String url = "http://loanapp.example/application/taskId/" + taskId;
            NewNetTool.getInstance().startGetRequestXiaofeiOutLine(getActivity(), true, url, null, CustomerStatusBean.class, new NewCallBack<CustomerStatusBean>() {
                @Override
                public void onSuccess(CustomerStatusBean response) {
                    // The host activity is finished with result code 1111 only on success; a
                    // failed request leaves the screen open.
                    getActivity().setResult(1111);
                    getActivity().finish();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        } else {
            Utils.showShortToast("请先完成资料核实");
        }
    }

    /**
     * Opens the web page through the platform's view action, so whichever app handles the URL
     * shows it. The info row is then marked as checked locally, without any request.
     */
    @OnClick(R.id.customer_info_layout)
    public void info() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://www.juxinli.com/OrgSpa/#/dealer");
        intent.setData(content_url);
        startActivity(intent);
        infoTv.setText("已核查");
    }

}
