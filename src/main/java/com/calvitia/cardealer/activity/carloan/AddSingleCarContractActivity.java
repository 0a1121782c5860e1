/*
 * Drives the screen for signing a single-car pledge contract within a loan task: it loads the
 * dealer and vehicle details for the product and account from the Intent, shows them, and lets the
 * user fill in, view or delete the contract. Two photo slots are kept as lists of paths on the
 * tags of their content TextViews. The lists are edited in an upload screen and returned through
 * onActivityResult. On commit, remote URLs are kept and local images are turned into strings
 * before the task, order and plate number are posted. mContractPath, set by each refreshData,
 * decides what the action buttons show and whether commit may proceed.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.AddSingleCarContractBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.home.contract.ContractTransactionAddAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.ImageUtils;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * initView must fill the two parallel lists before initData runs, because initDefaultContent
 * attaches click handlers by index over allContentList.
 */
public class AddSingleCarContractActivity  extends BaseActivity {
    private TextView contractAction1;
    private TextView contractAction2;
    /**
     * Request body for refreshData, keyed "pruductId" and "acountId" exactly as the server request
     * reads them.
     */
    private HashMap<String,String> mData;

    private TextView tvName1, tvContent1;
    private TextView tvName2, tvContent2;

    /**
     * Index i here matches index i in allTitleList and the "FromPosition" sent to and returned
     * from the upload screen.
     */
    private ArrayList<TextView> allContentList = new ArrayList<>();
    private ArrayList<TextView> allTitleList = new ArrayList<>();

    private String vin;

    /**
     * Task, key and order ids come from the launching Intent and are only sent back on commit.
     */
    private String mProductId;
    private String mTaskId;
    private String mTaskKey;
    private String mIndentId;
    //合同地址
    private String mContractPath;
    //合同的id
    private String mContractId;
    //合同的编号
    private String mContractNum;

    @Override
    public void initView() {
        contractAction1 = (TextView) bindView(R.id.tv_contract_action1);
        contractAction2 = (TextView) bindView(R.id.tv_contract_action2);

        tvName1 = (TextView) findViewById(R.id.tv_name1);
        tvContent1 = (TextView) findViewById(R.id.tv_content1);
        tvName2 = (TextView) findViewById(R.id.tv_name2);
        tvContent2 = (TextView) findViewById(R.id.tv_content2);


        // Adding order fixes the slot positions: 0 is the picture slot and 1 is the
        // driving-licence slot.
        allContentList.add(tvContent1);
        allContentList.add(tvContent2);
        allTitleList.add(tvName1);
        allTitleList.add(tvName2);
    }

    @Override
    public void initData() {
        setTitle("签订合同");
        mProductId = getIntent().getStringExtra("productId");
        String accountId = getIntent().getStringExtra("acountId");
        mTaskId = getIntent().getStringExtra("taskId");
        mTaskKey = getIntent().getStringExtra("taskKey");
        mIndentId = getIntent().getStringExtra("indentId");
        vin = getIntent().getStringExtra("vin");

        // Built once, so every refreshData re-queries the same product and account.
        mData = new HashMap<>();
        mData.put("pruductId",mProductId);
        mData.put("acountId",accountId);
        // Without a product id nothing can be loaded, so the screen closes before any handler or
        // request is set up.
        if (mProductId == null) {
            Utils.showShortToast("状态获取失败，请重试");
            finish();
        } else {
            initDefaultContent();
            refreshData();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_single_contract;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 310 comes from the "填写" flow, whose return triggers a reload so the new
        // contract path is picked up.
        switch (requestCode){
            case  310: {
                    refreshData();
            }
            break;
            default:
                break;
        }



        // Checked separately from the request code, so one return can both refresh and update a
        // photo slot.
        switch (resultCode){
            case BankingConstants.RESULT_COMPLETE: {
                ArrayList<String> uriList = data.getStringArrayListExtra("GetImageList");
                int fromPos = data.getIntExtra("FromPosition", -1);
                // 显示上传完毕的logo和显示字样
                allContentList.get(fromPos).setTag(null);
                // The returned list replaces the slot's tag, so later calls to beginDecode and
                // reopening the uploader see the edited list.
                allContentList.get(fromPos).setTag(uriList);
                // A non-empty list switches the slot to "查看资料" styling, and an empty one restores
                // the "上传照片" look.
                if (uriList.size() > 0) {
                    allContentList.get(fromPos).setText("查看资料");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.fontColor));
                } else {
                    allContentList.get(fromPos).setText("上传照片");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_upload_file));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.huang));
                }
            }
            break;
            // A result code of 312 from any child screen also reloads the contract state.
            case 312:{
                refreshData();
            }
            break;
        }
    }
    private void initDefaultContent() {
        contractAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the signed contract PDF, passing "无" as the number when the server sent
                // none.
                Intent intent = new Intent(AddSingleCarContractActivity.this, ContractPdfShowActivity.class);
                intent.putExtra("tranastion_constrac_type_intent","14");
                intent.putExtra("num", mContractNum == null ? "无" : mContractNum);
                intent.putExtra("url_pdf", mContractPath);
                intent.putExtra("id", mContractId);
                intent.putExtra("type", "dsc");
                startActivityForResult(intent,386);
            }
        });

        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit is blocked until refreshData has seen a contract path, that is, until a
                // contract exists.
                if (mContractPath == null||mContractPath.length() == 0){
                    Utils.showShortToast("请签订单车质押合同");
                    return;
                }
                String carNum = ((EditText) findViewById(R.id.et_plate_number)).getText().toString();
                // The plate number is optional: an empty field skips validation, while any text
                // must pass RegexUtils.isCar.
                if (carNum.length() == 0 ) {
                    doOnNext();
                } else {
                    if (RegexUtils.isCar(carNum)) {
                        doOnNext();
                    } else {
                        Utils.showShortToast("请输入正确的车牌号");
                    }
                }

            }

            // Posts the task, order, plate and encoded photos. beginDecode runs here on the click
            // thread, so every local image is converted before the request starts.
            private void doOnNext() {
                HashMap<String, Object> tempData = new HashMap<>();
                tempData.put("taskId", mTaskId);
                tempData.put("indentId", mIndentId);
                tempData.put("taskKey", mTaskKey);
                tempData.put("afterPlateNumber", ((EditText) findViewById(R.id.et_plate_number)).getText().toString());
                tempData.put("carFileDTO", beginDecode());


                NewNetTool.getInstance().startRequest(AddSingleCarContractActivity.this, true, "http://dealer.example/dealer/assess/zyContract", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                    @Override
                    public void onSuccess(NormalResponseBean response) {
                        // Success is signalled only by the data field equalling "成功". Any other
                        // payload counts as failure and keeps the screen open.
                        if ("成功".equals(response.getData())) {
                            Utils.showShortToast("提交成功");
                            // Returns 310 to the caller before closing.
                            setResult(310);
                            finish();
                        } else {
                            Utils.showShortToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.showShortToast("提交失败");
                    }
                });
            }
        });

        contractAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label is the state: "填写" opens the contract entry screen, and "删除"
                // deletes the current contract.
                if (contractAction2.getText().toString().equals("填写")) {
                    Intent intent = new Intent();
                    intent.setClass(AddSingleCarContractActivity.this, ContractTransactionAddAty.class);
                    intent.putExtra("constrac_car_id", mProductId);
                    intent.putExtra("tranastion_constrac_type_intent", "13");
                    startActivityForResult(intent, 310);
                } else {
                    // The contract id comes from the last refreshData, so deletion needs that load
                    // to have succeeded.
                    if (mContractId != null) {
                        HashMap<String, String> tempData = new HashMap<>();
                        tempData.put("contractId", mContractId);
                        NewNetTool.getInstance().startRequest(AddSingleCarContractActivity.this, true, "http://dealer.example/dealer/auditContract/deleteAgreement", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                            @Override
                            public void onSuccess(NormalResponseBean response) {
                                Utils.showShortToast(response.getRetMsg());
                                // Reloads even if the server message is not a success, so the
                                // buttons match the server's state.
                                refreshData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Utils.showShortToast("合同删除失败");
                            }
                        });
                    } else {
                        Utils.showShortToast("合同编号获取失败");
                    }
                }
            }
        });
        // Empty lists as tags make beginDecode and the uploader work before any photo is chosen.
        tvContent1.setTag(new ArrayList<>());
        tvContent2.setTag(new ArrayList<>());
        // The ID_NAME tag is the key each slot's list gets in the carFileDTO map.
        tvContent1.setTag(R.id.ID_NAME,"afterPicture");
        tvContent2.setTag(R.id.ID_NAME,"afterDrivingLicense");

        initUploadSystem(allContentList);
    }
    // 已上传的图片保留地址，本地图片转为字符串
    private HashMap<String, ArrayList<String>> beginDecode(){
        // For example, tags of ["<remote url>", "/sdcard/a.jpg"] under "afterPicture" become the
        // url unchanged plus the bitmap string of a.jpg. An empty slot maps to an empty list.
        HashMap<String, ArrayList<String>> finalMap = new HashMap<>();
        for (int i = 0 ; i < allContentList.size() ; i++){
            ArrayList<String> finalList = new ArrayList<>();
            ArrayList<String> tempData = (ArrayList<String>) allContentList.get(i).getTag();
            for (int j = 0 ; j < tempData.size() ; j++) {
                // Only paths containing the picture host prefix are treated as already uploaded,
                // and everything else is treated as a local file.
                if (tempData.get(j).contains("http://pic.example")){
                    finalList.add(tempData.get(j));
                } else {
                    finalList.add(ImageUtils.bitmapToString(tempData.get(j)));
                }
            }
            // Relies on every content view having both tags set in initDefaultContent.
            finalMap.put((String) allContentList.get(i).getTag(R.id.ID_NAME), finalList);
        }
        return finalMap;
    }
    // 初始化上传体系
    private void initUploadSystem(final ArrayList<TextView> allContentList) {
        // finalI captures the slot index so each listener opens the uploader for its own slot and
        // title.
        for (int i = 0; i < allContentList.size(); i++) {
            final int finalI = i;
            allContentList.get(finalI).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddSingleCarContractActivity.this, BankingUploadImagesActivity.class);
                    intent.putExtra("Title", allTitleList.get(finalI).getText());
                    intent.putExtra("FromPosition", finalI);
                    // Sends the current list so the uploader starts from photos already chosen or
                    // returned.
                    intent.putExtra("GetContentData", (ArrayList<String>) allContentList.get(finalI).getTag());
                    startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                }
            });
        }
    }
    /**
     * Fills every detail field from the server, stores the contract path, id and number, then sets
     * the two action buttons from whether a path exists.
     */
    private void refreshData() {
        NewNetTool.getInstance().startRequest(this, true, "http://dealer.example/dealer/auditContract/getAgreement", mData, AddSingleCarContractBean.class, new NewCallBack<AddSingleCarContractBean>() {
            @Override
            public void onSuccess(AddSingleCarContractBean response) {
                // Any exception while filling fields, such as a missing data object, ends the
                // screen with the generic network error rather than showing partial details.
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
                    ((TextView) findViewById(R.id.tv17)).setText(stampToDate(response.getData().getFirstUpTime()));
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

                    // These three values are read later by the view, delete and commit handlers,
                    // so they stay stale until the next successful refresh.
                    mContractPath = response.getData().getContractPath();
                    mContractId = response.getData().getId();
                    mContractNum = response.getData().getContractNum();

                    // With a contract, both view and delete are shown. Without one, view is hidden
                    // with INVISIBLE, which keeps its layout space, and the second button offers
                    // "填写".
                    if (mContractPath != null && mContractPath.length() != 0) {
                        contractAction1.setVisibility(View.VISIBLE);
                        contractAction2.setText("删除");
                        contractAction2.setVisibility(View.VISIBLE);
                    } else {
                        contractAction1.setVisibility(View.INVISIBLE);
                        contractAction2.setText("填写");
                        contractAction2.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Utils.showShortToast(getString(R.string.net_error));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load closes the screen, because commit and delete cannot work without
                // this data.
                Utils.showShortToast("获取状态失败，请重试");
                finish();
            }
        });
    }

    /**
     * Turns a millisecond epoch string into "yyyy-MM-dd HH:mm:ss" in the device's default time
     * zone. For example, "0" gives "1970-01-01 00:00:00" when that zone is UTC.
     */
    public static String stampToDate(String s) {
        String res = "";
        if (s != null) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                // A non-numeric string throws NumberFormatException here, which is swallowed so
                // the empty default is returned.
                long lt = new Long(s);
                Date date = new Date(lt);
                res = simpleDateFormat.format(date);
                return res;
            } catch (NumberFormatException ex) {
            }
        }
        // Reached for null or unparsable input, giving "" so the field shows blank.
        return res;
    }
}
