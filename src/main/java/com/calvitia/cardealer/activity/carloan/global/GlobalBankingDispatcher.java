/*
 * Routes the user into the financing screens and supplies shared helpers for them. isComplete
 * first queries getAudit.do. If company data comes back it opens ApplyResultActivity; otherwise
 * isApplied queries getDealerInformationVerification.do and picks between ShowWaitActivity and
 * BankingActivity. The two requests run one after the other through NewNetTool with the stored
 * mContext, and start() launches the chosen screen. The static helpers format server text for
 * display, restrict input fields and validate entered amounts.
 */
package com.calvitia.cardealer.activity.carloan.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.ApplyResultActivity;
import com.calvitia.cardealer.activity.carloan.BankingActivity;
import com.calvitia.cardealer.activity.carloan.bean.MyLoanStateBean;
import com.calvitia.cardealer.activity.carloan.bean.task.ptxxry.QueryCarInfoBean;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.sensetime.sample.common.BankCardActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 金融服务入口分发及金融模块公用的工具方法
 */
public class GlobalBankingDispatcher {

    private Context mContext;

    public GlobalBankingDispatcher(Context context) {
        mContext = context;
    }

    /**
     * 查询金融服务申请进度并打开对应页面：已审核通过 → 审核结果页；已提交资料 → 等待审核页；未申请 → 申请页
     */
    public void isComplete() {
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("acountId", "null");
        NewNetTool.getInstance().startRequest(mContext, false, "http://dealer.example/dealer/auditContract/getAudit.do", tempData, MyLoanStateBean.class, new NewCallBack<MyLoanStateBean>() {
            @Override
            public void onSuccess(MyLoanStateBean response) {
                if (response != null && response.getCompanyData() != null) {
                    start(ApplyResultActivity.class);
                } else {
                    // Only a missing response or missing company data falls through to the second
                    // request. The two requests never run in parallel.
                    isApplied();
                }
            }

            // An error does nothing here, as in isApplied, so no page opens and the user stays
            // where they were.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 是否已提交过申请资料
     */
    private void isApplied() {
        HashMap<String, String> tempData = new HashMap<>();
        // Unlike isComplete, this request identifies the account by the phone number stored
        // through SharedPreferencesUtils.
        tempData.put("acountId", SharedPreferencesUtils.getTel(mContext));
        NewNetTool.getInstance().startRequest(mContext, false, "http://dealer.example/dealer/merchant/getDealerInformationVerification.do", tempData, QueryCarInfoBean.class, new NewCallBack<QueryCarInfoBean>() {
            @Override
            public void onSuccess(QueryCarInfoBean response) {
                // The checks short-circuit at the first null, so a null response, data or
                // merchantApply each lead to BankingActivity without a NullPointerException.
                if (response != null && response.getData() != null && response.getData().getMerchantApply() != null) {
                    start(ShowWaitActivity.class);
                } else {
                    start(BankingActivity.class);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void start(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        // Android refuses startActivity from a non-Activity context unless FLAG_ACTIVITY_NEW_TASK
        // is set. This lets an application context passed to the constructor work as well.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 银行卡录入方式：扫描银行卡（结果码 51 带回卡号和卡类型）或手动输入
     */
    public void showUploadMethodDialog(final Activity activity) {
        final CustomDialog dialog = new CustomDialog(activity, R.style.customDialog, R.layout.layout_customize_dialog_normal);
        dialog.show();
        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("是否扫描银行卡识别卡号?");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, BankCardActivity.class);
                intent.putExtra(BankCardActivity.EXTRA_CARD_ORIENTATION, BankCardActivity.CARD_ORIENTATION_HORIZONTAL);
                // The scan result arrives in the given activity's onActivityResult under
                // REQUEST_CODE_SCAN, so that activity must handle it.
                activity.startActivityForResult(intent, BankingConstants.REQUEST_CODE_SCAN);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * @return 输入框内容不为空
     */
    public static boolean checkEmpty(EditText editText) {
        // Trimming first means whitespace-only input counts as empty: "  " gives false and " 5 "
        // gives true. A null EditText also gives false.
        return editText != null && !TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * @return 为空时显示“暂无数据”
     */
    public static String checkEmpty(String content) {
        // The literal text "null" is treated like an empty value. Both "" and "null" map to the
        // placeholder, while "0" is returned unchanged.
        return TextUtils.isEmpty(content) || "null".equals(content) ? "暂无数据" : content;
    }

    /**
     * @param unit 不为空时附加的单位
     */
    public static String checkEmpty(String content, String unit) {
        // The unit is added only to real content: ("30", "天") gives "30天", while ("null", "天")
        // gives the placeholder alone. A null unit is concatenated as the text "null".
        return TextUtils.isEmpty(content) || "null".equals(content) ? "暂无数据" : content + unit;
    }

    /**
     * 毫秒时间戳字符串按格式转换为日期
     */
    public static String getFormatDateByString(String time, String pattern) {
        try {
            // A new SimpleDateFormat on each call means no formatter state is shared across
            // threads. A null, blank or non-numeric time, or a bad pattern, throws inside the try
            // and yields empty text. Formatting uses the default time zone and locale.
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(time.trim())));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 流程节点转换为显示文字，未知节点显示 defaultText（为 null 时显示节点原值）
     */
    public static String convertState(String state, String defaultText) {
        // A null state is handled first because switching on a null String throws a
        // NullPointerException.
        if (state == null) {
            return defaultText != null ? defaultText : "未知";
        }
        switch (state) {
            case "first_trial":
                return "新建";
            case "distribution_user":
                return "分配线下人员";
            case "information_verification":
                return "线下人员信息核查";
            case "audit_camera_contract":
                return "平台风控审核";
            case "headquarters_audit":
                return "总部终审";
            case "judgment":
            case "review_evaluate":
                return "评估审核";
            case "evaluate_install_collateral":
            case "review_install_collateral":
                return "已评估及安装押品";
            case "sign_contract":
                return "资方审核";
            case "lended":
                return "放款";
            case "repayment":
                return "还款";
            case "dismantling":
                return "解除黑匣子";
            case "loan_restart":
                return "重新申请";
            default:
                return defaultText != null ? defaultText : state;
        }
    }

    /**
     * 价格输入：数字及小数点，最多两位小数
     */
    public static void setPricePoint(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int point = text.indexOf(".");
                // Cuts the text to two digits after the point. "12.345" has its point at 2 and
                // three decimals, so substring(0, 5) gives "12.34". setText fires this listener
                // again, but the shortened text passes both checks, so it stops there.
                if (point >= 0 && text.length() - point - 1 > 2) {
                    text = text.substring(0, point + 3);
                    editText.setText(text);
                    // Puts the cursor back at the end after setText replaces the whole text, so
                    // typing continues where it was.
                    editText.setSelection(text.length());
                } else if (text.startsWith(".")) {
                    text = "0" + text;
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 只能输入整数
     */
    public static void setNumberPoint(EditText editText) {
        // Number class without the decimal or signed flags, so neither a point nor a minus sign is
        // offered.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * @return 输入值大于 min 且不大于 max
     */
    public static boolean checkPrice(EditText editText, int min, int max) {
        try {
            double value = Double.parseDouble(editText.getText().toString().trim());
            // The lower bound is exclusive and the upper inclusive. With min 0 and max 100, "0"
            // fails, "100" passes and "100.01" fails. Empty or non-numeric text fails through the
            // catch.
            return value > min && value <= max;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 省市及详细地址拼接，直辖市省市相同只显示一次
     */
    public static String getRealAddress(String province, String city, String address) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            sb.append(province);
        }
        // A city equal to the province is skipped, so ("P", "P", "D") gives "PD" while ("P", "C",
        // "D") gives "PCD". Nothing is inserted between the parts.
        if (!TextUtils.isEmpty(city) && !city.equals(province)) {
            sb.append(city);
        }
        if (!TextUtils.isEmpty(address)) {
            sb.append(address);
        }
        return sb.length() == 0 ? "暂无数据" : sb.toString();
    }

    /**
     * 距今时长：current、since 均为毫秒时间戳字符串
     */
    public static String convertCurrentTime(String current, String since) {
        try {
            long diff = Long.parseLong(current.trim()) - Long.parseLong(since.trim());
            // Integer division floors each step. 59,999 ms gives 0 minutes, so "刚刚"; 60 minutes
            // gives "1小时前"; 1,500 minutes gives 1500 / 1440 = 1 day. A negative difference, where
            // since is after current, also falls under one minute.
            long minute = diff / 60000;
            if (minute < 1) {
                return "刚刚";
            } else if (minute < 60) {
                return minute + "分钟前";
            } else if (minute < 60 * 24) {
                return minute / 60 + "小时前";
            } else {
                return minute / (60 * 24) + "天前";
            }
        } catch (Exception e) {
            // A null or non-numeric argument ends here with empty text.
            return "";
        }
    }
}
