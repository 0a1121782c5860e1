/*
 * Runs the document-upload step of a dealer financing application with seventeen rows. Each row
 * has a title TextView and a content TextView. The content view's plain tag holds the ArrayList of
 * uploaded image addresses, and its R.id.ID_NAME tag holds the key the server expects for that
 * row. Tapping a content view opens BankingUploadImagesActivity with the row's index, and the
 * edited list comes back through onActivityResult into the same index of allContentList. The
 * commit button gathers every row's list on a worker thread, hands it to a main-thread Handler,
 * and posts it inside the host BankingActivity's application map. A singles-declaration contract
 * is queried, created, viewed and deleted over the network, and it and the marriage or divorce
 * certificate row (index 8) block each other.
 */
package com.calvitia.cardealer.fragment.carloan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.BankingActivity;
import com.calvitia.cardealer.activity.carloan.bean.MyLoanStateBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalStateBean;
import com.calvitia.cardealer.activity.carloan.bean.task.ptxxry.QueryCarInfoBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.ShowWaitActivity;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.home.contract.ContractTransactionAddAty;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.JsonFileReader;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps each row's two views as fields only until they are placed into the two parallel lists;
 * after onViewCreated, almost all logic addresses rows by list index.
 */
public class FileUploadFragment extends Fragment {

    //法人代表结婚证（或离婚证）
    private TextView tvName2, tvContent2;
    //法人代表户口本
    private TextView tvName3, tvContent3;
    //营业执照复印件
    private TextView tvName6, tvContent6;
    //法人及配偶身份证
    private TextView tvName7, tvContent7;
    //场地租赁合同
    private TextView tvName8, tvContent8;
    //场地照片
    private TextView tvName9, tvContent9;
    //股东身份证
    private TextView tvNameX2, tvContentX2;
    //公司章程及修正案复印件
    private TextView tvNameX3, tvContentX3;
    //组织机构代码证复印件
    private TextView tvNameY2, tvContentY2;
    //税务登记证复印件
    private TextView tvNameY3, tvContentY3;
    //实际控制人信用报告
    private TextView tvNameY4, tvContentY4;
    //企业信用报告
    private TextView tvNameY5, tvContentY5;
    //法人及股东相关资产证明
    private TextView tvNameY7, tvContentY7;
    //企业半年以上业务台账
    private TextView tvNameZ1, tvContentZ1;
    //企业半年以上银行流水
    private TextView tvNameZ2, tvContentZ2;
    //法人半年以上银行流水
    private TextView tvNameZ3, tvContentZ3;
    //展厅管理制度
    private TextView tvNameZ4, tvContentZ4;
    //底部提交按钮
    private TextView tvCommit;
    /**
     * Content views in a fixed order that allTitleList, setData and the FromPosition index sent to
     * the upload screen all share. Index 8 is the marriage or divorce certificate row, which
     * initUploadSystem treats specially, so inserting or reordering entries shifts every index and
     * must be done in all those places together.
     */
    private ArrayList<TextView> allContentList = new ArrayList<>();
    /**
     * Title views in the same order as allContentList, so allTitleList.get(i) names the row of
     * allContentList.get(i); its text becomes the upload screen's title.
     */
    private ArrayList<TextView> allTitleList = new ArrayList<>();

    /**
     * Created anew on each commit tap and dismissed by mainHandler once the map is ready.
     */
    private Utils.CProgressDialog mProgressDialog;
    /**
     * Contract type passed to the creation screen when a new declaration is made.
     */
    private String CONTRACT = "19";
    /**
     * Contract type that queryContractState looks for in the server's list to find an existing
     * declaration.
     */
    private String CONTRACT_NAME = "singlesDeclaration";
    /**
     * Type passed to the PDF viewer when an existing declaration is shown.
     */
    private String CONTRACT_ID = "20";
    /**
     * Set while a declaration exists; a non-empty value makes the sign button open the viewer
     * instead of the creation screen.
     */
    private String mContractPath;
    private String mConId;
    /**
     * True once the server reports a declaration; while true, the marriage certificate row refuses
     * to open the upload screen.
     */
    private boolean isAddContract;
    private String mContractNum;
    /**
     * Built in initTestData on the thread that runs onActivityCreated, so handleMessage runs there
     * and may touch views after the worker thread finishes.
     */
    private Handler mainHandler;
    private QueryCarInfoBean.DataBean.MerchantPictureBean mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false so the fragment manager, not the inflater, attaches the layout to the
        // container.
        return inflater.inflate(R.layout.fragment_banking_file_upload, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Each row is an included layout found by its own id, and inside it the shared ids
        // tv_banking_item_name and tv_banking_item_file resolve to that row's title and button;
        // searching the row first keeps the shared ids from matching another row.
        super.onViewCreated(view, savedInstanceState);
        //法人代表结婚证（或离婚证）
        tvName2 = (TextView) view.findViewById(R.id.widdingOrDiv).findViewById(R.id.tv_banking_item_name);
        tvContent2 = (TextView) view.findViewById(R.id.widdingOrDiv).findViewById(R.id.tv_banking_item_file);
        //法定代表人户口本
        tvName3 = (TextView) view.findViewById(R.id.bookletUrls).findViewById(R.id.tv_banking_item_name);
        tvContent3 = (TextView) view.findViewById(R.id.bookletUrls).findViewById(R.id.tv_banking_item_file);
        //营业执照复印件
        tvName6 = (TextView) view.findViewById(R.id.ShopCardUrls).findViewById(R.id.tv_banking_item_name);
        tvContent6 = (TextView) view.findViewById(R.id.ShopCardUrls).findViewById(R.id.tv_banking_item_file);
        //法人及配偶身份证
        tvName7 = (TextView) view.findViewById(R.id.legalCardUrls).findViewById(R.id.tv_banking_item_name);
        tvContent7 = (TextView) view.findViewById(R.id.legalCardUrls).findViewById(R.id.tv_banking_item_file);
        //场地租赁合同
        tvName8 = (TextView) view.findViewById(R.id.houseUrls).findViewById(R.id.tv_banking_item_name);
        tvContent8 = (TextView) view.findViewById(R.id.houseUrls).findViewById(R.id.tv_banking_item_file);
        //场地照片
        tvName9 = (TextView) view.findViewById(R.id.sitePicUrls).findViewById(R.id.tv_banking_item_name);
        tvContent9 = (TextView) view.findViewById(R.id.sitePicUrls).findViewById(R.id.tv_banking_item_file);
        //股东身份证
        tvNameX2 = (TextView) view.findViewById(R.id.v2).findViewById(R.id.tv_banking_item_name);
        //公司章程及修正案复印件
        tvNameX3 = (TextView) view.findViewById(R.id.v3).findViewById(R.id.tv_banking_item_name);
        //组织机构代码证复印件
        tvNameY2 = (TextView) view.findViewById(R.id.y2).findViewById(R.id.tv_banking_item_name);
        //税务登记证复印件
        tvNameY3 = (TextView) view.findViewById(R.id.y3).findViewById(R.id.tv_banking_item_name);
        //实际控制人信用报告
        tvNameY4 = (TextView) view.findViewById(R.id.y4).findViewById(R.id.tv_banking_item_name);
        //企业信用报告
        tvNameY5 = (TextView) view.findViewById(R.id.y5).findViewById(R.id.tv_banking_item_name);
        //法人及股东相关资产证明
        tvNameY7 = (TextView) view.findViewById(R.id.y7).findViewById(R.id.tv_banking_item_name);
        //企业半年以上业务台账
       tvNameZ1 = (TextView) view.findViewById(R.id.qybnysywtz).findViewById(R.id.tv_banking_item_name);
        //企业半年以上银行流水
        tvNameZ2 = (TextView) view.findViewById(R.id.qybnysyhls).findViewById(R.id.tv_banking_item_name);
        //法人半年以上银行流水
        tvNameZ3 = (TextView) view.findViewById(R.id.frbnysyhls).findViewById(R.id.tv_banking_item_name);
        //展厅管理制度
        tvNameZ4 = (TextView) view.findViewById(R.id.ztglzd).findViewById(R.id.tv_banking_item_name);



        //显示上传的图片
        tvContentX2 = (TextView) view.findViewById(R.id.v2).findViewById(R.id.tv_banking_item_file);
        // Content views for the remaining rows, looked up the same way as their titles.
        tvContentX3 = (TextView) view.findViewById(R.id.v3).findViewById(R.id.tv_banking_item_file);
        tvContentY2 = (TextView) view.findViewById(R.id.y2).findViewById(R.id.tv_banking_item_file);
        tvContentY3 = (TextView) view.findViewById(R.id.y3).findViewById(R.id.tv_banking_item_file);
        tvContentY4 = (TextView) view.findViewById(R.id.y4).findViewById(R.id.tv_banking_item_file);
        tvContentY5 = (TextView) view.findViewById(R.id.y5).findViewById(R.id.tv_banking_item_file);
        tvContentY7 = (TextView) view.findViewById(R.id.y7).findViewById(R.id.tv_banking_item_file);
        tvContentZ1 = (TextView) view.findViewById(R.id.qybnysywtz).findViewById(R.id.tv_banking_item_file);
        tvContentZ2 = (TextView) view.findViewById(R.id.qybnysyhls).findViewById(R.id.tv_banking_item_file);
        tvContentZ3 = (TextView) view.findViewById(R.id.frbnysyhls).findViewById(R.id.tv_banking_item_file);
        tvContentZ4 = (TextView) view.findViewById(R.id.ztglzd).findViewById(R.id.tv_banking_item_file);


        //把所有的展示文件的列表添加到集合中
        this.allContentList.add(tvContent6);
        // tvContent6 above is index 0; this add order fixes every row index, e.g. tvContent2 lands
        // at index 8, which setData fills from getWiddingOrDiv and initUploadSystem guards against
        // an existing declaration.
        this.allContentList.add(tvContentY2);
        this.allContentList.add(tvContentY3);
        this.allContentList.add(tvContent7);
        this.allContentList.add(tvContentX2);
        this.allContentList.add(tvContentY4);
        this.allContentList.add(tvContentX3);
        this.allContentList.add(tvContentY5);
        this.allContentList.add(tvContent2);
        this.allContentList.add(tvContent3);
        this.allContentList.add(tvContentY7);
        this.allContentList.add(tvContentZ1);
        this.allContentList.add(tvContentZ2);
        this.allContentList.add(tvContentZ3);
        this.allContentList.add(tvContent8);
        this.allContentList.add(tvContent9);
        this.allContentList.add(tvContentZ4);


        //把所有的标题按相同顺序添加到集合中
        this.allTitleList.add(tvName6);
        // Mirrors allContentList entry for entry; a mismatch would show the wrong title on the
        // upload screen.
        this.allTitleList.add(tvNameY2);
        this.allTitleList.add(tvNameY3);
        this.allTitleList.add(tvName7);
        this.allTitleList.add(tvNameX2);
        this.allTitleList.add(tvNameY4);
        this.allTitleList.add(tvNameX3);
        this.allTitleList.add(tvNameY5);
        this.allTitleList.add(tvName2);
        this.allTitleList.add(tvName3);
        this.allTitleList.add(tvNameY7);
        this.allTitleList.add(tvNameZ1);
        this.allTitleList.add(tvNameZ2);
        this.allTitleList.add(tvNameZ3);
        this.allTitleList.add(tvName8);
        this.allTitleList.add(tvName9);
        this.allTitleList.add(tvNameZ4);




        // The commit button's click handler is attached later in initDefaultContent.
        tvCommit = (TextView) view.findViewById(R.id.tv_commit);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs here because initDefaultContent reaches buttons in the activity's layout. Order
        // matters: initDefaultContent gives every row an empty list tag, which the click handlers
        // cast, before initUploadSystem attaches them; initTestData then adds the server keys, and
        // queryContractState fetches any existing declaration.
        super.onActivityCreated(savedInstanceState);
        this.initDefaultContent();
        this.initUploadSystem(allContentList);
        this.initTestData();
        this.queryContractState();
    }

    private void initTestData() {
        // Receives the finished application map from the commit thread and sends it on the main
        // thread.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // The only message acted on; the worker thread sends it with the complete
                    // application map as obj.
                    case BankingConstants.DECODE_COMPLETE:
                        FileUploadFragment.this.mProgressDialog.dismissDialog();
                        // Dismisses the dialog before the request starts.
                        FileUploadFragment.this.commitToSend((HashMap) msg.obj);
                        break;
                }
            }
        };


        // The ID_NAME tag is the key under which beginDecode files this row's list, e.g. the
        // marriage certificate row's images go under widdingOrDiv.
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

    private void commitToSend(HashMap mapData) {
        // Logs the outgoing map as JSON before sending.
        LogUtil.d(JsonFileReader.toJsonByJackson(mapData));
        // Posts the whole application map, including the imageDTO entry, as the request
        // parameters.
        NewNetTool.getInstance().startRequest(getContext(), true, "http://api.example/dealer/merchant/saveFinancing", mapData, NormalStateBean.class, new NewCallBack<NormalStateBean>() {
            @Override
            public void onSuccess(NormalStateBean response) {
                // Only retCode 0000 counts as accepted: the user is sent to ShowWaitActivity and
                // the host activity finishes. Any other code just shows the server's message and
                // leaves the form as it is.
                if (response.getRetCode().equals("0000")) {
                    Utils.showShortToast(response.getRetMsg());
                    Intent intent = new Intent(getContext(), ShowWaitActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else {
                    Utils.showShortToast(response.getRetMsg());
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * 所有的tv设置点击事件
     */
    private void initUploadSystem(final ArrayList<TextView> allContentList) {

        // Each listener captures its own final index, so a tap opens the upload screen for that
        // row and the result can be routed back by FromPosition.
        for (int i = 0; i < allContentList.size(); i++) {
            final int finalI = i;
            // Index 8 is the marriage or divorce certificate row; every other row always opens the
            // upload screen.
            if (finalI != 8) {
                allContentList.get(finalI).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), BankingUploadImagesActivity.class);
                        intent.putExtra("Title", allTitleList.get(finalI).getText());
                        intent.putExtra("FromPosition", finalI);
                        // Sends the row's current list so the upload screen starts from what is
                        // already attached; the cast relies on the list tag set in
                        // initDefaultContent, setData or an earlier result.
                        intent.putExtra("GetContentData", (ArrayList<String>) allContentList.get(finalI).getTag());
                        // Started from the fragment so the result is delivered to this fragment's
                        // onActivityResult.
                        getThisFragment().startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                    }
                });
            } else {
                allContentList.get(finalI).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While a singles declaration exists, the certificate row refuses uploads;
                        // the sign button applies the reverse rule when certificate images exist.
                        if (isAddContract) {
                            Utils.showShortToast("需要删除单身声明才能上传图片");
                        } else {
                            Intent intent = new Intent(getContext(), BankingUploadImagesActivity.class);
                            intent.putExtra("Title", allTitleList.get(finalI).getText());
                            intent.putExtra("FromPosition", finalI);
                            intent.putExtra("GetContentData", (ArrayList<String>) allContentList.get(finalI).getTag());
                            getThisFragment().startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                        }
                    }
                });
            }

        }
    }

    /**
     * Gives the anonymous listeners a direct reference to the fragment for startActivityForResult.
     */
    private Fragment getThisFragment() {

        return this;
    }

    /**
     * 设置默认内容
     */
    private void initDefaultContent() {
        // Titles are set in code; allTitleList later reads them back as the upload screen's title.
        tvName2.setText("法定代表人结婚证（离婚证）");
        tvName3.setText("法定代表人户口本");

        tvName6.setText("营业执照复印件");
        tvName7.setText("法人及配偶身份证");
        tvName8.setText("场地租赁合同");
        tvName9.setText("场地照片");

        tvNameX2.setText("股东身份证");
        tvNameX3.setText("公司章程及修正案复印件");

        tvNameZ1.setText("企业半年以上业务台账");
        tvNameZ2.setText("企业半年以上银行流水");
        tvNameZ3.setText("法人半年以上银行流水");
        tvNameZ4.setText("展厅管理制度");

        tvNameY2.setText("组织机构代码证复印件");
        tvNameY3.setText("税务登记证复印件");
        tvNameY4.setText("实际控制人信用报告");
        tvNameY5.setText("企业信用报告");
        tvNameY7.setText("法人及股东相关资产证明");


        //设置上传的初始图片为空
        for (int i = 0; i < allContentList.size(); i++) {
            // Every row starts with an empty list, so the casts in the click handlers and
            // beginDecode find a list; setData or an upload result later replaces it.
            allContentList.get(i).setTag(new ArrayList<String>());
        }
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提交之前，在后台线程中组合所有上传文件的地址
                Utils utils = new Utils();
                // Shown for the time it takes to gather the lists and hand them to mainHandler.
                mProgressDialog = utils.new CProgressDialog(getContext());
                mProgressDialog.showProgressDialog();

                // The lists are gathered off the main thread, and the result goes back through
                // mainHandler, which dismisses the dialog and sends the request.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message m = Message.obtain();
                        m.what = BankingConstants.DECODE_COMPLETE;
                        // Takes the host's shared application map, so the cast requires a
                        // BankingActivity host. The image map goes in under imageDTO, replacing
                        // any earlier entry if the user commits again.
                        HashMap<String, Object> applyMoneyDTO = ((BankingActivity) getActivity()).getApplyMoneyDTO();
                        HashMap data = beginDecode();
                        applyMoneyDTO.put("imageDTO", data);
                        m.obj = applyMoneyDTO;
                        mainHandler.sendMessage(m);
                    }
                }).start();
            }
        });
        // The sign and delete buttons belong to the activity's layout, so they are reached through
        // getActivity().
        getActivity().findViewById(R.id.tv_btn_sign_grant_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three cases. A known declaration path opens the PDF viewer. Otherwise, an empty
                // certificate list opens the creation screen with request 310, whose result
                // triggers a fresh queryContractState. A non-empty certificate list only shows a
                // toast.
                if (mContractPath != null && mContractPath.length() != 0) {
                    //查看已经生成的单身声明
                    Intent intent = new Intent(getActivity(), ContractPdfShowActivity.class);
                    intent.putExtra("tranastion_constrac_type_intent", CONTRACT_ID);
                    intent.putExtra("num", mContractNum);
                    intent.putExtra("url_pdf", mContractPath);
                    intent.putExtra("id", mConId);
                    intent.putExtra("type", "dc");
                    // No requestCode branch handles 386; a return from the viewer is read only
                    // through its resultCode, where 312 clears the declaration state.
                    startActivityForResult(intent, 386);
                } else {
                    if (((ArrayList) tvContent2.getTag()).size() == 0) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ContractTransactionAddAty.class);
                        intent.putExtra("constrac_car_id", "123");
                        intent.putExtra("tranastion_constrac_type_intent", CONTRACT);
                        intent.putExtra("acountId", SharedPreferencesUtils.getTel(MyApp.getmContext()));
                        intent.putExtra("sellName", "456");
                        startActivityForResult(intent, 310);


                    } else {
                        Utils.showShortToast("需要清空结婚证（离婚证）资料才能签订单身合同");
                    }
                }
            }
        });
    }

    /**
     * 开始组合后台需要的数据
     */
    private HashMap<String, ArrayList<String>> beginDecode() {
        // Builds one entry per row, keyed by its ID_NAME tag and holding a copy of the row's list.
        // With 17 rows and 17 distinct keys, the map has 17 entries, and empty rows appear as
        // empty lists.
        HashMap<String, ArrayList<String>> finalMap = new HashMap<>();
        for (int i = 0; i < allContentList.size(); i++) {
            // Copied element by element, so the map sent to the network layer holds its own lists,
            // separate from the ones tagged on the views.
            ArrayList<String> finalList = new ArrayList<>();
            ArrayList<String> tempData = (ArrayList<String>) allContentList.get(i).getTag();
            for (int i1 = 0; i1 < tempData.size(); i1++) {
                finalList.add(tempData.get(i1));
            }
            finalMap.put((String) allContentList.get(i).getTag(R.id.ID_NAME), finalList);
        }

        return finalMap;
    }

    /**
     * 接受返回的数据，根据结果进行指定的显示
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checks resultCode first and then requestCode in a separate switch, so one return can
        // take a branch in each; a return from the creation screen (310) always re-queries the
        // declaration.
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE:
                // List of image addresses the upload screen finished with.
                ArrayList<String> imageList = data.getStringArrayListExtra("GetImageList");//获得的结果uri列表
                // The upload screen must echo back the FromPosition it was given; that index picks
                // the row to update.
                int fromPos = data.getIntExtra("FromPosition", -1);
                allContentList.get(fromPos).setTag(null);
                // The returned list replaces the row's list as a whole, so images removed on the
                // upload screen are gone here too.
                allContentList.get(fromPos).setTag(imageList);
                // A non-empty list shows 查看资料 in the details style; an empty one returns to 上传资料
                // in the upload style.
                if (imageList.size() > 0) {
                    allContentList.get(fromPos).setText("查看资料");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.fontColor));
                } else {
                    allContentList.get(fromPos).setText("上传资料");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_upload_file));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.huang));
                }
                break;
            // Result 312 resets the declaration fields and both buttons without a network call,
            // the same reset deleteContract does on success.
            case 312:
                mContractPath = null;
                isAddContract = false;
                getActivity().findViewById(R.id.tv_btn_delete_grant_doc).setVisibility(View.INVISIBLE);
                ((TextView) getActivity().findViewById(R.id.tv_btn_sign_grant_doc)).setText("填写声明");
                break;
        }

        switch (requestCode) {
            case 310:
                queryContractState();
                break;
        }

    }

    /**
     * Fetches the account's contracts. For each one whose type equals CONTRACT_NAME, it records
     * the id, path and number, shows the delete button bound to that contract, and relabels the
     * sign button. If several match, the last one's values remain, and nothing is reset when none
     * match.
     */
    public void queryContractState() {
        HashMap<String, String> tempData = new HashMap<>();
        // Sends acountId as the four-letter text null, not a Java null.
        tempData.put("acountId", "null");
        NewNetTool.getInstance().startRequest(getActivity(), true,
                "http://api.example/dealer/auditContract/getAudit.do", tempData, MyLoanStateBean.class,
                new NewCallBack<MyLoanStateBean>() {
                    @Override
                    public void onSuccess(final MyLoanStateBean response) {
                        for (int i = 0; i < response.getAitContractDTO().size(); i++) {
                            if (CONTRACT_NAME.equals(response.getAitContractDTO().get(i).getContracttype())) {
                                mConId = response.getAitContractDTO().get(i).getId();
                                isAddContract = true;
                                getActivity().findViewById(R.id.tv_btn_delete_grant_doc).setVisibility(View.VISIBLE);
                                final int finalI = i;
                                // The listener captures this contract's index, so delete targets
                                // the matched entry of this response.
                                getActivity().findViewById(R.id.tv_btn_delete_grant_doc).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteContract(response.getAitContractDTO().get(finalI).getId());
                                    }
                                });
                                ((TextView) getActivity().findViewById(R.id.tv_btn_sign_grant_doc)).setText("查看声明");
                                mContractPath = response.getAitContractDTO().get(i).getContractpath();
                                mContractNum = response.getAitContractDTO().get(i).getContractnum();

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query closes the host activity.
                        getActivity().finish();
                    }
                });
    }

    /**
     * 删除合同
     */
    private void deleteContract(String id) {
        // A null id is reported with a toast and no request is made.
        if (id != null) {

            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            NewNetTool.getInstance().startRequest(getActivity(), true,
                    "http://api.example/dealer/auditContract/delContract", map, NormalResponseBean.class,
                    new NewCallBack<NormalResponseBean>() {
                        @Override
                        public void onSuccess(NormalResponseBean response) {
                            // Any successful reply, whatever retCode it carries, shows the
                            // server's message and clears the local declaration state.
                            Utils.showShortToast(response.getRetMsg());
                            mContractPath = null;
                            isAddContract = false;
                            getActivity().findViewById(R.id.tv_btn_delete_grant_doc).setVisibility(View.INVISIBLE);
                            ((TextView) getActivity().findViewById(R.id.tv_btn_sign_grant_doc)).setText("填写声明");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The declaration state and buttons stay as they were.
                            Utils.showShortToast("声明删除失败");
                        }
                    });
        } else {
            Utils.showShortToast("合同编号获取失败");
        }

    }

    /**
     * Fills rows from saved data by fixed index, so the getter order must match allContentList's
     * order. It needs onViewCreated to have filled the list first.
     */
    public void setData(QueryCarInfoBean.DataBean.MerchantPictureBean data) {
        allContentList.get(0).setTag(data.getShopCardUrls());
        allContentList.get(1).setTag(data.getOrganizationCode());
        allContentList.get(2).setTag(data.getTaxRegistration());
        allContentList.get(3).setTag(data.getLegalCardUrls());
        allContentList.get(4).setTag(data.getFrgdID());
        allContentList.get(5).setTag(data.getActualControllerCreditReport());
        allContentList.get(6).setTag(data.getZcxzHardCopy());
        allContentList.get(7).setTag(data.getEnterpriseCreditReport());
        // Index 8 is the marriage certificate row, whose non-empty list later blocks signing a
        // declaration.
        allContentList.get(8).setTag(data.getWiddingOrDiv());
        allContentList.get(9).setTag(data.getBookletUrls());
        allContentList.get(10).setTag(data.getAssetProof());
        allContentList.get(11).setTag(data.getCorpHalfYearAccount());
        allContentList.get(12).setTag(data.getCorpHalfYearBank());
        allContentList.get(13).setTag(data.getLegalPersonHalfYearBank());
        allContentList.get(14).setTag(data.getHouseUrls());
        allContentList.get(15).setTag(data.getSitePicUrls());
        allContentList.get(16).setTag(data.getExhibitionManageRule());

        //已有资料的条目显示为查看资料
        for (int i = 0; i < allContentList.size(); i++) {
            ArrayList<String> tempData = (ArrayList<String>) allContentList.get(i).getTag();
            if (tempData.size() > 0) {
                allContentList.get(i).setText("查看资料");
                allContentList.get(i).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                allContentList.get(i).setTextColor(getResources().getColor(R.color.fontColor));
            }
        }
    }
}
