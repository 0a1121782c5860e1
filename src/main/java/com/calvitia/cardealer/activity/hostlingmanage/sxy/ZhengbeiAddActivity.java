/*
 * Collects the data for a new task (VIN, plate, car name, contact names and phones, key count,
 * remark, info source and up to four document photos) and then submits it. Each photo goes through
 * a permission request, a source dialog, the gallery picker or the camera, and an upload by
 * QiniuTools. The upload handler stores the returned URL list in the slot named by imageType.
 * Submitting validates the fields and asks the server whether the VIN or plate already exists.
 * Only then does it post getBody() to /publishTask.do, broadcast an update and finish. The
 * EventBus subscription and the broadcast receiver are registered in initData and unregistered in
 * onDestroy.
 */
package com.calvitia.cardealer.activity.hostlingmanage.sxy;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.customizeview.ThirdChooseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.hostlingmanage.DoRequestBean;
import com.calvitia.cardealer.model.hostlingmanage.sxy.SxyToDoDetailBean;
import com.calvitia.cardealer.model.hostlingmanage.sxy.SxyToListBean;
import com.calvitia.cardealer.model.hostlingmanage.yyzy.YunYingVinBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.QiniuTools;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.util.UtilsaToA;
import com.calvitia.cardealer.view.MyRadioGroup;
import com.galrelia.VinMainActivity;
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZhengbeiAddActivity extends BaseActivity {
    private Bitmap bitmappaizhao;
    private Bitmap bitmapxuanqu;
    private Button btn_zhengbei_commit;
    /**
     * Absolute path of the latest camera output file. startCamera sets it, and onActivityResult
     * adds it to a slot's path list when a camera result with request code 2001 to 2004 comes
     * back. It stays null if the file could not be created.
     */
    private String mImagePath;
    private String mFileName;
    /**
     * Passed to the camera as EXTRA_OUTPUT: a file URI below API 23, and a FileProvider content
     * URI from API 23 on.
     */
    private Uri mImageUri;
    private MyRadioGroup source;
    private EditText carNum, keys, comment, infoName, infoMobile, selfName, selfMobile;
    private TextView carName;
    private Handler handler;
    private String tempUri;
    /**
     * Each document slot has a pair of lists. The plain list collects local paths to hand to
     * QiniuTools and is emptied whenever a source is picked in the selection dialog. The final
     * list is replaced by the list carried in the upload success message, and only its first entry
     * is previewed and sent in the body.
     */
    private ArrayList<String> arcPath = new ArrayList<>();
    private ArrayList<String> finalArcPath = new ArrayList<>();
    private ArrayList<String> dlPath = new ArrayList<>();
    private ArrayList<String> finalDlPath = new ArrayList<>();
    private ArrayList<String> policyPath = new ArrayList<>();
    private ArrayList<String> finalPolicyPath = new ArrayList<>();
    private ArrayList<String> idcardPath = new ArrayList<>();
    private ArrayList<String> finalIdcardPath = new ArrayList<>();
    private NormalSelectionDialog dialog1;
    private ImageView iv_shouxu_upload_one, iv_shouxu_upload_two, iv_shouxu_upload_three, iv_shouxu_upload_four;
    private RadioButton sourceMan;
    /**
     * Optional prefill passed in through the ZB_SXY_DB extra; the task detail request in initData
     * can overwrite the same fields afterwards.
     */
    private SxyToListBean infoBean;
    private LinearLayout llName, llNum;

    /**
     * acquisitioncarId goes into the body only when non-empty; brand, model and type are written
     * by MyBroadCastRecevir.
     */
    private String acquisitioncarId, brand, model, type;

    @BindView(R.id.et_zhengbei_vin_et)
    EditText etZhengbeiVinEt;
    private String vinNum = "";
    private MyBroadCastRecevir myBroadCastRecevir;
    /**
     * Static so the dialog's button callback can reach it; each showApplication call replaces it.
     */
    private static NormalAlertDialog dialog2;
    @BindView(R.id.tv_num_show)
    public TextView tvNumShow;

    /**
     * Set to 1 to 4 just before an upload starts, so the upload handler knows which slot the
     * result belongs to. The handler's else branch treats any value other than 1 to 3 as the
     * fourth slot. Only one value is held, so it reflects the upload started most recently.
     */
    private int imageType = 0;
    /**
     * Holds 9901 to 9904 and is set by album before the gallery opens. The picker always returns
     * request code 188, so this field is how onActivityResult tells the four slots apart.
     */
    private int imageRequestCode = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_zhengbei_add;
    }

    @Override
    public void initView() {
        btn_zhengbei_commit = (Button) bindView(R.id.btn_zhengbei_commit);
        source = (MyRadioGroup) bindView(R.id.rg_zhengbei_source);
        infoName = (EditText) bindView(R.id.et_zhengbei_infoName);
        infoMobile = (EditText) bindView(R.id.et_zhengbei_infoMobile);
        carName = (TextView) bindView(R.id.et_zhengbei_carName);
        carNum = (EditText) bindView(R.id.et_zhengbei_carNum);
        keys = (EditText) bindView(R.id.et_zhengbei_keys);
        comment = (EditText) bindView(R.id.et_zhengbei_comment);
        selfMobile = (EditText) bindView(R.id.et_zhengbei_selfNum);
        selfName = (EditText) bindView(R.id.et_zhengbei_selfName);
        iv_shouxu_upload_one = (ImageView) bindView(R.id.iv_shouxu_upload_one);
        iv_shouxu_upload_two = (ImageView) bindView(R.id.iv_shouxu_upload_two);
        iv_shouxu_upload_three = (ImageView) bindView(R.id.iv_shouxu_upload_three);
        iv_shouxu_upload_four = (ImageView) bindView(R.id.iv_shouxu_upload_four);
        sourceMan = (RadioButton) bindView(R.id.rb_xinxiyuan_jieshao);
        llName = (LinearLayout) bindView(R.id.ll_name);
        llNum = (LinearLayout) bindView(R.id.ll_num);
        etZhengbeiVinEt.setHint("必填");
        carNum.setFilters(new InputFilter[]{Utils.inputFilterCar});
        // A transformation method changes only the displayed characters; getText still returns
        // what was typed, so the plate is sent exactly as entered.
        carNum.setTransformationMethod(new UtilsaToA());
    }

    @Override
    public void initData() {
        //设置vin大小写
        etZhengbeiVinEt.setTransformationMethod(new UtilsaToA());
        // Initial VIN from the vin_show extra. It is set before the watcher is attached, so it
        // triggers no lookup. Later setText calls from infoBean, the task detail response or
        // helloEventBus do trigger one.
        vinNum = getIntent().getStringExtra("vin_show");
        etZhengbeiVinEt.setText(vinNum);
        etZhengbeiVinEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Looks up the product whenever the text is exactly 17 characters, whether typed
                // or set in code. For example, typing the 17th character fires one request and
                // typing an 18th fires none.
                if (s.length() == 17) {
                    getVinData(s.toString());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        infoBean = (SxyToListBean) getIntent().getSerializableExtra("ZB_SXY_DB");
        if (infoBean != null) {
            carName.setText(infoBean.getCarName());
            infoName.setText(infoBean.getInfoName());
            infoMobile.setText(infoBean.getInfoMobile());
            selfName.setText(infoBean.getSelfName());
            selfMobile.setText(infoBean.getSelfMobile());
            acquisitioncarId = infoBean.getAcquisitioncar_id() + "";
            etZhengbeiVinEt.setText(infoBean.getVin());
        }

        // Only a positive taskId extra loads task details; the default of -1 skips the request.
        int taskId = getIntent().getIntExtra("taskId", -1);
        if (taskId > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("taskId", taskId + "");
            NewNetTool.getInstance().startRequest(this, true, "/sxyts.do", map, SxyToDoDetailBean.class, new NewCallBack<SxyToDoDetailBean>() {
                @Override
                public void onSuccess(SxyToDoDetailBean response) {
                    // These values arrive after the synchronous infoBean prefill, so the server's
                    // values win where both are present; setting the VIN here also fires the 17
                    // character lookup.
                    carName.setText(response.getData().getCarName());
                    infoName.setText(response.getData().getInfoName());
                    infoMobile.setText(response.getData().getInfoMobile());
                    selfName.setText(response.getData().getSelfName());
                    selfMobile.setText(response.getData().getSelfMobile());
                    acquisitioncarId = response.getData().getAcquisitioncar_id() + "";
                    etZhengbeiVinEt.setText(response.getData().getVin());
                    acquisitioncarId = response.getData().getAcquisitioncar_id() + "";
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }


        /**
         *广播 更新
         */
        myBroadCastRecevir = new MyBroadCastRecevir();
        // Registers MyBroadCastRecevir for the publis_action broadcast; onDestroy unregisters it,
        // so the two calls must stay paired.
        regs();

        //注册eventBus
        EventBus.getDefault().register(this);

        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200, so 15 characters display as 15/200; the
                // limit itself is not enforced here.
                tvNumShow.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setTitle(getResources().getString(R.string.zhengbei_add_title));
        // Both rows start visible to match the referral option that is checked at the end of
        // initData.
        llName.setVisibility(View.VISIBLE);
        llNum.setVisibility(View.VISIBLE);
        source.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Only the referral option shows the two rows and every other option hides them;
                // getBody likewise sends selfName and selfMobile only for that option.
                switch (checkedId) {
                    case R.id.rb_xinxiyuan_jieshao:
                        llName.setVisibility(View.VISIBLE);
                        llNum.setVisibility(View.VISIBLE);
                        break;
                    default:
                        llName.setVisibility(View.GONE);
                        llNum.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // Created on the main thread, so upload results from QiniuTools arrive here and can update
        // views directly. A success message carries the list of uploaded URLs in msg.obj.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // The slot comes from imageType, which onActivityResult sets before calling
                    // go(); the first returned URL is shown in that slot's image view.
                    case BankingConstants.UPLOAD_SUCCESS:
                        /**
                         * 作用：根据图片类型判断是哪一张图片
                         */
                        if (imageType == 1) {
                            finalArcPath = (ArrayList<String>) msg.obj;
                            GlideUtil.showHostingImg(ZhengbeiAddActivity.this, finalArcPath.get(0), iv_shouxu_upload_one);
                        } else if (imageType == 2) {
                            finalDlPath = (ArrayList<String>) msg.obj;
                            GlideUtil.showHostingImg(ZhengbeiAddActivity.this, finalDlPath.get(0), iv_shouxu_upload_two);
                        } else if (imageType == 3) {
                            finalPolicyPath = (ArrayList<String>) msg.obj;
                            GlideUtil.showHostingImg(ZhengbeiAddActivity.this, finalPolicyPath.get(0), iv_shouxu_upload_three);
                        } else {
                            finalIdcardPath = (ArrayList<String>) msg.obj;
                            GlideUtil.showHostingImg(ZhengbeiAddActivity.this, finalIdcardPath.get(0), iv_shouxu_upload_four);
                        }

                        // Closes the progress dialog that onActivityResult opened before the
                        // upload; the failure branch closes it too.
                        Utils.DismissProgressDialog();
                        break;
                    case BankingConstants.UPLOAD_FAILED:
                        Utils.showShortToast("上传图片失败");
                        Utils.DismissProgressDialog();
                        break;
                    default:
                        break;
                }
            }
        };
        // The submit checks run in order and stop at the first failure: emoji in the plate,
        // remark, info name or self name, then an empty VIN, then a VIN shorter than 17, then a
        // badly formed phone number.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmoji(carNum.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                } else if (isEmoji(comment.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                } else if (isEmoji(infoName.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                } else if (isEmoji(selfName.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                } else if (TextUtils.isEmpty(etZhengbeiVinEt.getText().toString())) {
                    Toast.makeText(ZhengbeiAddActivity.this, "请输入车辆VIN码", Toast.LENGTH_SHORT).show();
                } else if ((etZhengbeiVinEt.getText().toString().length() < 17 && etZhengbeiVinEt.getText().toString().length() != 0)) {
                    Toast.makeText(ZhengbeiAddActivity.this, "车辆VIN码位数不足", Toast.LENGTH_SHORT).show();
                } else if ((!selfMobile.getText().toString().equals("") && !RegexUtils.isMobile(selfMobile.getText().toString())) || (!infoMobile.getText().toString().equals("") && !RegexUtils.isMobile(infoMobile.getText().toString()))) {
                    Utils.showShortToast(getResources().getString(R.string.register_phone_error_tip));
                } else {
                    // The existence check sends the VIN and plate as typed, with both product ids
                    // left empty.
                    HashMap<String, Object> tempData = new HashMap<>();
                    tempData.put("vin", etZhengbeiVinEt.getText().toString());
                    tempData.put("plateNumber", carNum.getText().toString());
                    tempData.put("productId", "");
                    tempData.put("exchangeProductId", "");
                    NewNetTool.getInstance().startRequest(ZhengbeiAddActivity.this, true, "http://dealer.example/dealerApi/checkVinOrPlateNumberExist.do", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                        @Override
                        public void onSuccess(NormalResponseBean response) {
                            // The data field is compared as text. If it reads true or null, the
                            // server message is shown and submission stops; any other value goes
                            // on to publish the task.
                            if ("true".equals(response.getData().toString())) {
                                Utils.showShortToast(response.getRetMsg());
                            } else if ("null".equals(response.getData().toString())) {
                                Utils.showShortToast(response.getRetMsg());
                            } else {
                                // getBody is read at this moment, so it uses whatever URLs the
                                // uploads have stored by then.
                                NewNetTool.getInstance().startRequest(ZhengbeiAddActivity.this, true, "/publishTask.do", getBody(), DoRequestBean.class, new NewCallBack<DoRequestBean>() {
                                    @Override
                                    public void onSuccess(DoRequestBean response) {
                                        Utils.showShortToast(getResources().getString(R.string.zhengbei_success));
                                        // A type extra of 2 picks the update2 action, and anything
                                        // else, including the default -1, picks update1; both
                                        // carry zb set to zbcount.
                                        if (getIntent().getIntExtra("type", -1) == 2) {
                                            Intent intent = new Intent("com.calvitia.cardealder.update2");
                                            intent.putExtra("zb", "zbcount");
                                            sendBroadcast(intent);
                                        } else {
                                            Intent intent = new Intent("com.calvitia.cardealder.update1");
                                            intent.putExtra("zb", "zbcount");
                                            sendBroadcast(intent);
                                        }
                                        // This activity is itself subscribed. helloEventBus
                                        // receives the empty string, whose length 0 is not 17, so
                                        // the VIN field is left alone.
                                        EventBus.getDefault().post("");
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure the same update broadcast is sent, but the
                                        // form stays open.
                                        if (getIntent().getIntExtra("type", -1) == 2) {
                                            Intent intent = new Intent("com.calvitia.cardealder.update2");
                                            intent.putExtra("zb", "zbcount");
                                            sendBroadcast(intent);
                                        } else {
                                            Intent intent = new Intent("com.calvitia.cardealder.update1");
                                            intent.putExtra("zb", "zbcount");
                                            sendBroadcast(intent);
                                        }
                                    }
                                });
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }

            }
        };
        btn_zhengbei_commit.setOnClickListener(onClickListener);
        // Each image view requests storage and camera permission under its own code from 1 to 4. A
        // grant opens the source dialog for that slot through the matching requestSuccess method.
        iv_shouxu_upload_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionOne();
            }
        });
        iv_shouxu_upload_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionTwo();
            }
        });
        iv_shouxu_upload_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionThree();
            }
        });
        iv_shouxu_upload_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionFour();
            }
        });
        // Makes the referral option the default, so getBody reports infoSource 2 unless the user
        // picks another option.
        sourceMan.setChecked(true);
    }

    private void requestPermissionOne() {
        MPermissions.requestPermissions(ZhengbeiAddActivity.this, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }


    private void requestPermissionTwo() {
        MPermissions.requestPermissions(ZhengbeiAddActivity.this, 2, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private void requestPermissionThree() {
        MPermissions.requestPermissions(ZhengbeiAddActivity.this, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private void requestPermissionFour() {
        MPermissions.requestPermissions(ZhengbeiAddActivity.this, 4, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Builds the publish body from the current form. The checked option maps to infoSource 1 to 6,
     * or -1 when none matches. selfName and selfMobile stay empty unless the referral option is
     * checked. The key count falls back to 0 when the text is not a whole number: empty or 2.5
     * gives 0, while 3 gives 3. Each photo URL is added only when its slot holds an uploaded list.
     */
    public Map getBody() {
        int checkedId = source.getCheckedRadioButtonId();
        String selfName = "", selfMobile = "";
        int infoSource = -1;
        switch (checkedId) {
            case R.id.rb_zidaodian:
                infoSource = 1;
                break;
            case R.id.rb_xinxiyuan_jieshao:
                infoSource = 2;
                selfName = this.selfName.getText().toString();
                selfMobile = this.selfMobile.getText().toString();
                break;
            case R.id.rb_paimai:
                infoSource = 3;
                break;
            case R.id.rb_zhihuan:
                infoSource = 4;
                break;
            case R.id.rb_zhuanjieshao:
                infoSource = 5;
                break;
            case R.id.rb_wangshangpingtai:
                infoSource = 6;
                break;
            default:
                break;
        }
        String carName = this.carName.getText().toString();

        String carNum = this.carNum.getText().toString();
        String infoName = this.infoName.getText().toString();
        String infoMobile = this.infoMobile.getText().toString();
        int keys = 0;
        try {
            keys = Integer.parseInt(this.keys.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String remark = comment.getText().toString();

        Map<String, String> body = new HashMap<>();
        String vin = etZhengbeiVinEt.getText().toString();
        // Uppercases the VIN with the default locale, because the field's transformation only
        // changes how it is displayed; typed abc becomes ABC in the body.
        String upperVin = aToA(vin);
        body.put("vin", upperVin);
        body.put("carName", carName);
        body.put("carNum", carNum);
        body.put("infoSource", infoSource + "");
        body.put("infoName", infoName);
        body.put("infoMobile", infoMobile);
        body.put("keysNum", keys + "");
        if (finalArcPath.size() > 0) {
            body.put("arcURLPath", finalArcPath.get(0));
        }
        if (finalDlPath.size() > 0) {
            body.put("dlURLPath", finalDlPath.get(0));
        }
        if (finalPolicyPath.size() > 0) {
            body.put("policyURLPath", finalPolicyPath.get(0));
        }
        if (finalIdcardPath.size() > 0) {
            body.put("idcardURLPath", finalIdcardPath.get(0));
        }
        if (!TextUtils.isEmpty(acquisitioncarId)) {
            body.put("acquisitioncarId", acquisitioncarId);
        }
        body.put("remark", remark);
        body.put("selfName", selfName);
        body.put("selfMobile", selfMobile);
        return body;
    }

    /**
     * Shows the two-item source chooser for slot btnNum: position 0 opens the gallery and position
     * 1 opens the camera. The item list is set after show is called.
     */
    private void dialog(final int btnNum) {
        dialog1 = new NormalSelectionDialog.Builder(this)
                .setlTitleVisible(true)
                .setTitleHeight(40)
                .setTitleTextSize(12)
                .setTitleText("选择照片")
                .setTitleTextSize(10)
                .setTitleTextColor(R.color.gray)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onItemClick(Button button, int position) {
                        // All four pending path lists are emptied first, so the next upload
                        // carries only the new picture and none of the earlier picks.
                        arcPath.clear();
                        dlPath.clear();
                        policyPath.clear();
                        idcardPath.clear();
                        if (position == 0) {
                            album(btnNum);
                        } else if (position == 1) {
                            startCamera(btnNum);
                        }
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        dialog1.show();
        ArrayList<String> items = new ArrayList<>();
        items.add("从相册选取");
        items.add("拍照上传");
        dialog1.setDataList(items);
    }

    /**
     * Maps slots 1 to 4 to 9901 to 9904 and opens the picker; any other slot number does nothing.
     */
    private void album(int uploadBtnNum) {
        dialog1.dismiss();

        switch (uploadBtnNum) {
            case 1://行驶证

                imageRequestCode = 9901;
                initImagePicker();
                break;
            case 2://驾驶证

                imageRequestCode = 9902;
                initImagePicker();
                break;
            case 3://交强险

                imageRequestCode = 9903;
                initImagePicker();
                break;
            case 4://身份证

                imageRequestCode = 9904;
                initImagePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Creates an empty JPEG in the public DCIM folder, named by the current time in yyyyMMddHHmmss
     * form, and asks the camera to write into it. The request code is 2000 plus the slot, so
     * onActivityResult can recover the slot.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void startCamera(int uploadBtnNum) {
        tempUri = null;
        mImagePath = null;
        dialog1.dismiss();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        mFileName = simpleDateFormat.format(date);

        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File outputImage = new File(path, mFileName + ".jpg");
        try {
            //判断文件是否已经存在，删除
            if (outputImage.exists()) {
                // Two shots within the same second get the same name, so the old file is removed
                // before a new empty one is created.
                outputImage.delete();
            }
            //创建文件
            outputImage.createNewFile();
            // Set only after the file is created; on IOException it stays null from the reset
            // above.
            mImagePath = path + "/" + mFileName + ".jpg";
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Below API 23 a plain file URI is passed to the camera. From API 23 on, the file is
        // shared through a FileProvider whose authority is the package name plus .provider, and
        // that authority must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT < 23) {
            mImageUri = Uri.fromFile(outputImage);
            tempUri = Uri.fromFile(outputImage).getPath();
        } else {
            // 跨进程使用intent传uri会失败的，需要开启一个ContentProvider共享数据
            mImageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outputImage);
            tempUri = mImagePath;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        intent.putExtra("uploadBtnNum", uploadBtnNum);

        // The request code carries the slot as 2001 to 2004; any other slot number starts no
        // camera.
        switch (uploadBtnNum) {
            case 1:
                startActivityForResult(intent, 2001);
                break;
            case 2:
                startActivityForResult(intent, 2002);
                break;
            case 3:
                startActivityForResult(intent, 2003);
                break;
            case 4:
                startActivityForResult(intent, 2004);
                break;
            default:
                break;
        }
    }

    private List<LocalMedia> selectList = new ArrayList<>();


    /**
     * Handles three kinds of result. Code 188 is the gallery picker, and its slot comes from
     * imageRequestCode. Codes 2001 to 2004 are camera shots, handled only on RESULT_OK. Codes 123
     * and 124 are contact picks that fill the info phone and the self phone. The gallery branch
     * checks only that data is present, not the result code.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            switch (imageRequestCode) {
                //行驶证
                case 9901:
                    if (data != null) {
                        // The picker runs in single mode, but every returned entry is appended to
                        // the slot's list.
                        selectList = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectList.size(); i++) {
                            arcPath.add(selectList.get(i).getPath());
                        }
                        Utils.ShowProgressDialog(this);
                        QiniuTools tools = new QiniuTools(ZhengbeiAddActivity.this);
                        tools.setHandler(handler);
                        tools.setImageSource(arcPath);
                        // imageType is set before go() so the handler files the returned URLs
                        // under this slot.
                        imageType = 1;
                        tools.go();
                    }
                    break;
                //驾驶证
                case 9902:
                    if (data != null) {
                        selectList = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectList.size(); i++) {
                            dlPath.add(selectList.get(i).getPath());
                        }
                        Utils.ShowProgressDialog(this);
                        QiniuTools tooldl = new QiniuTools(ZhengbeiAddActivity.this);
                        tooldl.setHandler(handler);
                        tooldl.setImageSource(dlPath);
                        imageType = 2;
                        tooldl.go();
                    }
                    break;
                //交强险
                case 9903:
                    if (data != null) {
                        selectList = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectList.size(); i++) {
                            policyPath.add(selectList.get(i).getPath());
                        }
                        Utils.ShowProgressDialog(this);
                        QiniuTools toolpolicy = new QiniuTools(ZhengbeiAddActivity.this);
                        toolpolicy.setHandler(handler);
                        toolpolicy.setImageSource(policyPath);
                        imageType = 3;
                        toolpolicy.go();
                    }
                    break;
                //身份证
                case 9904:
                    if (data != null) {
                        selectList = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectList.size(); i++) {
                            idcardPath.add(selectList.get(i).getPath());
                        }
                        Utils.ShowProgressDialog(this);
                        QiniuTools idcard = new QiniuTools(ZhengbeiAddActivity.this);
                        idcard.setHandler(handler);
                        idcard.setImageSource(idcardPath);
                        imageType = 4;
                        idcard.go();
                    }
                    break;
                default:
                    break;
            }
        }

        // The camera wrote to mImagePath, so that path is the one uploaded.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            arcPath.add(mImagePath);
            Utils.ShowProgressDialog(this);
            QiniuTools tools = new QiniuTools(ZhengbeiAddActivity.this);
            tools.setHandler(handler);
            tools.setImageSource(arcPath);
            imageType = 1;
            tools.go();
        } else if (requestCode == 2002 && resultCode == RESULT_OK) {
            dlPath.add(mImagePath);
            Utils.ShowProgressDialog(this);
            QiniuTools tools = new QiniuTools(ZhengbeiAddActivity.this);
            tools.setHandler(handler);
            tools.setImageSource(dlPath);
            imageType = 2;
            tools.go();
        } else if (requestCode == 2003 && resultCode == RESULT_OK) {
            policyPath.add(mImagePath);
            Utils.ShowProgressDialog(this);
            QiniuTools tools = new QiniuTools(ZhengbeiAddActivity.this);
            tools.setHandler(handler);
            tools.setImageSource(policyPath);
            imageType = 3;
            tools.go();
        } else if (requestCode == 2004 && resultCode == RESULT_OK) {
            idcardPath.add(mImagePath);
            Utils.ShowProgressDialog(this);
            QiniuTools tools = new QiniuTools(ZhengbeiAddActivity.this);
            tools.setHandler(handler);
            tools.setImageSource(idcardPath);
            imageType = 4;
            tools.go();
        }
        if (requestCode == 123 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Reads the picked contact's id, then the first phone number stored for that id.
            // Spaces are removed and a leading +86 is dropped, so +86 138 0000 0000 becomes
            // 13800000000 before it fills infoMobile.
            String mobileString = null;
            try {
                ContentResolver resolver = getContentResolver();
                // 获得联系人姓名和号码的实体对象
                Uri contactData = data.getData();
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();
                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                try {
                if (phones.moveToNext()) {
                    String usernumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // 过滤空格
                    usernumber = usernumber.replaceAll(" ", "");
                    mobileString = usernumber;
                    if (mobileString.startsWith("+86")) {
                        mobileString = mobileString.substring(3, mobileString.length());
                    }
                    infoMobile.setText(mobileString);
                    // Returns once the number is set; the finally block still closes the phones
                    // cursor.
                    return;
                }
                } finally {
                    if (phones != null) {
                        phones.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showApplication();
            }
        }
        if (requestCode == 124 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Same lookup and cleanup as for code 123, but the cleaned number fills selfMobile.
            String mobileString = null;
            try {
                ContentResolver resolver = getContentResolver();
                // 获得联系人姓名和号码的实体对象
                Uri contactData = data.getData();
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();
                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                try {
                if (phones.moveToNext()) {
                    String usernumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // 过滤空格
                    usernumber = usernumber.replaceAll(" ", "");
                    mobileString = usernumber;
                    if (mobileString.startsWith("+86")) {
                        mobileString = mobileString.substring(3, mobileString.length());
                    }
                    selfMobile.setText(mobileString);
                }
                } finally {
                    if (phones != null) {
                        phones.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showApplication();
            }
        }

    }

    /**
     * A grant for code 1 opens the photo source dialog for slot 1; codes 2 to 4 below follow the
     * same pattern.
     */
    @PermissionGrant(1)
    public void requestSuccess1() {
        dialog(1);
    }

    /**
     * Every denial for a photo slot shows the same toast and leaves the form unchanged.
     */
    @PermissionDenied(1)
    public void requestFailed1() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }


    @PermissionGrant(2)
    public void requestSuccess2() {

        dialog(2);
    }

    @PermissionDenied(2)
    public void requestFailed2() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @PermissionGrant(3)
    public void requestSuccess3() {
        dialog(3);
    }

    @PermissionDenied(3)
    public void requestFailed3() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @PermissionGrant(4)
    public void requestSuccess4() {
        dialog(4);
    }

    @PermissionDenied(4)
    public void requestFailed4() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @Override
    protected void onDestroy() {
        // Releases the two bitmaps only if they were ever assigned, then undoes the EventBus and
        // receiver registrations made in initData.
        if (bitmappaizhao != null) {
            bitmappaizhao.recycle();
        }
        if (bitmapxuanqu != null) {
            bitmapxuanqu.recycle();
        }
        //反注册eventbus
        EventBus.getDefault().unregister(this);
        unregisterReceiver(myBroadCastRecevir);
        super.onDestroy();
    }

    /**
     * Accepts only 17 character strings as a VIN. Both setText calls fire the VIN watcher, but
     * only the second has 17 characters, so exactly one lookup runs.
     */
    @Subscribe
    public void helloEventBus(String message) {
        if (message.length() == 17) {
            etZhengbeiVinEt.setText("");
            etZhengbeiVinEt.setText(message);

        }
    }

    @Override
    public void initTitle() {
        // backLayout comes from the base class and may be null; the back button hides the keyboard
        // before finishing.
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideSoftKeyboard(ZhengbeiAddActivity.this);
                    finish();
                }
            });
        }
    }

    /**
     * 全部大写
     */
    private String aToA(String key) {
        // Default-locale uppercase, used only for the VIN in getBody.
        Locale defloc = Locale.getDefault();
        return key.toUpperCase(defloc);
    }

    /**
     * A grant for camera request 461 opens the VIN scanner chosen by Constant.VIN_MODE: mode 1
     * starts VinAty and mode 2 starts VinMainActivity, both with vin_type 1. Any other mode starts
     * nothing.
     */
    @PermissionGrant(461)
    public void requestSuccess30() {
        switch (Constant.VIN_MODE) {
            case 1:
                Intent intent1 = new Intent(this, VinAty.class);
                intent1.putExtra("vin_type", 1);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(this, VinMainActivity.class);
                intent2.putExtra("vin_type", 1);
                startActivity(intent2);
                break;
            default:
                break;
        }


    }

    /**
     * A denial for code 461 shows nothing.
     */
    @PermissionDenied(461)
    public void requestFailed30() {
    }

    /**
     * Forwards the system result to MPermissions, which dispatches it by request code to the
     * annotated methods. Without this call, none of the requestSuccess or requestFailed methods
     * would run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the contacts picker under code 124, whose result fills selfMobile.
     */
    @PermissionGrant(124)
    public void requestSuccess124() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 124);
    }

    @PermissionDenied(124)
    public void requestFailed124() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /**
     * Opens the same picker under code 123, whose result fills infoMobile.
     */
    @PermissionGrant(123)
    public void requestSuccess() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 123);
    }


    @PermissionDenied(123)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /**
     * The two phone icons request contact permission under codes 123 and 124. The car name field
     * opens ThirdChooseActivity; carName is otherwise filled by MyBroadCastRecevir or by the VIN
     * lookup.
     */
    @OnClick({R.id.zhengbei_phone_in, R.id.zhengbei_maicheren_phone_in, R.id.et_zhengbei_carName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhengbei_phone_in:
                MPermissions.requestPermissions(ZhengbeiAddActivity.this, 123, Manifest.permission.READ_CONTACTS);

                break;
            case R.id.et_zhengbei_carName:
                Intent intent = new Intent(this, ThirdChooseActivity.class);
                startActivity(intent);
                break;
            case R.id.zhengbei_maicheren_phone_in:
                MPermissions.requestPermissions(ZhengbeiAddActivity.this, 124, Manifest.permission.READ_CONTACTS);
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.rl_cf)
    public void onClick() {
        // Requests only camera permission, under code 461, which leads to the VIN scanner.
        MPermissions.requestPermissions(ZhengbeiAddActivity.this, 461, Manifest.permission.CAMERA);
    }

    private void regs() {
        IntentFilter iFilter = new IntentFilter("publis_action");
        registerReceiver(myBroadCastRecevir, iFilter);
    }

    /**
     * Fills carName from three extras. When the third is empty or the literal text null, type
     * falls back to model and only two parts are shown. For example, brand A and model B display
     * as A B, and with type C they display as A B C.
     */
    private class MyBroadCastRecevir extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            brand = intent.getStringExtra("finalDataOne");
            model = intent.getStringExtra("finalDataTwo");
            type = intent.getStringExtra("finalDataThree");
            if (TextUtils.isEmpty(type) || type.equals("null")) {
                type = model;
                carName.setText(brand + " " + model);
            } else {
                carName.setText(brand + " " + model + " " + type);
            }

        }
    }

    public void showApplication() {
        // Asks the user to open the app's settings: the left button dismisses the dialog and the
        // right button opens this app's settings detail page.
        dialog2 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("应用权限未开启")
                .setTitleTextColor(R.color.black_light)
                .setContentText("是否去设置应用权限")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("去设置")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialog2.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        getAppDetailSettingIntent();

                    }
                }).build();
        dialog2.show();

    }

    /**
     * 打开本应用的系统设置详情页
     */
    private void getAppDetailSettingIntent() {
        // FLAG_ACTIVITY_NEW_TASK is added before the action is chosen. API 9 and up opens the
        // details screen for this package URI; older versions target the settings class and pass
        // the package name as an extra.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    public void getVinData(String vin){
        Map<String, String> map = new HashMap<>();
        map.put("vin", vin);
        // A non-null result fills carName and disables the field; a null result re-enables it so a
        // name can be chosen by hand.
        NewNetTool.getInstance().startGetRequest(this, false, "/getProductByVin.do", map, YunYingVinBean.class, new NewCallBack<YunYingVinBean>() {
            @Override
            public void onSuccess(YunYingVinBean response) {
                if(response.getData()!=null){
                    carName.setText(response.getData().getProductName());
                    carName.setEnabled(false);
                }else {
                    carName.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 判断是否含有表情
     *
     * @param str
     * @return true 为包含，false 为不包含
     */
    public boolean isEmoji(String str) {
        // True when any single character falls in U+1F000 to U+1F7FF (the two surrogate ranges) or
        // in U+2600 to U+27FF. find() succeeds on the first such character anywhere in the text,
        // so plain Chinese or Latin text gives false.
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 设置照片
     */
    private void initImagePicker() {
        dialog1.dismiss();
        // Opens a single-image gallery with no camera button and no compression. The result
        // returns to onActivityResult as request code 188, so the slot is known only through
        // imageRequestCode.
        PictureSelector.create(ZhengbeiAddActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(188);//结果回调onActivityResult code
    }
}
