/*
 * Shows the signed-in user's personal page: name, department, available and frozen funds, avatar,
 * and verification badges. These are fetched in initData and fetched again on most String EventBus
 * events. Taps open other screens, often only after chained server checks on pay password,
 * identity, bank card, store or WeChat authorisation, and POS status. Changing the avatar runs
 * permission 566, a chooser dialog, a gallery (188) or camera (200) result, a QiniuTools upload
 * reported to a Handler, and /uploadHead.do. A final "head" broadcast then makes HeadBroadCast
 * reload the picture.
 */
package com.calvitia.cardealer.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.chart.ChatActivity;
import com.calvitia.cardealer.activity.feedback.FeedBackAty;
import com.calvitia.cardealer.activity.home.SignAty;
import com.calvitia.cardealer.activity.home.carSource.CarSourceAty;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.home.contract.ContractTransactionAddAty;
import com.calvitia.cardealer.activity.home.pos.MerchantPosAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestPayAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestRegisterPayAty;
import com.calvitia.cardealer.activity.my.my.bankcard.AddBankCardAty;
import com.calvitia.cardealer.activity.my.my.bankcard.MyBankCardAty;
import com.calvitia.cardealer.activity.my.my.cash.CashAty;
import com.calvitia.cardealer.activity.my.my.cash.CashListAty;
import com.calvitia.cardealer.activity.my.my.data.DataAty;
import com.calvitia.cardealer.activity.my.my.data.DataRoleBookAty;
import com.calvitia.cardealer.activity.my.my.data.RealNameAty;
import com.calvitia.cardealer.activity.my.my.data.RealStoreAty;
import com.calvitia.cardealer.activity.my.my.help.HelpCenterAty;
import com.calvitia.cardealer.activity.my.my.pos.PosCollectListAty;
import com.calvitia.cardealer.activity.my.my.role.RoleAty;
import com.calvitia.cardealer.activity.my.my.set.SetAty;
import com.calvitia.cardealer.activity.my.my.shareCenter.ShareCenterAty;
import com.calvitia.cardealer.activity.my.my.sub.SonAccountAty;
import com.calvitia.cardealer.activity.my.my.tps.TpsSecrectBean;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.BeanMakeSure;
import com.calvitia.cardealer.model.HongdianBean;
import com.calvitia.cardealer.model.fenvetix.checkLalaBean;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.IsPayBean;
import com.calvitia.cardealer.model.mybean.IsRealBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.PathUtils;
import com.calvitia.cardealer.util.QiniuTools;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我主页面
 */
public class MyFragment extends BaseFragment {
    @BindView(R.id.my_head_iv)
    ImageView myHeadIv;
    LinearLayout myBankCardLl;

    @Override
    public int setLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {

    }

    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.my_name_tv)
    TextView myNameTv;//顶层布局姓名
    @BindView(R.id.my_merchant_tv)
    TextView myMerchantTv;//顶层布局部门名称
    @BindView(R.id.my_head_null_iv)
    ImageView myHeadNullIv;
    @BindView(R.id.my_avail_tv)
    TextView myAvailTv;
    @BindView(R.id.my_frozen_tv)
    TextView myFrozenTv;
    @BindView(R.id.my_money_ll)
    LinearLayout myMoneyLl;
    @BindView(R.id.my_cash_list_ll)
    LinearLayout myCashListLl;
    @BindView(R.id.my_data_ll)
    LinearLayout myDataLl;
    @BindView(R.id.my_pos_ll)
    LinearLayout myPosLl;
    @BindView(R.id.my_role_account_ll)
    LinearLayout myRoleAccountLl;
    @BindView(R.id.my_son_account_ll)
    LinearLayout mySonAccountLl;
    @BindView(R.id.my_set_ll)
    LinearLayout mySetLl;
    Unbinder unbinder;
    Unbinder unbinder1;

    /**
     * avail and frozen are copied from the user-info reply and shown with "" + value, so 1500.0
     * appears as "1500.0".
     */
    private double avail;//可用资金
    private double frozen;//冻结资金
    /**
     * Stays 0 until the first /getUserInfo.do reply arrives. It is sent as "carid" when the
     * contract row is tapped.
     */
    private int carId;
    private String realName;//昵称
    private String merchantName;//部门名称
    /**
     * Store approval state as a string. "2" selects the approved store badge, and makeSure1 also
     * reads "1" and "3".
     */
    private String accountApproveStatus;
    /**
     * Created in initMustData and needed again in onDestroy to unregister the same instance.
     */
    private HeadBroadCast broadCast;
    /**
     * Filled from getAccount_key and forwarded with realName to SonAccountAty.
     */
    private String mainKey;//主账户accountKey
    /**
     * Written only in helloEventBus.
     */
    private int isMerchantAudit;//是否门店审核
    /**
     * Sign-in count from /getUserSignTimes.do, forwarded to SignAty as sign_up_time.
     */
    private int signTimes;//签到次数
    @BindView(R.id.my_real_name_iv)
    ImageView myRealNameIv;//实名认证图标
    @BindView(R.id.my_real_store_iv)
    ImageView myRealStoreIv;//实名门店

    @Override
    public void initMustData() {
        super.initMustData();
        // Listens for the "head" action, which the /uploadHead.do success handler sends, so a
        // finished upload makes the avatar reload.
        broadCast = new HeadBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("head");
        // Registered on the host Activity rather than the fragment; onDestroy unregisters it
        // through the same Activity.
        getActivity().registerReceiver(broadCast, filter);
    }

    /**
     * Receives QiniuTools upload results. onActivityResult hands this field to QiniuTools, so
     * initData must have run before any upload starts.
     */
    private Handler handler;
    /**
     * Replaced wholesale by the list carried in the UPLOAD_SUCCESS message. Only its first entry
     * is sent to the server.
     */
    private ArrayList<String> urlFinalList = new ArrayList<>();//七牛返回结果
    /**
     * Items from the latest gallery (188) result; their paths are copied into urlList for upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void initData() {
        // Registration lets helloEventBus receive posted String events.
        EventBus.getDefault().register(this);


        //实名认证服务
        NewNetTool.getInstance().startRequest(getActivity(), false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
            @Override
            public void onSuccess(IsRealBean response) {
                // Any exception, such as a null data object, is swallowed and leaves the badge
                // unchanged.
                try {
                    // isVerify values 2 and 3 both count as verified. For example, 3 shows
                    // my1real1, while 1 or 0 shows my6.
                    if (response.getData().getIsVerify() == 2 || response.getData().getIsVerify() == 3) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.my1real1);
                        myRealNameIv.setImageBitmap(bitmap);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.my6);
                        myRealNameIv.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {

                }


            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // Fills the header texts and store badge. It also fills carId, realName and mainKey, which
        // later click handlers read.
        NewNetTool.getInstance().startRequest(getActivity(), false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
            @Override
            public void onSuccess(MyDataBean response) {
                try {
                    accountApproveStatus = response.getData().getAccountApproveStatus();
                    // Comparing against the constant first means a null status picks the my4 badge
                    // instead of throwing.
                    if ("2".equals(accountApproveStatus)) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mymer1);
                        myRealStoreIv.setImageBitmap(bitmap);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.my4);
                        myRealStoreIv.setImageBitmap(bitmap);
                    }
                    carId = response.getData().getId();
                    realName = response.getData().getRealName();
                    myNameTv.setText(realName);
                    mainKey = response.getData().getAccount_key();
                    merchantName = response.getData().getMerchantName();
                    myMerchantTv.setText(merchantName);
                    avail = response.getData().getAvail();
                    frozen = response.getData().getFrozen();
                    // Concatenation uses Java's default double rendering, so 1500 becomes
                    // "1500.0", not "1500.00".
                    myAvailTv.setText("" + avail);
                    myFrozenTv.setText("" + frozen);
                    String headUrl = response.getData().getHeadPortraitPath();
                    // The path is cached even when empty, before the check below.
                    SharedPreferencesUtils.saveHeadImg(getContext(), response.getData().getHeadPortraitPath());

                    // Skips Glide for an empty path. A null path throws here, but every field
                    // above is already set and the catch swallows it.
                    if (!headUrl.equals("")) {
                        Glide.with(getActivity()).load(headUrl).into(myHeadIv);

                    }

                } catch (Exception e) {

                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // The no-argument Handler binds to the looper of the thread running initData.
        // handleMessage therefore runs there, whichever thread QiniuTools posts from.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case BankingConstants.UPLOAD_SUCCESS:
                        // msg.obj must be an ArrayList<String> of uploaded URLs. Another type
                        // fails the cast, and an empty list makes get(0) throw.
                        urlFinalList = (ArrayList<String>) msg.obj;
                        Utils.DismissProgressDialog();
                        // Only the first uploaded URL goes to /uploadHead.do, under the key
                        // imgstrURL.
                        Map<String, String> map = new HashMap<>();
                        map.put("imgstrURL", urlFinalList.get(0));
                        NewNetTool.getInstance().startRequest(getActivity(), false, "/uploadHead.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                            @Override
                            public void onSuccess(LoginBean response) {
                                // Instead of loading the new URL directly, the "head" broadcast
                                // makes HeadBroadCast fetch the stored path from the server and
                                // redraw the avatar.
                                Intent intent = new Intent();
                                intent.setAction("head");
                                getActivity().sendBroadcast(intent);
                                Utils.showShortToast(getResources().getString(R.string.to_net_ok));
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                        break;
                    // Failure only informs the user and hides the progress dialog shown in
                    // onActivityResult.
                    case BankingConstants.UPLOAD_FAILED:
                        Utils.showShortToast("上传图片失败");
                        Utils.DismissProgressDialog();
                        break;
                }
            }
        };
    }

    /**
     * Several rows query the server before navigating, because their target depends on live
     * account state rather than the fields loaded in initData.
     */
    @OnClick({R.id.my_data_ll, R.id.my_head_null_iv, R.id.my_head_iv, R.id.my_pos_ll, R.id.my_cash_list_ll, R.id.my_bank_card_ll, R.id.my_money_ll, R.id.my_son_account_ll, R.id.my_role_account_ll, R.id.my_help_center_ll, R.id.my_set_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_data_ll://个人信息
                Intent dataIntent = new Intent(getActivity(), DataAty.class);
                startActivity(dataIntent);
                break;
            // The placeholder and the loaded avatar fall through to the same permission request.
            case R.id.my_head_null_iv://头像
            case R.id.my_head_iv://头像
                // Code 566 must match @PermissionGrant(566), @PermissionDenied(566) and the
                // proxy's switch. The answer arrives through onRequestPermissionsResult.
                MPermissions.requestPermissions(this, 566, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA
                );

                break;
            case R.id.my_pos_ll://POS机

                getFenvetixInfo();
                break;
            case R.id.my_cash_list_ll://提现记录
                // Fetches user info afresh with the progress flag set. An isBk of 1 shows a toast;
                // any other value opens the withdrawal list.
                NewNetTool.getInstance().startRequest(getActivity(), true, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                    @Override
                    public void onSuccess(MyDataBean response) {
                        if (response.getData().getIsBk() == 1) {
                            Toast.makeText(getActivity(), "清先添加银行卡", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getActivity(), CashListAty.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

                break;
            case R.id.my_bank_card_ll://银行卡
                // Three requests run in sequence, each started from the previous success. First
                // the pay password must equal 2, then identity verification must be 2 or 3.
                // Finally isBk picks AddBankCardAty for 1 and MyBankCardAty for anything else.
                // Each onError is empty, so a failed step ends the chain with no message.
                NewNetTool.getInstance().startRequest(getActivity(), false, "/isSetPayPwd.do", null, IsPayBean.class, new NewCallBack<IsPayBean>() {
                    @Override
                    public void onSuccess(IsPayBean response) {

                        if (response.getData().getIsSetPayPwd() != 2) {
                            Toast.makeText(getActivity(), "请先设置支付密码", Toast.LENGTH_SHORT).show();
                        } else {
                            NewNetTool.getInstance().startRequest(getActivity(), false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                                @Override
                                public void onSuccess(IsRealBean response) {
                                    if (response.getData().getIsVerify() == 2 || response.getData().getIsVerify() == 3) {
                                        NewNetTool.getInstance().startRequest(getActivity(), true, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                                            @Override
                                            public void onSuccess(MyDataBean response) {
                                                if (response.getData().getIsBk() == 1) {
                                                    Intent addBankCardIntent = new Intent(getActivity(), AddBankCardAty.class);
                                                    startActivity(addBankCardIntent);
                                                } else {
                                                    Intent BankCardIntent = new Intent(getActivity(), MyBankCardAty.class);
                                                    startActivity(BankCardIntent);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        });

                                    } else {
                                        Toast.makeText(getActivity(), "请先进行实名认证", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


                break;
            case R.id.my_money_ll://我的提现
                NewNetTool.getInstance().startRequest(getActivity(), true, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                    @Override
                    public void onSuccess(MyDataBean response) {
                        // Same isBk rule as the withdrawal list: 1 shows a toast, and other values
                        // open CashAty.
                        if (response.getData().getIsBk() == 1) {
                            Toast.makeText(getActivity(), "清先添加银行卡", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent moneyIntent = new Intent(getActivity(), CashAty.class);
                            startActivity(moneyIntent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

                break;
            case R.id.my_son_account_ll://子账户
                Intent sonAccount = new Intent(getActivity(), SonAccountAty.class);
                // Both extras come from the initData user-info reply. They are null if the row is
                // tapped before that reply arrives.
                sonAccount.putExtra("realName", realName);
                sonAccount.putExtra("mainKey", mainKey);

                startActivity(sonAccount);
                break;
            case R.id.my_role_account_ll://角色管理
                Intent roleIntent = new Intent(getActivity(), RoleAty.class);
                startActivity(roleIntent);
                break;
            case R.id.my_help_center_ll://帮助中心
                Intent helpIntent = new Intent(getActivity(), HelpCenterAty.class);
                startActivity(helpIntent);
                break;
            case R.id.my_set_ll://设置
                Intent setIntent = new Intent(getActivity(), SetAty.class);
                startActivity(setIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Any posted String except the three keys below fetches identity and store state again. Unlike
     * initData, the identity badge changes only when retCode is "0000".
     */
    @Subscribe
    public void helloEventBus(String message) {

        if (!message.equals("DIANZHAOTU_KEY") && !"update_son_account".equals(message) && !"add_son_account".equals(message)) {
            NewNetTool.getInstance().startRequest(getActivity(), false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                @Override
                public void onSuccess(IsRealBean response) {
                    try {
                        // Example: retCode "0000" with isVerify 2 shows my1real1, and "0000" with
                        // isVerify 1 shows my6. Any other retCode leaves the badge as it was.
                        if (response.getRetCode().equals("0000") && (response.getData().getIsVerify() == 2 || response.getData().getIsVerify() == 3)) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.my1real1);
                            myRealNameIv.setImageBitmap(bitmap);
                        } else {
                            if (response.getRetCode().equals("0000")) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.my6);
                                myRealNameIv.setImageBitmap(bitmap);
                            }


                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onError(Throwable e) {

                }
            });
            // Refreshes the store badge, department name and isMerchantAudit, but not funds, name
            // or avatar.
            NewNetTool.getInstance().startRequest(getActivity(), false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                @Override
                public void onSuccess(MyDataBean response) {
                    try {
                        accountApproveStatus = response.getData().getAccountApproveStatus();
                        if ("2".equals(accountApproveStatus)) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mymer1);
                            myRealStoreIv.setImageBitmap(bitmap);
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.my4);
                            myRealStoreIv.setImageBitmap(bitmap);
                        }
                        merchantName = response.getData().getMerchantName();
                        myMerchantTv.setText(merchantName);
                        isMerchantAudit = response.getData().getIsMerchantAudit();

                    } catch (Exception e) {

                    }


                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

    }

    /**
     * Looks up contracts of type 9 for carId. If the server returns any, the first one's PDF opens
     * with type "17". An empty or null list opens the add-contract screen with type "15".
     */
    @OnClick(R.id.my_tps_goto_ll_tv)
    public void onClick() {
        Map<String, Integer> map = new HashMap<>();
        // Still 0 if the user-info reply has not arrived yet.
        map.put("carid", carId);
        map.put("contractType", 9);
        NewNetTool.getInstance().startRequest(getActivity(), true, "/contractList.do", map, TpsSecrectBean.class, new NewCallBack<TpsSecrectBean>() {
            @Override
            public void onSuccess(TpsSecrectBean response) {
                if (response.getData() != null && response.getData().size() > 0) {
                    Intent intent = new Intent(getActivity(), ContractPdfShowActivity.class);
                    intent.putExtra("tranastion_constrac_type_intent", "17");
                    intent.putExtra("url_pdf", response.getData().get(0).getContract_url());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ContractTransactionAddAty.class);
                    intent.putExtra("tranastion_constrac_type_intent", "15");
                    startActivity(intent);

                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Opens the chat screen for a fixed account string, started from the Activity with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    @OnClick(R.id.ll_mine_service)
    public void onClick3() {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("account", "10000000000");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }


    /**
     * Delegates to makeSure1, which decides from the checkAuth result whether sign-in may proceed.
     */
    @OnClick(R.id.ll_service)
    public void onClick4s() {

        makeSure1();

    }

    @OnClick(R.id.imageView3)
    public void shareClick() {
        Intent inent = new Intent(getActivity(), ShareCenterAty.class);
        startActivity(inent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initMustData. Android throws IllegalArgumentException
        // when unregistering a receiver that was never registered.
        getActivity().unregisterReceiver(broadCast);
    }

    /**
     * Called through the permission proxy when request 566 is granted. It opens the album/camera
     * chooser.
     */
    @PermissionGrant(566)
    public void requestSuccess() {

        showDailog();
    }

    /**
     * Denial only shows a toast; no retry or rationale follows.
     */
    @PermissionDenied(566)
    public void requestFailed() {

        Utils.showShortToast(getResources().getString(R.string.please_show));

    }

    //图库
    private void Tuku() {
        // Opens the picker for images only, with the in-picker camera, compression and GIFs turned
        // off. Its result comes back with request code 188.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)
                .forResult(188);
        //开启图片选择

    }

    private Intent intent11;
    private Bitmap bmp;

    //相机
    private void Paizhao() {
        // Nothing happens when external storage is not mounted: no camera and no message.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The directory is named ".jpg" in the external storage root. Every capture targets
            // the same file, "picture", inside it.
            File dir = new File(
                    Environment.getExternalStorageDirectory() + "/.jpg");
            if (!dir.exists()) {
                // 创建目录
                dir.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File f = new File(dir, "picture");
            photoUri = null;
            photoUri = Uri.fromFile(f);
            intent.putExtra("orientation", 0);
            // The camera app gets a FileProvider content URI under packageName + ".provider".
            // getUriForFile throws IllegalArgumentException if that provider's configured paths do
            // not cover this file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", f));
            // Request code 200 is matched in onActivityResult.
            startActivityForResult(intent, 200);
        }
    }

    private NormalSelectionDialog dialog9;

    /**
     * Set by Paizhao and read when request 200 returns.
     */
    private Uri photoUri;

    @Override
    @TargetApi(19)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch checks only that data is non-null, not resultCode.
        // obtainMultipleResult yields the picked items, whose paths become the upload list.
        if (requestCode == 188 && null != data) {
            // Clearing first keeps paths from an earlier upload out of this one.
            urlList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                urlList.add(selectList.get(i).getPath());
            }
            // The progress dialog stays up until the Handler receives UPLOAD_SUCCESS or
            // UPLOAD_FAILED.
            Utils.ShowProgressDialog(getActivity());
            QiniuTools tools = new QiniuTools(getActivity());
            tools.setHandler(handler);
            tools.setImageSource(urlList);
            tools.go();
        }
        // The camera branch needs RESULT_OK because the image is written to the EXTRA_OUTPUT file,
        // not returned in the Intent. The path is rebuilt from photoUri.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            Utils.ShowProgressDialog(getActivity());
            urlList.clear();
            urlList.add(PathUtils.getPath(getActivity(), photoUri));
            QiniuTools tools = new QiniuTools(getActivity());
            tools.setHandler(handler);
            tools.setImageSource(urlList);
            tools.go();
        }
    }

    /**
     * 工具方法:按比例缩放图片
     *
     * @param originalBitmap 原始图片
     * @return 新的bitmap
     */
    private Bitmap thumbnailWithImageWithoutScale(Bitmap originalBitmap) {
        // 目标边长
        int SCALE = 100;
        // 缩放成AxA的正方形
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(originalBitmap, SCALE, SCALE,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        // extractThumbnail scales the image so its shorter side reaches 100, then centre-crops to
        // 100x100; 400x300 becomes about 133x100 before cropping. OPTIONS_RECYCLE_INPUT recycles
        // originalBitmap, so callers must not use it afterwards.
        return bitmap;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // MPermissions finds the proxy for this class and calls requestSuccess or requestFailed.
        // Without this forwarding, neither annotated method runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Handles the "head" action by refetching user info, caching the avatar path and loading it
     * with Glide.
     */
    class HeadBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            NewNetTool.getInstance().startRequest(getActivity(), false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                @Override
                public void onSuccess(MyDataBean response) {
                    // Unlike initData, this reply has no empty-path check or try/catch.
                    String headUrl = response.getData().getHeadPortraitPath();
                    SharedPreferencesUtils.saveHeadImg(getContext(), response.getData().getHeadPortraitPath());
                    Glide.with(getActivity()).load(headUrl).into(myHeadIv);

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * Kept in fields so the dialog's own button listeners can dismiss it.
     */
    private NormalAlertDialog dialog3;
    private NormalAlertDialog dialog2;
    /**
     * Local file paths handed to QiniuTools, rebuilt on every gallery or camera result.
     */
    private ArrayList<String> urlList = new ArrayList<>();

    /**
     * Builds a two-item chooser where position 0 opens the gallery and position 1 the camera.
     * Cancel and outside taps close it.
     */
    private void showDailog() {

        dialog9 = new NormalSelectionDialog.Builder(getActivity())
                .setlTitleVisible(true)
                .setTitleHeight(40)
                .setTitleTextSize(12)
                .setTitleText(getResources().getString(R.string.choose_pic))
                .setTitleTextSize(10)
                .setTitleTextColor(R.color.gray)
                .setItemHeight(40)
                .setItemWidth((float) 0.90)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText(getResources().getString(R.string.no_choose))
                .setOnItemListener(new DialogOnItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onItemClick(Button button, int position) {

                        // Any other position does nothing and leaves the dialog open.
                        if (position == 0) {
                            Tuku();
                            dialog9.dismiss();
                        } else if (position == 1) {
                            Paizhao();
                            dialog9.dismiss();

                        }

                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        dialog9.show();

        ArrayList<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.choose_from_photo_album));
        items.add(getResources().getString(R.string.choose_from_photo_camera));

        // Item order must match the positions tested in onItemClick: album first, camera second.
        dialog9.setDataList(items);

    }

    @OnClick(R.id.my_feedback_ll)
    public void feedBackClick() {
        Intent intent = new Intent(getActivity(), FeedBackAty.class);
        startActivity(intent);
    }

    /**
     * Responses where isSuccess() is false are treated as POS not opened. An empty status does
     * nothing, REVIEW_SUCCESS opens the collection list, WAIT_TRADE_TEST opens test registration,
     * and any other status is passed on to FenvetixTestPayAty. A null status throws
     * NullPointerException from the string switch.
     */
    public void getFenvetixInfo() {
        // Runs with the progress flag set. onError is empty, so a network failure leaves the user
        // on this page with no message.
        NewNetTool.getInstance().startGetRequestNoSuccess(getActivity(), true, "/lkl/checkApplyLkl.do", null, checkLalaBean.class, new NewCallBack<checkLalaBean>() {
            @Override
            public void onSuccess(checkLalaBean response) {

                if (response.isSuccess()) {
                    // A String switch compares with equals, so each case needs an exact,
                    // case-sensitive match.
                    switch (response.getData().getApplyStatus()
                            ) {
                        case "":

                            break;
                        case "REVIEW_SUCCESS":

                            Intent intent1 = new Intent(getActivity(), PosCollectListAty.class);
                            startActivity(intent1);
                            //商户入网审核通过
                            break;
                        case "WAIT_TRADE_TEST":

                            //等待交易测试

                            Utils.showShortToast(getResources().getString(R.string.fenvetix_text_tip));
                            Intent intent = new Intent(getActivity(), FenvetixTestRegisterPayAty.class);
                            startActivity(intent);
                            break;
                        default:


                            //其他状态

                            Utils.showShortToast(getResources().getString(R.string.fenvetix_text_tip));
                            Intent intent2 = new Intent(getActivity(), FenvetixTestPayAty.class);
                            // The raw status is forwarded so FenvetixTestPayAty can tell which of
                            // the remaining states applies.
                            intent2.putExtra("fenvetix_status", response.getData().getApplyStatus());
                            startActivity(intent2);
                            break;
                    }

                } else {
                    //未开通pos
                    Utils.showShortToast(getResources().getString(R.string.fenvetix_text_tip));
                    Intent intent = new Intent(getActivity(), MerchantPosAty.class);
                    // NOT_OPEN is sent because the check did not report success.
                    intent.putExtra("fenvetix_status", "NOT_OPEN");
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }



    /**
     * Opens the role data screen with role_name fixed to "boss".
     */
    @OnClick(R.id.my_user_default_ll)
    public void user() {
        Intent intent = new Intent(getActivity(), DataRoleBookAty.class);
        intent.putExtra("role_name", "boss");

        startActivity(intent);

    }


    /**
     * Asks /checkAuth.do about the stored mobile number and branches on retCode. "0000" signs the
     * user in and opens SignAty, while "1018" and "1021" lead to WeChat and store authorisation
     * prompts. Any other code does nothing. For 1018 and 1021, SharedPreferencesUtils.getMain
     * chooses between a dialog leading to the fix and a plain toast.
     */
    private void makeSure1() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", SharedPreferencesUtils.getTel(getActivity()));
        NewNetTool.getInstance().startGetRequestNoSuccess(getActivity(), true, "/checkAuth.do", map, BeanMakeSure.class, new NewCallBack<BeanMakeSure>() {
            @Override
            public void onSuccess(BeanMakeSure response) {
                // For "0000", /doUserSign.do runs first, then /getUserSignTimes.do, and only that
                // third reply opens SignAty.
                if (response.getRetCode().equals("0000")) {
                    NewNetTool.getInstance().startRequest(getActivity(), false, "/doUserSign.do", null, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            NewNetTool.getInstance().startGetRequest(getActivity(), false, "/getUserSignTimes.do", null, HongdianBean.class, new NewCallBack<HongdianBean>() {
                                @Override
                                public void onSuccess(HongdianBean response) {
                                    // Stored in signTimes before being passed to SignAty as
                                    // sign_up_time.
                                    signTimes = response.getData();
                                    Intent intent = new Intent(getActivity(), SignAty.class);
                                    intent.putExtra("sign_up_time", signTimes);
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } else if (response.getRetCode().equals("1018")) {
                    if (SharedPreferencesUtils.getMain(getActivity())) {

                        // The right button leads to RealNameAty; the left one only closes the
                        // dialog.
                        dialog3 = new NormalAlertDialog.Builder(getActivity())
                                .setHeight((float) 0.23)  //屏幕高度*0.23
                                .setWidth((float) 0.65)   //屏幕宽度*0.65
                                .setTitleVisible(true)
                                .setTitleText("温馨提示")
                                .setTitleTextColor(R.color.black_light)
                                .setContentText("微信认证尚未完成")
                                .setContentTextColor(R.color.black_light)
                                .setLeftButtonText("取消")
                                .setLeftButtonTextColor(R.color.gray)
                                .setRightButtonText("去认证")
                                .setRightButtonTextColor(R.color.black_light)
                                .setOnclickListener(new DialogOnClickListener() {
                                    @Override
                                    public void clickLeftButton(View view) {
                                        dialog3.dismiss();
                                    }

                                    @Override
                                    public void clickRightButton(View view) {
                                        dialog3.dismiss();

                                        Intent intentName = new Intent(getActivity(), RealNameAty.class);
                                        startActivity(intentName);
                                    }
                                })
                                .build();
                        dialog3.show();
                    } else {
                        Toast.makeText(getActivity(), "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                    }

                } else if (response.getRetCode().equals("1021")) {

                    // The approval status is fetched only when getMain is true; otherwise a toast
                    // reports that store authorisation is incomplete.
                    if (SharedPreferencesUtils.getMain(getActivity())) {
                        //认证状态
                        NewNetTool.getInstance().startRequest(getActivity(), false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                            @Override
                            public void onSuccess(MyDataBean response) {
                                accountApproveStatus = response.getData().getAccountApproveStatus();
                                try {
                                    // Status "1" means review is pending and shows a toast. "3"
                                    // shows the refusal notice with a single OK button. Anything
                                    // else, null included, offers the route to RealStoreAty.
                                    if ("1".equals(accountApproveStatus)) {
                                        Toast.makeText(getActivity(), "认证审核中,请耐心等待", Toast.LENGTH_SHORT).show();
                                    } else if ("3".equals(accountApproveStatus)) {
                                        dialog2 = new NormalAlertDialog.Builder(getActivity())
                                                .setHeight((float) 0.23)  //屏幕高度*0.23
                                                .setWidth((float) 0.65)   //屏幕宽度*0.65
                                                .setTitleVisible(true)
                                                .setTitleText("提示")
                                                .setTitleTextColor(R.color.black_light)
                                                .setContentText(getActivity().getResources().getString(R.string.shop_refuse_tip))
                                                .setContentTextColor(R.color.black_light)
                                                .setSingleButtonText("确定")
                                                .setSingleMode(true)
                                                .setSingleListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog2.dismiss();
                                                    }
                                                })
                                                .build();
                                        dialog2.show();

                                    } else {
                                        dialog2 = new NormalAlertDialog.Builder(getActivity())
                                                .setHeight((float) 0.23)  //屏幕高度*0.23
                                                .setWidth((float) 0.65)   //屏幕宽度*0.65
                                                .setTitleVisible(true)
                                                .setTitleText("提示")
                                                .setTitleTextColor(R.color.black_light)
                                                .setContentText("车行认证尚未完成")
                                                .setContentTextColor(R.color.black_light)
                                                .setLeftButtonText("取消")
                                                .setLeftButtonTextColor(R.color.gray)
                                                .setRightButtonText("去认证")
                                                .setRightButtonTextColor(R.color.black_light)
                                                .setOnclickListener(new DialogOnClickListener() {
                                                    @Override
                                                    public void clickLeftButton(View view) {
                                                        dialog2.dismiss();
                                                    }

                                                    @Override
                                                    public void clickRightButton(View view) {
                                                        dialog2.dismiss();

                                                        Intent intentStore = new Intent(getActivity(), RealStoreAty.class);
                                                        startActivity(intentStore);
                                                    }
                                                })
                                                .build();
                                        dialog2.show();
                                    }

                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "车行认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @OnClick(R.id.ll_mine_collect)
    public void collectClick() {
        Intent intent = new Intent(getActivity(), CarSourceAty.class);
        // The same stored token is sent under "token" when getMain is true and under "subToken"
        // otherwise.
        String token = SharedPreferencesUtils.getToken(MyApp.getmContext());
        Map<String, String> map = new HashMap<>();
        if (SharedPreferencesUtils.getMain(MyApp.getmContext())) {
            map.put("token", token);
        } else {
            map.put("subToken", token);
        }
        // formatGetParameter combines the page address with the map, and CarSourceAty receives the
        // result as "url".
        intent.putExtra("url", NewOkTool.formatGetParameter("https://app.example/html/vehicleSourceCenter/myCollection.html", map));
        startActivity(intent);
    }
}
