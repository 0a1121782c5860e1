/*
 * Shows the agreement details for one car contract. initData reads the product, account, task and
 * vehicle identifiers from the launching intent, then either closes the screen when the product id
 * is absent or wires the view button and requests the agreement. The response fills the labelled
 * text views and stores the contract's PDF path and number, which the second action button later
 * passes to ContractPdfShowActivity. A network error, or any exception while reading the response,
 * shows a toast and closes the screen. An activity result with request code 310 fetches the
 * agreement again.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.AddSingleCarContractBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;

public class AddSingleCarContractShowActivity extends BaseActivity {
    private TextView contractAction1, contractAction2;
    /**
     * mContractPath and mContractNum stay null until refreshData succeeds, and the view button
     * checks the path for exactly that case; the remaining ids are copied from the intent in
     * initData.
     */
    private String mContractPath, mContractId, mProductId, mIndentId, mTaskKey, mTaskId, vin, mContractNum;
    /**
     * Request body for refreshData, built once in initData with the product and account ids, so
     * every re-fetch sends the same keys and values.
     */
    private HashMap<String, String> mData;

    @Override
    public void initView() {
        contractAction1 = (TextView) bindView(R.id.tv_contract_action1);
        contractAction2 = (TextView) bindView(R.id.tv_contract_action2);
    }


    @Override
    public void initData() {
        setTitle("签订合同");
        mProductId = getIntent().getStringExtra("productId");
        // The account id is only needed to build the request map, so it is kept local instead of
        // in a field.
        final String accountId = getIntent().getStringExtra("acountId");
        mTaskId = getIntent().getStringExtra("taskId");
        mTaskKey = getIntent().getStringExtra("taskKey");
        mIndentId = getIntent().getStringExtra("indentId");
        vin = getIntent().getStringExtra("vin");
        mData = new HashMap<>();
        mData.put("pruductId", mProductId);
        mData.put("acountId", accountId);
        // The check runs after the map is filled. A missing product id closes the screen before
        // any request is sent, while a missing account id is not checked here.
        if (mProductId == null) {
            Utils.showShortToast("状态获取失败，请重试");
            finish();
        } else {
            initDefaultContent();
            refreshData();
        }
    }

    private void initDefaultContent() {
        // The commit button in this layout is hidden before any data arrives and is never shown
        // again on this screen.
        findViewById(R.id.tv_commit).setVisibility(View.GONE);
        contractAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a successful refreshData sets the path. A tap before the response arrives,
                // or after a response that carries no path, ends in the toast instead of opening
                // the viewer.
                if (mContractPath != null) {
                    Intent intent = new Intent(AddSingleCarContractShowActivity.this, ContractPdfShowActivity.class);
                    intent.putExtra("tranastion_constrac_type_intent", "14");
                    // A missing contract number is replaced by fixed placeholder text, so the
                    // viewer always receives a non-null value for this extra.
                    intent.putExtra("num", mContractNum == null ? "无" : mContractNum);
                    intent.putExtra("url_pdf", mContractPath);
                    startActivity(intent);
                } else {
                    Utils.showShortToast("数据异常，合同不存在");
                }
            }
        });
    }

    private void refreshData() {
        NewNetTool.getInstance().startRequest(this, true, "http://dealer.example/dealer/auditContract/getAgreement", mData, AddSingleCarContractBean.class, new NewCallBack<AddSingleCarContractBean>() {
            @Override
            public void onSuccess(AddSingleCarContractBean response) {
                // Every field is read through response.getData(), so a response without data
                // throws inside this block and lands in the catch below, which closes the screen
                // instead of leaving the page half filled. Unit suffixes are concatenated after
                // checkEmpty, so they appear whatever checkEmpty returns, while the judge money
                // passes its unit to the two-argument overload. The VIN shown comes from the
                // intent, not from the response.
                try {
                    ((TextView) findViewById(R.id.tv1)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantName()));
                    ((TextView) findViewById(R.id.tv2)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getLicenseNumber()));
                    ((TextView) findViewById(R.id.tv3)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getOrganizationCode()));
                    ((TextView) findViewById(R.id.tv4)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getDealerAddress()));
                    ((TextView) findViewById(R.id.tv5)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getPersonName3()));
                    ((TextView) findViewById(R.id.tv6)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantDescr()));
                    ((TextView) findViewById(R.id.tv7)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarPortNumber()));
                    ((TextView) findViewById(R.id.tv8)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getRepertoryNumber()));
                    ((TextView) findViewById(R.id.tv9)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getScale()));
                    ((TextView) findViewById(R.id.tv10)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getPersonName1()));
                    ((TextView) findViewById(R.id.tv11)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getPersonName2()));
                    ((TextView) findViewById(R.id.tv12)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getPersonName5()));
                    ((TextView) findViewById(R.id.tv13)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getPersonName4()));
                    ((TextView) findViewById(R.id.tv14)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCBrand()));
                    ((TextView) findViewById(R.id.tv15)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getPlateNumber()));
                    ((TextView) findViewById(R.id.tv16)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMiles()) + "公里");
                    ((TextView) findViewById(R.id.tv17)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getFirstUpTime()));
                    ((TextView) findViewById(R.id.tv18)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getAriableBox()));
                    ((TextView) findViewById(R.id.tv19)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getEngine()));
                    ((TextView) findViewById(R.id.tv20)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getIndoorType()));
                    ((TextView) findViewById(R.id.tv21)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getBodyStructure()));
                    ((TextView) findViewById(R.id.tv22)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarColour()));
                    ((TextView) findViewById(R.id.tv23)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getDrivingWheel()));
                    ((TextView) findViewById(R.id.tv24)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getDisplacement()) + "L");
                    ((TextView) findViewById(R.id.tv25)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getInvoice()) + "万");
                    ((TextView) findViewById(R.id.tv26)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCModel()));
                    ((TextView) findViewById(R.id.tv_vin)).setText(GlobalBankingDispatcher.checkEmpty(vin));
                    ((TextView) findViewById(R.id.tv27)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getJudgeMoney(), "万"));
                    // Kept for the view button's click handler, which opens the PDF from this
                    // path.
                    mContractPath = response.getData().getContractPath();
                    mContractId = response.getData().getId();
                    mContractNum = response.getData().getContractNum();
                    // After a successful load, only the second action stays visible, relabelled as
                    // the view button.
                    contractAction1.setVisibility(View.GONE);
                    contractAction2.setText("查看");
                    contractAction2.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Utils.showShortToast(getString(R.string.net_error));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.showShortToast("获取状态失败，请重试");
                // A network failure also closes the screen, so the form is never left showing
                // empty fields.
                finish();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_single_contract_show;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 310 re-runs refreshData with the same request map, which overwrites
            // every field and the stored contract path and number.
            case 310:
                refreshData();
                break;
        }
    }

}
