/*
 * Binds a list of car listings to rows that show a picture, an upload time, a shortened vin, the
 * name, first registration, mileage, price and min price, each with a check box. Check states live
 * in a SparseBooleanArray keyed by position, which checkAll and NotCheckAll rewrite. A row's share
 * button copies that listing's fields and share picture links into adapter fields, then calls
 * showShare. showSee opens a dialog whose two buttons build the share text from those same fields,
 * with or without the price, copy it to the clipboard and start UpLoadImageActivity.
 * shareSuccessIncreaseAdapter and numMoreAdapter post share counts through NewNetTool.
 */
package com.calvitia.cardealer.adapter.shareadapter;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.BeanShareSuccessUp;
import com.calvitia.cardealer.model.BeanSuccessLolHit;
import com.calvitia.cardealer.model.beanshare.SearchListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.ShareUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.weixinpicturepicker.UpLoadImageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as passed. getCount, getItem and getView read it directly, so a change to it shows once
     * notifyDataSetChanged runs.
     */
    private List<SearchListBean> listSource;
    /**
     * Reassigned on every getView call, so it only points at the row being bound. No listener
     * reads it afterwards.
     */
    private ViewHolder holder;
    /**
     * Holds the checked rows by adapter position. A missing key reads as unchecked through get(i,
     * false), so delete and put(pos, false) look the same to getView.
     */
    SparseBooleanArray mCheckStates = new SparseBooleanArray();
    /**
     * These and the send fields below are filled only by a row's share click and read later by the
     * share methods. They therefore describe the last row whose share button was pressed.
     */
    private String productName, primaryUrl, productUrl;
    //拼接的分享内容
    private String sendProductName, sendFirstUpTime, sendMiles, sendPrice, sendMobile, sendProductUrl;
    /**
     * Share picture links of the last clicked row, passed whole as the shareUrls extra. It is a
     * zero-length array when that row had no share pictures.
     */
    private String[] arrayPic;
    /**
     * Appended as is to the end of both share texts. String concatenation writes a null value as
     * "null".
     */
    private String shareInfo;

    public ShareAdapter(Context context, List<SearchListBean> listSource) {
        this.context = context;
        this.listSource = listSource;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public int getCount() {
        return listSource.size();
    }

    @Override
    public Object getItem(int i) {
        return listSource.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the listing itself.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        holder = null;
        // A recycled row already carries its ViewHolder as tag, so findViewById runs only once per
        // inflated row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_share_g_g, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The label is the share_up_time string followed by getOnShelfTime passed through
        // ShareUtil.subStr.
        holder.tvTime.setText(context.getResources().getString(R.string.share_up_time) + ShareUtil.subStr(listSource.get(i).getOnShelfTime()));
        if (listSource.get(i).getPrimaryPicUrl() != null && listSource.get(i).getPrimaryPicUrl().size() > 0) {
            Glide.with(context).load(listSource.get(i).getPrimaryPicUrl().get(0)).into(holder.ivShare);
        } else {
            // Loading null into the recycled ImageView clears the picture left by the row it last
            // showed.
            Glide.with(context).load((String) null).into(holder.ivShare);
        }
        //显示车辆编号
        String vin = listSource.get(i).getVin();
        // For a 17-character vin the substring starts at index 11, leaving six characters. An
        // empty or null vin clears the text so a recycled row shows no old number.
        if (vin != null && !vin.equals("")) {
            // Shows the last six characters, or the whole vin when it is shorter.
            holder.tvVin.setText("车辆编号: " + vin.substring(Math.max(0, vin.length() - 6)));
        } else {
            holder.tvVin.setText("");
        }
        holder.tvTop.setText(listSource.get(i).getProductName());
        holder.tvMidLeft.setText(listSource.get(i).getFirstUpTime());
        holder.tvMidRight.setText(listSource.get(i).getMiles());
        // getPrice must not be null, since equals is called on it. A price equal to the_price_show
        // is replaced by the_price_meet; any other value gets the_price_wan appended.
        if (listSource.get(i).getPrice().equals(context.getResources().getString(R.string.the_price_show))) {
            //显示价格面议
            holder.tvBotLeft.setText(context.getResources().getString(R.string.the_price_meet));
        } else {
            //显示价格
            holder.tvBotLeft.setText(listSource.get(i).getPrice() + context.getResources().getString(R.string.the_price_wan));
        }
        holder.tvBotRight.setText(listSource.get(i).getMiniprice());

        holder.tvShareGG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These reads happen at click time through the captured position i, so they use
                // whatever item sits at that position when the button is pressed.
                productName = listSource.get(i).getProductName();
                // Takes the first primary picture, or null when the row has none.
                primaryUrl = listSource.get(i).getPrimaryPicUrl() != null && listSource.get(i).getPrimaryPicUrl().size() > 0
                        ? listSource.get(i).getPrimaryPicUrl().get(0) : null;
                productUrl = listSource.get(i).getProducturl();
                //系列
                sendProductName = listSource.get(i).getProductName();
                //上牌时间
                sendFirstUpTime = listSource.get(i).getFirstUpTime();
                //公里
                sendMiles = listSource.get(i).getMiles();
                //价格
                if (listSource.get(i).getPrice().equals(context.getResources().getString(R.string.the_price_show))) {
                    //显示价格面议
                    sendPrice = context.getResources().getString(R.string.the_price_meet);
                } else {
                    //显示价格
                    sendPrice = listSource.get(i).getPrice() + context.getResources().getString(R.string.the_price_wan);
                }
                //车商电话
                sendMobile = listSource.get(i).getMobile();
                //APP内部详情连接
                sendProductUrl = listSource.get(i).getProducturl();

                ArrayList<String> list = new ArrayList<String>();
                //所有分享图片的连接
                for (int j = 0; j < listSource.get(i).getSharePics().size(); j++) {
                    list.add(listSource.get(i).getSharePics().get(j));
                }
                //将图片连接转成String字符串数组
                final int size = list.size();
                // With three share pictures, size is 3 and arrayPic holds them at indexes 0 to 2
                // in list order.
                arrayPic = new String[size];
                for (int k = 0; k < list.size(); k++) {
                    arrayPic[k] = list.get(k);
                }
                showShare();
            }
        });

        //多选框的选中状态按位置记录
        holder.checkBox.setTag(i);
        // The tag is set and the listener replaced before setChecked. The change that setChecked
        // fires is then stored under this row's position, not the position the recycled view
        // showed before.
        holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads the position from the tag rather than from i, so the box writes to the row
                // it is bound to now.
                int pos = (Integer) compoundButton.getTag();
                if (b) {
                    mCheckStates.put(pos, true);
                } else {
                    mCheckStates.delete(pos);
                }
            }
        });
        holder.checkBox.setChecked(mCheckStates.get(i, false));

        return view;
    }

    public void showShare() {
        // Only checks connectivity, showing the net_no toast when offline.
        if (!Utils.checkNetworkAvailable(context)) {
            Utils.showShortToast(context.getResources().getString(R.string.net_no));
        }
    }

    /**
     * Marks every position from 0 to size - 1 as checked and refreshes the list so visible boxes
     * pick up the new states.
     */
    public void checkAll() {
        for (int j = 0; j < listSource.size(); j++) {
            mCheckStates.put(j, true);
            notifyDataSetChanged();
        }
    }

    /**
     * Stores false for every position. getView reads false for a row either way, so every visible
     * box unchecks on refresh.
     */
    public void NotCheckAll() {
        for (int j = 0; j < listSource.size(); j++) {
            mCheckStates.put(j, false);
            notifyDataSetChanged();
        }
    }

    //分享弹窗
    private Dialog dialogChoosePrice;

    /**
     * Builds a new dialog on each call and stores it in dialogChoosePrice. Both share methods
     * dismiss it through that field, so they need showDialog to have run first.
     */
    private void showDialog() {
        dialogChoosePrice = new Dialog(context, R.style.tip_dialog_style);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_hide_price_dialog, null);
        root.findViewById(R.id.dialog_hide_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing twice is harmless, since shareAllPictureNoPrice also dismisses the
                // same dialog.
                dialogChoosePrice.dismiss();
                //隐藏价格之后的分享
                shareAllPictureNoPrice();
            }
        });
        root.findViewById(R.id.dialog_no_hide_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不隐藏价格的分享
                shareAllPicture();
                dialogChoosePrice.dismiss();
            }
        });
        dialogChoosePrice.setContentView(root);
        Window dialogWindow = dialogChoosePrice.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Makes the dialog as wide as the screen in pixels and as tall as its parent, centred at
        // offset 0,0.
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialogChoosePrice.show();
    }

    //不隐藏价格的分享
    public void shareAllPicture() {
        // One field per line: model, first registration, mileage, price, dealer phone, then the
        // in-app link with shareInfo attached directly after it.
        String shareData = context.getResources().getString(R.string.car_xinghao) + sendProductName + "\n"
                + context.getResources().getString(R.string.first_up_time) + sendFirstUpTime + context.getResources().getString(R.string.car_first_up) + "\n"
                + context.getResources().getString(R.string.car_million) + sendMiles + context.getResources().getString(R.string.car_wan_million) + "\n"
                + context.getResources().getString(R.string.car_price) + sendPrice + "\n"
                + context.getResources().getString(R.string.car_phone_mine) + sendMobile + "\n"
                + context.getResources().getString(R.string.car_in_many) + sendProductUrl + shareInfo;
        //Dialog消失
        dialogChoosePrice.dismiss();
        // UpLoadImageActivity gets type "1", the share text and the picture links as extras.
        Intent intent = new Intent(context, UpLoadImageActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("shareData", shareData);
        intent.putExtra("shareUrls", arrayPic);
        // The same text goes to the clipboard before the activity starts, matching the toast shown
        // next.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        cm.setText(shareData);
        Utils.showShortToast("分享的描述内容已复制到您的剪贴板，可以发给朋友们了。");
        context.startActivity(intent);
    }

    //隐藏价格之后的分享
    public void shareAllPictureNoPrice() {
        // Same layout as shareAllPicture with the price line left out, so the text has five lines.
        String shareDataNoPrice = context.getResources().getString(R.string.car_xinghao) + sendProductName + "\n"
                + context.getResources().getString(R.string.first_up_time) + sendFirstUpTime + context.getResources().getString(R.string.car_first_up) + "\n"
                + context.getResources().getString(R.string.car_million) + sendMiles + context.getResources().getString(R.string.car_wan_million) + "\n"
                + context.getResources().getString(R.string.car_phone_mine) + sendMobile + "\n"
                + context.getResources().getString(R.string.car_in_many) + sendProductUrl + shareInfo;
        //Dialog消失
        dialogChoosePrice.dismiss();
        Intent intent = new Intent(context, UpLoadImageActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("shareData", shareDataNoPrice);
        intent.putExtra("shareUrls", arrayPic);
        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        cm.setText(shareDataNoPrice);
        Utils.showShortToast("分享的描述内容已复制到您的剪贴板，可以发给朋友们了。");
        context.startActivity(intent);
    }

    //显示选择是否隐藏价格的分享弹窗
    public void showSee() {
        showDialog();
    }

    //分享成功次数加一
    private void shareSuccessIncreaseAdapter() {
        // The mobile number saved in SharedPreferencesUtils identifies whose share count the
        // request raises.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", SharedPreferencesUtils.getTel(context));
        // Both callbacks are empty, so the result and any error are dropped.
        NewNetTool.getInstance().startRequest(context, false, "/shareMomentCount.do", params, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //分享成功之后，加上一分
    private void numMoreAdapter() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shareTimes", 1);
        // The score request sends shareTimes 1 for a single share.
        NewNetTool.getInstance().startRequest(context, false, "/rankQuotientScore.do", params, BeanSuccessLolHit.class, new NewCallBack<BeanSuccessLolHit>() {
            @Override
            public void onSuccess(BeanSuccessLolHit response) {
                // On success a broadcast with this action string tells any registered receiver
                // that the score changed. Errors send nothing.
                Intent intent = new Intent("com.calvitia.cardealer.fragment_CarNumMoreOk");
                context.sendBroadcast(intent);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Caches each row's views so getView finds them once per inflated row.
     */
    class ViewHolder {
        private ImageView ivShare;
        private TextView tvTop, tvMidLeft, tvMidRight, tvBotLeft, tvBotRight, tvShareGG, tvTime, tvVin;
        private CheckBox checkBox;

        public ViewHolder(View view) {
            ivShare = (ImageView) view.findViewById(R.id.iv_share_g);
            tvTop = (TextView) view.findViewById(R.id.tv_top_g);
            tvMidLeft = (TextView) view.findViewById(R.id.tv_mid_left);
            tvMidRight = (TextView) view.findViewById(R.id.tv_mid_right);
            tvBotLeft = (TextView) view.findViewById(R.id.tv_bot_left);
            tvBotRight = (TextView) view.findViewById(R.id.tv_bot_right);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox_me_g);
            tvShareGG = (TextView) view.findViewById(R.id.tv_share_g_g);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvVin = (TextView) view.findViewById(R.id.tv_vin);
        }
    }
}
