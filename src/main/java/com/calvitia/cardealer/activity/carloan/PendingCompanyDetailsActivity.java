/*
 * Shows the details of a company whose order is awaiting review. It reads an order ID and a
 * customer ID from the launching Intent, posts them to the company-details endpoint, and fills in
 * base info, legal-entity info, up to five contact names and eleven image slots from the parsed
 * CsryCompanyDetailBean. Control runs from initData through initDefaultContent and refreshData to
 * the network callback, then through initPicList to setPic for each slot. The two ID fields are
 * the only shared state, and every view is looked up by ID when it is filled, so initView does
 * nothing. Missing IDs close the screen directly; a failed request or a null company or contact
 * list closes it through beginFinish.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.task.csry.CsryCompanyDetailBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 待审核 --> 公司详情
 */
public class PendingCompanyDetailsActivity extends BaseActivity {

    /**
     * Set once from the launching Intent in initDefaultContent and sent unchanged as the indentId
     * and acountId request parameters; both must be non-null before any request is made.
     */
    private String
            mIndentId,// 订单ID
            mAccountId;// 客户ID


    @Override
    public int setLayout() {
        return R.layout.activity_pending_company_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitle("公司详情");
        initDefaultContent();
    }

    /**
     * 获取传过来的ID
     */
    private void initDefaultContent(){
        // The extra keys are spelled indentId and acountId; a caller using another spelling gets
        // null here and the screen closes at once.
        Intent inent = getIntent();
        mIndentId = inent.getStringExtra("indentId");
        mAccountId = inent.getStringExtra("acountId");
        // Only null is rejected; an empty string passes and is sent to the server as is.
        if(mIndentId == null || mAccountId == null){
            Utils.showShortToast("获取ID失败，请重试");
            finish();
        }else{
            refreshData();
        }
    }

    /**
     * 刷新界面
     */
    private void refreshData(){

        // The request parameter names are the same two keys used for the Intent extras.
        HashMap<String,String> tempData = new HashMap<>();
        tempData.put("indentId",mIndentId);
        tempData.put("acountId",mAccountId);

        // The response is parsed into CsryCompanyDetailBean and handed to onSuccess; a failure
        // reaches onError instead, which toasts and closes the screen through beginFinish.
        NewNetTool.getInstance().startRequest(
                this,
                true,
                "https://api.example/dealer/check/queryCompanyDetails.do",
                tempData,
                CsryCompanyDetailBean.class,
                new NewCallBack<CsryCompanyDetailBean>() {
                    @Override
                    public void onSuccess(CsryCompanyDetailBean response) {
                        // Any exception while filling views, for example when getData() returns
                        // null, only shows the net_error toast; the screen stays open with
                        // whatever fields were already set.
                        try{
                            // A null company closes the screen. For the apply amount, "0.00" is
                            // shown as 最高贷款额, null as the empty-value placeholder, and any other value
                            // gets 万 appended, e.g. "12.5" shows "12.5万".
                            if(response.getData().getCompany() != null) {

                                /**
                                 * 公司基础信息
                                 */
                                ((TextView)findViewById(R.id.tv_merchant_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCompany().getMerchant_name()));
                                ((TextView)findViewById(R.id.tv_local)).setText(GlobalBankingDispatcher.getRealAddress(
                                        response.getData().getCompany().getProvince(),
                                        response.getData().getCompany().getCity(),
                                        response.getData().getCompany().getMerchant_address()
                                ));
                                ((TextView)findViewById(R.id.tv_apply_money)).setText(
                                        response.getData().getCompany().getApplyMoney() != null ?
                                        response.getData().getCompany().getApplyMoney().equals("0.00")?
                                                "最高贷款额":GlobalBankingDispatcher.checkEmpty(response.getData().getCompany().getApplyMoney()+"万")
                                        : GlobalBankingDispatcher.checkEmpty(response.getData().getCompany().getApplyMoney())
                                );
                                ((TextView)findViewById(R.id.tv_loan_limit)).setText(GlobalBankingDispatcher.checkEmpty(""+response.getData().getCompany().getLimitPercentage(),"%"));
                                ((TextView)findViewById(R.id.tv_month_limit)).setText(GlobalBankingDispatcher.checkEmpty(""+response.getData().getCompany().getMonthlyInterest(),"%"));
                                ((TextView)findViewById(R.id.tv_car_count)).setText(GlobalBankingDispatcher.checkEmpty(""+response.getData().getCompany().getAllocatedTotal(),"台"));

                                /**
                                 * 公司 ： 企业法人主体信息
                                 */
                                ((TextView)findViewById(R.id.tv_merchant_name_ii)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCompany().getMerchantName()));
                                ((TextView)findViewById(R.id.tv_yyzzh)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCompany().getLicenseNumber()));
                                ((TextView)findViewById(R.id.tv_zzjgdm)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCompany().getOrganizationCode()));

                                /**
                                 * 联系人
                                 * 5项判断
                                 */
                                if(response.getData().getContactinfo() != null) {
                                    // Contacts arrive as a list of roles, and each entry writes
                                    // one of five name slots. Two entries with the same role leave
                                    // the later name shown, and a role with no entry keeps the
                                    // layout's default text.
                                    for (int i = 0; i < response.getData().getContactinfo().size(); i++) {
                                        // The role is switched on as an int, values 1 to 5 picking
                                        // tv_name1 to tv_name5; for example, an entry with
                                        // rolename 3 sets tv_name3.
                                        switch (response.getData().getContactinfo().get(i).getRolename()){
                                            case 1:
                                                ((TextView)findViewById(R.id.tv_name1)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getContactinfo().get(i).getPersonname()));
                                                break;
                                            case 2:
                                                ((TextView)findViewById(R.id.tv_name2)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getContactinfo().get(i).getPersonname()));
                                                break;
                                            case 3:
                                                ((TextView)findViewById(R.id.tv_name3)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getContactinfo().get(i).getPersonname()));
                                                break;
                                            case 4:
                                                ((TextView)findViewById(R.id.tv_name4)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getContactinfo().get(i).getPersonname()));
                                                break;
                                            case 5:
                                                ((TextView)findViewById(R.id.tv_name5)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getContactinfo().get(i).getPersonname()));
                                                break;
                                            // An unknown role only shows a toast and the loop
                                            // moves on, so several bad entries give several
                                            // toasts.
                                            default:
                                                Utils.showShortToast("数据异常");
                                                break;
                                        }
                                    }
                                }else beginFinish();

                                /**
                                 * 图片信息设置
                                 */
                                if(response.getData().getPicture() != null)initPicList(response.getData().getPicture());

                            }else beginFinish();
                        }catch (Exception e){Utils.showShortToast(getString(R.string.net_error));}
                    }

                    @Override
                    public void onError(Throwable e) {
                        beginFinish();
                    }
                }
        );

    }

    /**
     * 图片赋值
     * @param carPicture
     */
    private void initPicList(CsryCompanyDetailBean.DataBean.PictureBean carPicture){

        // Each of the eleven image views is paired with one URL list from the picture bean; the
        // order here decides which document appears in which slot.
        setPic(R.id.iv1,carPicture.getIdCardUrls());
        setPic(R.id.iv2,carPicture.getWiddingOrDiv());
        setPic(R.id.iv3,carPicture.getBookletUrls());
        setPic(R.id.iv4,carPicture.getStateUrls());
        setPic(R.id.iv5,carPicture.getJustetterUrls());
        setPic(R.id.iv6,carPicture.getShopCardUrls());
        setPic(R.id.iv7,carPicture.getLegalCardUrls());
        setPic(R.id.iv8,carPicture.getHouseUrls());
        setPic(R.id.iv9,carPicture.getSitePicUrls());
        setPic(R.id.iv10,carPicture.getWaterUrls());
        setPic(R.id.iv11,carPicture.getStaffUrls());

    }

    /**
     * 设置图片
     */
    private void setPic(int imageId,ArrayList<String>_carPicture){
        // The click listener is attached before the image loads and holds the whole list, so a tap
        // opens the full list even though only its first URL is shown.
        findViewById(imageId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicView(_carPicture,(ImageView)findViewById(imageId));
            }
        });
        // Only the first URL is shown as a thumbnail, and an empty list shows the u0 placeholder
        // drawable instead; for example, a list of three URLs shows the first, and a tap opens all
        // three.
        if(_carPicture.size() != 0){
            GlideUtil.showImg(
                    this,
                    _carPicture.get(0),
                    (ImageView)findViewById(imageId)
            );
        }else{
            ((ImageView)findViewById(imageId)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
    }

    /**
     * 进入整图查看界面
     */
    private void showPicView(ArrayList<String>_carPicture,ImageView img){
        // An empty list has nothing to page through, so a toast is shown instead of the viewer.
        if(_carPicture.size() != 0) {
            Intent intent = new Intent(this, CarImageAty.class);
            // Position 0 opens the viewer on the first image, matching the thumbnail shown by
            // setPic.
            intent.putExtra(getString(R.string.car_image_pos_key),0);
            intent.putExtra(getString(R.string.car_image_img_arr_key),_carPicture);
            startActivity(intent);
        }else{
            Utils.showShortToast("没有图片可以查看");
        }
    }

    /**
     * 关闭传输数据末端
     */
    public void beginFinish(){
        // Called from the network callbacks when the request fails or the company or contact data
        // is null.
        Utils.showShortToast("数据获取失败，请重试");
        finish();
    }

}
