/*
 * Shows seventeen loan-application document slots, each a title plus a button-like text view, lets
 * the user open an image upload screen for any slot, and returns all image lists to the caller.
 * Image path lists arrive as intent extras and live in each content view's default tag, while a
 * second tag under R.id.ID_NAME holds the extra key used to send them back. allContentList and
 * allTitleList share indexes, and that index travels as FromPosition to the upload screen and back
 * through onActivityResult. A singles-declaration contract is looked up on the server by the phone
 * number from the intent. Its presence blocks marriage-certificate uploads, and a non-empty
 * marriage-certificate list blocks signing it.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.MyLoanStateBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.home.contract.ContractTransactionAddAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowUploadImageActivity extends BaseActivity {
    /**
     * Each name/content pair comes from one included row layout: the name shows the document title
     * and the content view acts as the upload or view button.
     */
    private TextView tvName2, tvName3, tvName6, tvName7, tvName8, tvName9,
            tvNameX2, tvNameX3,
            tvNameY2, tvNameY3, tvNameY4, tvNameY5, tvNameY7,
            tvNameZ1, tvNameZ2, tvNameZ3, tvNameZ4,
            tvContent2, tvContent3, tvContent6, tvContent7,
            tvContent8, tvContent9,
            tvContentX2, tvContentX3,
            tvContentY2, tvContentY3, tvContentY4, tvContentY5, tvContentY7,
            tvContentZ1, tvContentZ2, tvContentZ3, tvContentZ4;
    /**
     * Content views in a fixed order. A view's index here is the FromPosition exchanged with the
     * upload screen, and index 8 is the marriage-certificate slot that initUploadSystem treats
     * specially.
     */
    private ArrayList<TextView> allContentList = new ArrayList<>();
    /**
     * Titles in the same order as allContentList, so both lists must be changed together or the
     * upload screen gets the wrong title.
     */
    private ArrayList<TextView> allTitleList = new ArrayList<>();
    /**
     * Phone number from the intent, sent as acountId both to the contract query and to the
     * add-contract screen.
     */
    private String mTel;

    private String mConId; // 合同id
    /**
     * True while the server reports a singles declaration; it blocks uploads to the
     * marriage-certificate slot.
     */
    private boolean isAddContract;
    private String mContractPath; // 如果已经添加了合同，是其在服务器上的路径
    /**
     * Contract number, passed to the PDF viewer as num.
     */
    private String mContractNum;
    /**
     * Contract type passed to the add screen. CONTRACT_NAME is matched against the server's
     * contracttype, and CONTRACT_ID is passed to the PDF viewer.
     */
    private String CONTRACT = "19";
    private String CONTRACT_NAME = "singlesDeclaration";
    private String CONTRACT_ID = "20";

    /**
     * Finds both text views inside each included row and fills the two parallel lists.
     * initDefaultContent, initUploadSystem and initTestData all work through these fields and
     * lists, so they rely on this having run first.
     */
    @Override
    public void initView() {
        // The row is looked up first and the child inside it second, because every row reuses the
        // same child ids.
        tvName2 = findViewById(R.id.widdingOrDiv).findViewById(R.id.tv_banking_item_name);
        tvContent2 = findViewById(R.id.widdingOrDiv).findViewById(R.id.tv_banking_item_file);

        tvName3 = findViewById(R.id.bookletUrls).findViewById(R.id.tv_banking_item_name);
        tvContent3 = findViewById(R.id.bookletUrls).findViewById(R.id.tv_banking_item_file);

        tvName6 = findViewById(R.id.ShopCardUrls).findViewById(R.id.tv_banking_item_name);
        tvContent6 = findViewById(R.id.ShopCardUrls).findViewById(R.id.tv_banking_item_file);

        tvName7 = findViewById(R.id.legalCardUrls).findViewById(R.id.tv_banking_item_name);
        tvContent7 = findViewById(R.id.legalCardUrls).findViewById(R.id.tv_banking_item_file);

        tvName8 = findViewById(R.id.houseUrls).findViewById(R.id.tv_banking_item_name);
        tvContent8 = findViewById(R.id.houseUrls).findViewById(R.id.tv_banking_item_file);

        tvName9 = findViewById(R.id.sitePicUrls).findViewById(R.id.tv_banking_item_name);
        tvContent9 = findViewById(R.id.sitePicUrls).findViewById(R.id.tv_banking_item_file);

        tvNameX2 = findViewById(R.id.v2).findViewById(R.id.tv_banking_item_name);
        tvNameX3 = findViewById(R.id.v3).findViewById(R.id.tv_banking_item_name);

        tvNameY2 = findViewById(R.id.y2).findViewById(R.id.tv_banking_item_name);
        tvNameY3 = findViewById(R.id.y3).findViewById(R.id.tv_banking_item_name);
        tvNameY4 = findViewById(R.id.y4).findViewById(R.id.tv_banking_item_name);
        tvNameY5 = findViewById(R.id.y5).findViewById(R.id.tv_banking_item_name);
        tvNameY7 = findViewById(R.id.y7).findViewById(R.id.tv_banking_item_name);

        tvNameZ1 = findViewById(R.id.qybnysywtz).findViewById(R.id.tv_banking_item_name);
        tvNameZ2 = findViewById(R.id.qybnysyhls).findViewById(R.id.tv_banking_item_name);
        tvNameZ3 = findViewById(R.id.frbnysyhls).findViewById(R.id.tv_banking_item_name);
        tvNameZ4 = findViewById(R.id.ztglzd).findViewById(R.id.tv_banking_item_name);

        tvContentX2 = findViewById(R.id.v2).findViewById(R.id.tv_banking_item_file);
        tvContentX3 = findViewById(R.id.v3).findViewById(R.id.tv_banking_item_file);

        tvContentY2 = findViewById(R.id.y2).findViewById(R.id.tv_banking_item_file);
        tvContentY3 = findViewById(R.id.y3).findViewById(R.id.tv_banking_item_file);
        tvContentY4 = findViewById(R.id.y4).findViewById(R.id.tv_banking_item_file);
        tvContentY5 = findViewById(R.id.y5).findViewById(R.id.tv_banking_item_file);
        tvContentY7 = findViewById(R.id.y7).findViewById(R.id.tv_banking_item_file);

        tvContentZ1 = findViewById(R.id.qybnysywtz).findViewById(R.id.tv_banking_item_file);
        tvContentZ2 = findViewById(R.id.qybnysyhls).findViewById(R.id.tv_banking_item_file);
        tvContentZ3 = findViewById(R.id.frbnysyhls).findViewById(R.id.tv_banking_item_file);
        tvContentZ4 = findViewById(R.id.ztglzd).findViewById(R.id.tv_banking_item_file);


        // The order chosen here defines every slot index. For example, tvContent2 lands at index
        // 8, which the special case in initUploadSystem depends on.
        allContentList.add(tvContent6);
        allContentList.add(tvContentY2);
        allContentList.add(tvContentY3);
        allContentList.add(tvContent7);
        allContentList.add(tvContentX2);
        allContentList.add(tvContentY4);

        allContentList.add(tvContentX3);
        allContentList.add(tvContentY5);
        allContentList.add(tvContent2);
        allContentList.add(tvContent3);
        allContentList.add(tvContentY7);

        allContentList.add(tvContentZ1);
        allContentList.add(tvContentZ2);
        allContentList.add(tvContentZ3);

        allContentList.add(tvContent8);

        allContentList.add(tvContent9);

        allContentList.add(tvContentZ4);

        allTitleList.add(tvName6);
        allTitleList.add(tvNameY2);
        allTitleList.add(tvNameY3);
        allTitleList.add(tvName7);
        allTitleList.add(tvNameX2);
        allTitleList.add(tvNameY4);

        allTitleList.add(tvNameX3);
        allTitleList.add(tvNameY5);
        allTitleList.add(tvName2);
        allTitleList.add(tvName3);
        allTitleList.add(tvNameY7);

        allTitleList.add(tvNameZ1);
        allTitleList.add(tvNameZ2);
        allTitleList.add(tvNameZ3);

        allTitleList.add(tvName8);

        allTitleList.add(tvName9);

        allTitleList.add(tvNameZ4);
    }

    /**
     * Image lists are attached before click listeners read them, and key-name tags are attached
     * before the commit button can read them. The contract query then updates the declaration
     * buttons once its reply arrives.
     */
    @Override
    public void initData() {
        setTitle("附件信息");
        initDefaultContent();
        initUploadSystem(allContentList);
        initTestData();
        queryContractState();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_show_upload_image;
    }

    /**
     * 显示上一个页面传入的数据,设置"查看资料"
     */
    private void initDefaultContent() {
        Intent intent = getIntent();
        mTel = intent.getStringExtra("tel");
        // Each slot's image list is stored as the view's default tag. The same key names are
        // attached under R.id.ID_NAME in initTestData and used for the returned extras.
        tvContent2.setTag(intent.getStringArrayListExtra("widdingOrDiv"));
        tvContent3.setTag(intent.getStringArrayListExtra("bookletUrls"));
        tvContent6.setTag(intent.getStringArrayListExtra("shopCardUrls"));
        tvContent7.setTag(intent.getStringArrayListExtra("legalCardUrls"));
        tvContent8.setTag(intent.getStringArrayListExtra("houseUrls"));
        tvContent9.setTag(intent.getStringArrayListExtra("sitePicUrls"));

        tvContentX2.setTag(intent.getStringArrayListExtra("frgdID"));
        tvContentX3.setTag(intent.getStringArrayListExtra("zcxzHardCopy"));

        tvContentY2.setTag(intent.getStringArrayListExtra("organizationCode"));
        tvContentY3.setTag(intent.getStringArrayListExtra("taxRegistration"));
        tvContentY4.setTag(intent.getStringArrayListExtra("actualControllerCreditReport"));
        tvContentY5.setTag(intent.getStringArrayListExtra("enterpriseCreditReport"));
        tvContentY7.setTag(intent.getStringArrayListExtra("assetProof"));

        tvContentZ1.setTag(intent.getStringArrayListExtra("corpHalfYearAccount"));
        tvContentZ2.setTag(intent.getStringArrayListExtra("corpHalfYearBank"));
        tvContentZ3.setTag(intent.getStringArrayListExtra("legalPersonHalfYearBank"));
        tvContentZ4.setTag(intent.getStringArrayListExtra("exhibitionManageRule"));

        tvName2.setText("法定代表人结婚证（离婚证）");
        tvName3.setText("法定代表人户口本");
        tvName6.setText("营业执照复印件");
        tvName7.setText("法人及配偶身份证");
        tvName8.setText("场地租赁合同");
        tvName9.setText("场地照片");

        tvNameX2.setText("股东身份证");
        tvNameX3.setText("公司章程及修正案复印件");

        tvNameY2.setText("组织机构代码证复印件");
        tvNameY3.setText("税务登记证复印件");
        tvNameY4.setText("实际控制人信用报告");
        tvNameY5.setText("企业信用报告");
        tvNameY7.setText("法人及股东相关资产证明");

        tvNameZ1.setText("企业半年以上业务台账");
        tvNameZ2.setText("企业半年以上银行流水");
        tvNameZ3.setText("法人半年以上银行流水");
        tvNameZ4.setText("展厅管理制度");

        // A slot with at least one image switches to the view-data style, while empty slots keep
        // the layout's default look. The cast and size call expect every extra above to be
        // present.
        for (int i = 0; i < allContentList.size(); i++) {
            ArrayList<String> tempData = (ArrayList<String>) allContentList.get(i).getTag();
            if (tempData.size() > 0) {
                allContentList.get(i).setText("查看资料");
                allContentList.get(i).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                allContentList.get(i).setTextColor(getResources().getColor(R.color.fontColor));
            }
        }

        // 把所有图片数据返回给上一个页面
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the result from each slot's key tag and current list, so edits made
                // through the upload screen are included. The caller receives them with result
                // code 310.
                Intent intent = new Intent(MyApp.getmContext(), ShowUploadImageActivity.class);
                for (int i = 0; i < allContentList.size(); i++) {
                    intent.putExtra((String) (allContentList.get(i)).getTag(R.id.ID_NAME), (ArrayList<String>) (allContentList.get(i)).getTag());
                }
                setResult(310, intent);
                // The checkbox state is kept in a static field on CheckCarInfoActivity and is read
                // back into the checkbox when this screen is built.
                CheckCarInfoActivity.isSaveCopy = ((CheckBox) findViewById(R.id.cb_is_save_copy)).isChecked();
                finish();
            }
        });
        ((CheckBox) findViewById(R.id.cb_is_save_copy)).setChecked(CheckCarInfoActivity.isSaveCopy);

        findViewById(R.id.tv_btn_sign_grant_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored contract path means a declaration exists, so the button opens the
                // viewer. Request 386 has no case of its own, so the viewer's reply is handled
                // only by the resultCode switch in onActivityResult.
                if (mContractPath != null && mContractPath.length() != 0) { // 查看已经添加的合同
                    Intent intent = new Intent(ShowUploadImageActivity.this, ContractPdfShowActivity.class);
                    intent.putExtra("tranastion_constrac_type_intent", CONTRACT_ID);// 查看
                    intent.putExtra("num", mContractNum);
                    intent.putExtra("url_pdf", mContractPath);
                    intent.putExtra("id", mConId);
                    intent.putExtra("type", "dc");
                    startActivityForResult(intent, 386);
                } else if (((ArrayList<String>) tvContent2.getTag()).size() == 0) { // 添加合同
                    Intent intent = new Intent();
                    intent.setClass(ShowUploadImageActivity.this, ContractTransactionAddAty.class);
                    intent.putExtra("constrac_car_id", "123");
                    intent.putExtra("tranastion_constrac_type_intent", CONTRACT);
                    intent.putExtra("acountId", mTel);
                    intent.putExtra("sellName", "456");
                    startActivityForResult(intent, 310);
                } else {
                    Utils.showShortToast("需要清空结婚证（离婚证）资料才能签订单身合同");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked first and the request code second, so one reply can both
        // update a slot and trigger a contract re-query.
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE:
                // Example: the upload screen started from index 8 returns FromPosition 8 and its
                // list, which replaces the marriage-certificate tag. A reply without FromPosition
                // would yield -1.
                ArrayList<String> uriList = data.getStringArrayListExtra("GetImageList");
                int fromPos = data.getIntExtra("FromPosition", -1);
                allContentList.get(fromPos).setTag(null);
                allContentList.get(fromPos).setTag(uriList);
                // An empty list restores the upload style, so clearing all images undoes the
                // view-data look set in initDefaultContent.
                if (uriList.size() > 0) {
                    allContentList.get(fromPos).setText("查看资料");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.fontColor));
                } else {
                    allContentList.get(fromPos).setText("上传资料");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_upload_file));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.huang));
                }
                break;
            // Code 312 clears the declaration state the same way a successful delete does, so the
            // sign button can offer adding again.
            case 312:
                mContractPath = null;
                isAddContract = false;
                findViewById(R.id.tv_btn_delete_grant_doc).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(R.id.tv_btn_sign_grant_doc)).setText("填写声明");
                break;
            default:
                break;
        }

        switch (requestCode) {
            // Re-queries after returning from the add screen, whatever its result code, so the
            // buttons reflect a newly signed declaration.
            case 310: // 签订好合同后回调
                queryContractState();
                break;
            default:
                break;
        }
    }

    /**
     * 设置全部事件监听,跳转至上传资料页面
     */
    private void initUploadSystem(ArrayList<TextView> allContentList) {
        // Both branches start the same upload screen with the slot's title, index and current
        // list. Each listener captures its own finalI.
        for (int i = 0; i < allContentList.size(); i++) {
            final int finalI = i;
            // Index 8 is tvContent2, the marriage-certificate slot, given the order built in
            // initView.
            if (finalI == 8) {
                // 结婚证（离婚证）：只有在没有添加单身声明的时候才能上传
                allContentList.get(finalI).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isAddContract is read at click time, so a declaration found or deleted
                        // later takes effect without rewiring the listener.
                        if (isAddContract) {
                            Utils.showShortToast("需要删除单身声明才能上传图片");
                        } else {
                            Intent intent = new Intent(ShowUploadImageActivity.this, BankingUploadImagesActivity.class);
                            intent.putExtra("Title", allTitleList.get(finalI).getText());
                            intent.putExtra("FromPosition", finalI);
                            intent.putExtra("GetContentData", (ArrayList<String>) allContentList.get(finalI).getTag());
                            startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                        }
                    }
                });
            } else {
                allContentList.get(finalI).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ShowUploadImageActivity.this, BankingUploadImagesActivity.class);
                        intent.putExtra("Title", allTitleList.get(finalI).getText());
                        intent.putExtra("FromPosition", finalI);
                        intent.putExtra("GetContentData", (ArrayList<String>) allContentList.get(finalI).getTag());
                        startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                    }
                });
            }

        }
    }

    /**
     * 添加标签，作为返回数据时的键名
     */
    private void initTestData() {
        // These keys match the ones read in initDefaultContent, so the returned extras use the
        // same names as the incoming ones.
        tvContent2.setTag(R.id.ID_NAME, "widdingOrDiv");
        tvContent3.setTag(R.id.ID_NAME, "bookletUrls");
        tvContent6.setTag(R.id.ID_NAME, "shopCardUrls");
        tvContent7.setTag(R.id.ID_NAME, "legalCardUrls");
        tvContent8.setTag(R.id.ID_NAME, "houseUrls");
        tvContent9.setTag(R.id.ID_NAME, "sitePicUrls");

        tvContentX2.setTag(R.id.ID_NAME, "frgdID");
        tvContentX3.setTag(R.id.ID_NAME, "zcxzHardCopy");

        tvContentY2.setTag(R.id.ID_NAME, "organizationCode");
        tvContentY3.setTag(R.id.ID_NAME, "taxRegistration");
        tvContentY4.setTag(R.id.ID_NAME, "actualControllerCreditReport");
        tvContentY5.setTag(R.id.ID_NAME, "enterpriseCreditReport");
        tvContentY7.setTag(R.id.ID_NAME, "assetProof");

        tvContentZ1.setTag(R.id.ID_NAME, "corpHalfYearAccount");
        tvContentZ2.setTag(R.id.ID_NAME, "corpHalfYearBank");
        tvContentZ3.setTag(R.id.ID_NAME, "legalPersonHalfYearBank");
        tvContentZ4.setTag(R.id.ID_NAME, "exhibitionManageRule");
    }

    /**
     * 获取合同信息
     */
    public void queryContractState() {
        // The reply's contract list is scanned for entries whose contracttype equals
        // CONTRACT_NAME.
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("acountId", mTel);
        NewNetTool.getInstance().startRequest(this, true, "http://api.example/dealer/auditContract/getAudit.do"
                , tempData, MyLoanStateBean.class, new NewCallBack<MyLoanStateBean>() {
                    @Override
                    public void onSuccess(MyLoanStateBean response) {
                        // Each matching entry overwrites the fields, so the last match wins. When
                        // none match, the existing state and buttons are left as they are.
                        for (int i = 0; i < response.getAitContractDTO().size(); i++) {
                            if (CONTRACT_NAME.equals(response.getAitContractDTO().get(i).getContracttype())) {
                                mConId = response.getAitContractDTO().get(i).getId();
                                isAddContract = true;
                                findViewById(R.id.tv_btn_delete_grant_doc).setVisibility(View.VISIBLE);
                                final int finalI = i;
                                // The delete listener keeps this response and index, so it deletes
                                // the entry that was current when this reply arrived.
                                findViewById(R.id.tv_btn_delete_grant_doc).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteContract(response.getAitContractDTO().get(finalI).getId());
                                    }
                                });
                                ((TextView) findViewById(R.id.tv_btn_sign_grant_doc)).setText("查看声明");
                                mContractPath = response.getAitContractDTO().get(i).getContractpath();
                                mContractNum = response.getAitContractDTO().get(i).getContractnum();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query closes the screen.
                        finish();
                    }
                });

    }

    /**
     * 删除合同
     */
    private void deleteContract(String id) {
        // A null id skips the request and only shows a toast.
        if (id != null) {
            HashMap<String, String> tempData = new HashMap<>();
            tempData.put("id", id);
            NewNetTool.getInstance().startRequest(this, true, "http://api.example/dealer/auditContract/delContract"
                    , tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                        @Override
                        public void onSuccess(NormalResponseBean response) {
                            Utils.showShortToast(response.getRetMsg());
                            // Clearing mContractPath is what makes the sign button offer adding
                            // again. mConId and mContractNum keep their old values but are only
                            // read while a path is set.
                            mContractPath = null;
                            isAddContract = false;
                            findViewById(R.id.tv_btn_delete_grant_doc).setVisibility(View.INVISIBLE);
                            ((TextView) findViewById(R.id.tv_btn_sign_grant_doc)).setText("填写声明");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the declaration state and buttons are left unchanged.
                            Utils.showShortToast("声明删除失败");
                        }
                    });
        } else {
            Utils.showShortToast("合同编号获取失败");
        }
    }
}
