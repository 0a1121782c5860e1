/*
 * Binds a list of cars that are on sale to list rows, and turns each row's four buttons into
 * separate workflows. The management button opens the car's control screen. The configuration
 * button checks real-name verification and then the funding state. The payment button checks the
 * merchant's application status and may create an order. The share button opens a share sheet. The
 * share button first copies the row into the adapter's fields, and those fields are later read by
 * the share sheet and by the multi-picture text builders reached through showmm. The payment flow
 * keeps its confirmation alert in dialog2, which creatOrder dismisses when the request returns.
 */
package com.calvitia.cardealer.adapter.carManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carManager.CarSellControlAty;
import com.calvitia.cardealer.activity.home.carManager.SellConAty;
import com.calvitia.cardealer.activity.home.pos.MerchantPosAty;
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderDetailAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestPayAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestRegisterPayAty;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.BeanShareSuccessUp;
import com.calvitia.cardealer.model.carManager.BeanSellingNew;
import com.calvitia.cardealer.model.mybean.IsRealBean;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.model.fenvetix.CreatOrderBean;
import com.calvitia.cardealer.model.fenvetix.checkLalaBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.weixinpicturepicker.UpLoadImageActivity;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellingAdapter extends BaseAdapter {
    /**
     * Confirmation alert of the payment flow; a fresh one is built on each payment click, and
     * creatOrder dismisses it on success, on failure and on error.
     */
    private NormalAlertDialog dialog2;
    /**
     * Bottom-anchored amount input dialog, rebuilt each time a payment confirmation's left button
     * is pressed.
     */
    private Dialog dialog;
    private Context context;
    private List<BeanSellingNew> listSelling;
    /**
     * Row index of the last share click; written by fenxiangOnclick and not read by the code
     * shown.
     */
    private int fenxingNum;
    private String id;
    /**
     * The fields from title to descriptiong, and arrayPic, hold a snapshot of the row last passed
     * to fenxiangOnclick; sharing another row overwrites them before showShare or the
     * multi-picture builders read them.
     */
    private String title;
    private String imgUrl;
    private String setUrl;
    private String time;
    private String price;
    private String minle;
    private String moble;
    /**
     * Dialog that offers a price-hidden or price-shown multi-picture share; it is created in
     * dialog() and read again by both share builders.
     */
    private Dialog dialogAllCheckedPrice;
    private String descriptiong;
    private String[] arrayPic;
    /**
     * Reused for each activity launch from the management and configuration flows; nothing reads
     * it after startActivity.
     */
    private Intent intent;

    /**
     * Stores the caller's list reference, so later changes to that list show up in the count and
     * in rows once the view is refreshed.
     */
    public SellingAdapter(Context context, List<BeanSellingNew> listSelling) {
        this.context = context;
        this.listSelling = listSelling;
    }

    @Override
    public int getCount() {
        return listSelling.size();
    }

    @Override
    public Object getItem(int i) {
        return listSelling.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the row position as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Reuses the holder stored in a recycled row's tag, so findViewById runs only when a row
        // is first inflated.
        SellingViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_car_manager_selling, viewGroup, false);
            holder = new SellingViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SellingViewHolder) view.getTag();
        }

        // The string "0.00" marks a car without a set price: the price-meet text is shown and the
        // money unit label is removed from the layout. Any other string, such as "12.50", is shown
        // as it is.
        if (listSelling.get(i).getPrice().equals("0.00")) {
            holder.priceTv.setText(context.getResources().getString(R.string.the_price_meet));
            holder.moneyTv.setVisibility(View.GONE);
        } else {
            holder.priceTv.setText(listSelling.get(i).getPrice());
            holder.moneyTv.setVisibility(View.VISIBLE);
        }
        // Shows the first primary picture; a null or empty list falls back to the u0 image, so a
        // recycled row never keeps the previous car's picture.
        if (listSelling.get(i).getPrimaryPicUrl() != null && listSelling.get(i).getPrimaryPicUrl().size() > 0) {
            GlideUtil.showImg(context, listSelling.get(i).getPrimaryPicUrl().get(0), holder.img);
        } else {
            holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
        }
        // Only the value 1 shows the consignment label; INVISIBLE keeps its space, so the row
        // layout does not shift between cars.
        if (listSelling.get(i).getConsignment() == 1) {
            holder.is_consingment_text.setVisibility(View.VISIBLE);
        } else {
            holder.is_consingment_text.setVisibility(View.INVISIBLE);
        }
        holder.productNameTv.setText(listSelling.get(i).getProductName());
        holder.firstUpTimeTv.setText(listSelling.get(i).getFirstUpTime());
        holder.milesTv.setText(listSelling.get(i).getMiles());

        holder.miniPriceTv.setText(listSelling.get(i).getMiniprice());
        // The empty-string prefix turns the counts into text; passing a bare int to setText would
        // be taken as a string resource id.
        holder.browseNumTimesTv.setText("" + listSelling.get(i).getBrowseNumTimes());
        holder.telNumTimesTv.setText("" + listSelling.get(i).getTelNumTimes());
        holder.saledDaysTv.setText("" + listSelling.get(i).getSaledDays());

        //vin码
        String vin = listSelling.get(i).getVin();
        //上架时间
        String onShelfTime = listSelling.get(i).getOnShelfTime();
        // Null and empty shelf times both clear the label, so a recycled row never shows another
        // car's time.
        if (onShelfTime != null && !onShelfTime.equals("")) {
            holder.shangjiaTime.setText("上架时间: " + onShelfTime);
        } else {
            holder.shangjiaTime.setText("");
        }
        if (vin != null && !vin.equals("")) {
            // Shows only the last six characters of the VIN, or the whole VIN when it is shorter.
            // For a 17-character VIN this shows characters 11 to 16.
            holder.vinTv.setText("车辆编号: " + vin.substring(Math.max(0, vin.length() - 6)));
        } else {
            holder.vinTv.setText("车辆编号: ");
        }

        // The listeners are set on every bind, so each button captures the current position i and
        // not the position the recycled view last showed.
        holder.btn_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                peiziOnclick(i);
            }
        });
        holder.btn_sk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoukuanOnclick(i);
            }
        });
        holder.btn_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenxiangOnclick(i);
            }
        });

        holder.btn_gl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanliOnclick(i);
            }
        });
        return view;
    }

    /**
     * Opens the control screen with the car id as the string extra "keyId" and the row position as
     * the int extra "i".
     */
    private void guanliOnclick(int i) {
        BeanSellingNew getData = listSelling.get(i);
        String glId = getData.getId() + "";
        intent = new Intent(context, CarSellControlAty.class);
        intent.putExtra("keyId", glId);
        intent.putExtra("i", i);
        context.startActivity(intent);
    }

    /**
     * Copies every value the share flows need from row i into fields, then opens the share sheet.
     * showmm reuses these fields later.
     */
    private void fenxiangOnclick(int i) {
        fenxingNum = i;
        Constant.KUCUN_SHARE_ID = listSelling.get(i).getId();
        title = listSelling.get(i).getProductName();
        // Like getView, tolerates a missing or empty primary picture list; no image is set then.
        imgUrl = (listSelling.get(i).getPrimaryPicUrl() != null && listSelling.get(i).getPrimaryPicUrl().size() > 0)
                ? listSelling.get(i).getPrimaryPicUrl().get(0) : null;
        setUrl = listSelling.get(i).getProducturl();
        time = listSelling.get(i).getFirstUpTime();

        // Builds the price text for sharing. For "0.00" it is the price-meet text; for "12.50" it
        // is "12.50" followed by the price_wan resource text.
        if (listSelling.get(i).getPrice().equals("0.00")) {
            price = context.getResources().getString(R.string.the_price_meet);
        } else {
            price = listSelling.get(i).getPrice() + context.getResources().getString(R.string.the_price_wan);
        }
        minle = listSelling.get(i).getMiles();
        moble = listSelling.get(i).getMobile();
        // Holds the same product URL as setUrl; it becomes the details line of the shared text.
        descriptiong = listSelling.get(i).getProducturl();
//保存多张图片到arrayPic中
        ArrayList list = new ArrayList<>();
        for (int j = 0; j < listSelling.get(i).getSharePics().size(); j++) {
            list.add(listSelling.get(i).getSharePics().get(j));
        }

        int size = list.size();
        arrayPic = new String[size];
        for (int j = 0; j < list.size(); j++) {
            arrayPic[j] = (String) list.get(j);
        }
        showShare();

    }

    /**
     * Asks the server for the merchant payment application status, then picks a screen or the
     * order flow from it. The response is read only on success; an unsuccessful response sends the
     * user to the merchant setup screen.
     */
    private void shoukuanOnclick(final int i) {
        NewNetTool.getInstance().startGetRequestNoSuccess(context, true, "/lkl/checkApplyLkl.do", null, checkLalaBean.class, new NewCallBack<checkLalaBean>() {
            @Override
            public void onSuccess(checkLalaBean responseBody) {
                if (responseBody.isSuccess()) {
                    // Chooses the next step from the application status string; only
                    // REVIEW_SUCCESS goes on to order creation.
                    switch (responseBody.getData().getApplyStatus()) {
                        // An empty status does nothing, with no toast and no navigation.
                        case "":
                            break;
                        // A status waiting for a test trade shows the tip and opens the test
                        // registration payment screen.
                        case "WAIT_TRADE_TEST":
                            Utils.showShortToast(context.getResources().getString(R.string.fenvetix_text_tip));
                            Intent intent = new Intent(context, FenvetixTestRegisterPayAty.class);
                            context.startActivity(intent);
                            break;
                        case "REVIEW_SUCCESS":
                            //审核通过
                            if (listSelling.get(i).getPrice().equals("0.00")) {
                                dialog2 = new NormalAlertDialog.Builder(context)
                                        .setHeight(0.23f)
                                        .setWidth(0.65f)
                                        .setTitleVisible(true)
                                        .setTitleText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_not_have))
                                        .setTitleTextColor(R.color.black_light)
                                        .setContentText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_not_have_detail))
                                        .setContentTextColor(R.color.black_light)
                                        .setLeftButtonText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_yes))
                                        .setLeftButtonTextColor(R.color.huang)
                                        .setRightButtonText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_cancle))
                                        .setRightButtonTextColor(R.color.gray)
                                        .setOnclickListener(new DialogOnClickListener() {
                                            @Override
                                            public void clickLeftButton(View view) {
                                                dialog2.dismiss();
                                                // One-element arrays let the click listeners below,
                                                // which are inner classes, write values that the
                                                // enclosing code declares final.
                                                final String[] totalAmount = {""};
                                                final EditText[] editView = new EditText[1];
                                                dialog = new Dialog(context, R.style.tip_dialog_style);
                                                final RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input_order_amont, null);
                                                BigDecimal productMoneybd = new BigDecimal(Double.parseDouble(listSelling.get(i).getPrice()) * 10000);
                                                String productMoney = productMoneybd.toString();
                                                String value = Utils.formatMoney(productMoney);
                                                editView[0] = (EditText) root.findViewById(R.id.dialog_order_amount_et);
                                                // Fills the input with the price times 10000, as a
                                                // double. For "12.50" it shows "125000.0"; for
                                                // "0.00" it shows "0.0".
                                                editView[0].setText("" + Double.parseDouble(listSelling.get(i).getPrice()) * 10000);

                                                root.findViewById(R.id.dialog_order_cancle_button).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                root.findViewById(R.id.dialog_order_create_button).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Reads the amount when the user confirms, so any
                                                        // edits made to the prefilled value are sent;
                                                        // creatOrder then checks it is numeric.
                                                        editView[0] = (EditText) root.findViewById(R.id.dialog_order_amount_et);
                                                        totalAmount[0] = editView[0].getText().toString();
                                                        // The amount input is closed after creatOrder only
                                                        // starts the request; dialog2 is dismissed again
                                                        // when the response comes back.
                                                        creatOrder(totalAmount[0], "" + listSelling.get(i).getId(), i);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.setContentView(root);
                                                Window dialogWindow = dialog.getWindow();
                                                // Anchors the input dialog to the bottom, at the
                                                // full screen width, with a window height of
                                                // MATCH_PARENT.
                                                dialogWindow.setGravity(Gravity.BOTTOM);
                                                dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
                                                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                                lp.x = 0;
                                                lp.y = 0;

                                                lp.width = context.getResources().getDisplayMetrics().widthPixels;
                                                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                                                lp.alpha = 9f;
                                                dialogWindow.setAttributes(lp);
                                                dialog.show();
                                            }

                                            @Override
                                            public void clickRightButton(View view) {
                                                dialog2.dismiss();

                                            }
                                        })
                                        .build();
                                dialog2.show();
                            } else {
                                // For a car with a price, the alert shows the amount and offers to
                                // change it (left button) or to order at the listed price (right
                                // button).
                                dialog2 = new NormalAlertDialog.Builder(context)
                                        .setHeight(0.23f)
                                        .setWidth(0.65f)
                                        .setTitleVisible(true)
                                        .setTitleText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_title))
                                        .setTitleTextColor(R.color.black_light)
                                        .setContentText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_detail) + Utils.formatMoney("" + Double.parseDouble(listSelling.get(i).getPrice()) * 10000) + context.getResources().getString(R.string.pos_fenvetix_update_order_amount_detail_2))
                                        .setContentTextColor(R.color.black_light)
                                        .setLeftButtonText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_yes))
                                        .setLeftButtonTextColor(R.color.gray)
                                        .setRightButtonText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_no))
                                        .setRightButtonTextColor(R.color.huang)
                                        .setOnclickListener(new DialogOnClickListener() {
                                            //是的时候触发
                                            @Override
                                            public void clickLeftButton(View view) {
                                                dialog2.dismiss();
                                                final String[] totalAmount = {""};
                                                final EditText[] editView = new EditText[1];
                                                dialog = new Dialog(context, R.style.tip_dialog_style);
                                                RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input_order_amont, null);
                                                editView[0] = (EditText) root.findViewById(R.id.dialog_order_amount_et);
                                                // Prefills the same scaled price as the zero-price
                                                // branch; for "8.00" it shows "80000.0".
                                                editView[0].setText("" + Double.parseDouble(listSelling.get(i).getPrice()) * 10000);
                                                root.findViewById(R.id.dialog_order_cancle_button).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                root.findViewById(R.id.dialog_order_create_button).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Sends the edited text as the order amount; an
                                                        // empty field makes creatOrder leave totalMoney out.
                                                        totalAmount[0] = editView[0].getText().toString();
                                                        creatOrder(totalAmount[0], "" + listSelling.get(i).getId(), i);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.setContentView(root);
                                                Window dialogWindow = dialog.getWindow();
                                                dialogWindow.setGravity(Gravity.BOTTOM);
                                                dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
                                                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                                lp.x = 0;
                                                lp.y = 0;

                                                lp.width = context.getResources().getDisplayMetrics().widthPixels;
                                                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                                                lp.alpha = 9f;
                                                dialogWindow.setAttributes(lp);
                                                dialog.show();
                                            }

                                            //不是的时候直接触发，不会弹出下面的
                                            @Override
                                            public void clickRightButton(View view) {
                                                // Creates the order with no amount, so no totalMoney
                                                // parameter is sent.
                                                creatOrder(null, "" + listSelling.get(i).getId(), i);
                                                dialog2.dismiss();
                                            }
                                        })
                                        .build();
                                dialog2.show();
                            }
                            break;
                        // Any other non-empty status shows the tip and opens the test payment
                        // screen, passing the raw status as "fenvetix_status".
                        default:
                            Utils.showShortToast(context.getResources().getString(R.string.fenvetix_text_tip));
                            Intent intent2 = new Intent(context, FenvetixTestPayAty.class);
                            intent2.putExtra("fenvetix_status", responseBody.getData().getApplyStatus());
                            context.startActivity(intent2);
                            break;
                    }
                } else {
                    // An unsuccessful response opens the merchant setup screen with the status
                    // NOT_OPEN.
                    Utils.showShortToast(context.getResources().getString(R.string.fenvetix_text_tip));
                    Intent intent = new Intent(context, MerchantPosAty.class);
                    intent.putExtra("fenvetix_status", "NOT_OPEN");
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * Runs two requests in a chain: real-name verification first, then the funding application
     * state for this car. intNum keeps the row position for the nested callbacks.
     */
    private void peiziOnclick(int i) {
        final int intNum = i;
        //获取是否实名认证信息

        NewNetTool.getInstance().startRequest(context, true, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
            @Override
            public void onSuccess(IsRealBean responseBody) {
                // Only a verify value of 2 lets the funding check run; any other value shows the
                // real-name tip and stops.
                if (responseBody.getData().getIsVerify() == 2) {
                    String productId = "" + listSelling.get(intNum).getId();
                    Map<String, String> map = new HashMap<>();
                    map.put("productId", productId);
                    // Sends the car id as productId; the data string of the response picks the
                    // outcome.
                    NewNetTool.getInstance().startRequestNoSuccess(context, true, "/ApplyFundsIf.do", map, StateBean.class, new NewCallBack<StateBean>() {
                        @Override
                        public void onSuccess(StateBean stateBean) {
                            // "2" opens the funding screen with the car id; "1" and "0" each show
                            // a different toast; null or any other value does nothing.
                            if (stateBean.getData() != null) {
                                if (stateBean.getData().equals("2")) {
                                    id = "" + listSelling.get(intNum).getId();
                                    intent = new Intent(context, SellConAty.class);
                                    intent.putExtra("id", id);
                                    context.startActivity(intent);
                                } else if (stateBean.getData().equals("1")) {
                                    Utils.showShortToast(context.getResources().getString(R.string.car_manager_apply));
                                } else if (stateBean.getData().equals("0")) {
                                    Utils.showShortToast(context.getResources().getString(R.string.car_manager_apply_success));
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } else {
                    Utils.showShortToast(context.getResources().getString(R.string.car_manager_real_name_tip));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });


    }

    //分享
    private void showShare() {
        // Opens the ShareSDK one-key share sheet using the title, first image and product URL that
        // fenxiangOnclick stored; it must run after those fields are set.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setImageUrl(imgUrl);
        oks.setUrl(setUrl);
        // Adds a custom multi-picture entry to the share sheet, with the label "多图分享" and a
        // bundled logo.
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.hotostoshare_buttong2x);
        String label = "多图分享";
        // Tapping the custom entry sends a broadcast with a fixed action string and no extras; a
        // receiver registered for that action handles it.
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent("anifnahfuiahnjhui_sssw_y");
                context.sendBroadcast(intent);
            }
        };
        // Only a completed share reports to the server; errors and cancels do nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享成功的地方
                shareSuccessIncreaseSelling();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
//隐藏微信收藏
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.setCustomerLogo(enableLogo, label, listener);
        oks.show(context);
    }


    /**
     * Builds the dialog that offers to share all pictures either with the price hidden or with it
     * shown. It reads the share fields, so it relies on an earlier fenxiangOnclick.
     */
    private void dialog() {
        dialogAllCheckedPrice = new Dialog(context, R.style.tip_dialog_style);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_hide_price_dialog, null);
        // Hide button: closes the dialog and shares the text without the price line.
        root.findViewById(R.id.dialog_hide_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAllCheckedPrice.dismiss();
                shareAllPictureNoPriceG();
            }
        });
        // Show button: shares the text with the price line; both builders dismiss the dialog too,
        // and dismissing a Dialog that is already closed has no effect.
        root.findViewById(R.id.dialog_no_hide_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAllPictureG();
                dialogAllCheckedPrice.dismiss();

            }
        });


        dialogAllCheckedPrice.setContentView(root);
        // Centres the dialog, at the full screen width, with a window height of MATCH_PARENT.
        Window dialogWindow = dialogAllCheckedPrice.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialogAllCheckedPrice.show();
    }


    /**
     * Builds a six-line labelled text of model, plate time, mileage, price, contact and details,
     * then opens the picture upload screen with the text and the picture URLs. Mileage "3.5"
     * becomes "3.53.5万公里" only if the field already has the unit, so the value is expected without
     * one, giving "3.5万公里".
     */
    private void shareAllPictureG() {
        String shareData = "【车辆型号】" + title + "\n" +
                "【上牌时间】" + time + "上牌" + "\n" +
                "【行驶里程】" + minle + "万公里" + "\n" +
                "【车辆价格】" + price + "\n" +
                "【联系方式】" + moble + "\n" +
                "【车辆详情】" + descriptiong;

        dialogAllCheckedPrice.dismiss();

        Intent intent = new Intent(context, UpLoadImageActivity.class);
        intent.putExtra("shareData", shareData);
        intent.putExtra("shareUrls", arrayPic);
        // The type extra "8" goes to UpLoadImageActivity together with shareData and shareUrls.
        intent.putExtra("type", "8");
        context.startActivity(intent);
    }

    /**
     * Same as shareAllPictureG but drops the price line, giving five lines.
     */
    private void shareAllPictureNoPriceG() {
        String shareDataNoPrice = "【车辆型号】" + title + "\n" +
                "【上牌时间】" + time + "上牌" + "\n" +
                "【行驶里程】" + minle + "万公里" + "\n" +
                "【联系方式】" + moble + "\n" +
                "【车辆详情】" + descriptiong;

        dialogAllCheckedPrice.dismiss();
        Intent intent = new Intent(context, UpLoadImageActivity.class);
        intent.putExtra("shareData", shareDataNoPrice);
        intent.putExtra("shareUrls", arrayPic);
        intent.putExtra("type", "8");
        context.startActivity(intent);
    }

    /**
     * Public entry that shows the price-hiding share dialog; callers are expected to have
     * triggered a share on a row first.
     */
    public void showmm() {
        dialog();
    }

    /**
     * Holds the row's views looked up once at inflation, so getView only sets values and
     * listeners.
     */
    class SellingViewHolder {

        private final TextView shangjiaTime;
        private final TextView vinTv;
        private ImageView img;
        private TextView productNameTv;
        private TextView firstUpTimeTv;
        private TextView milesTv;
        private TextView priceTv;
        private TextView miniPriceTv;
        private Button btn_gl;
        private Button btn_fx;
        private Button btn_pz;
        private Button btn_sk;
        private TextView browseNumTimesTv;
        private TextView telNumTimesTv;
        private TextView saledDaysTv;
        private TextView moneyTv;
        private TextView is_consingment_text;

        public SellingViewHolder(View view) {
            shangjiaTime = (TextView) view.findViewById(R.id.car_manager_selling_shangjia_time_tv);
            vinTv = (TextView) view.findViewById(R.id.car_manager_selling_vin_tv);
            img = (ImageView) view.findViewById(R.id.car_manager_selling_producturl_img);
            productNameTv = (TextView) view.findViewById(R.id.car_manager_selling_car_tv);
            firstUpTimeTv = (TextView) view.findViewById(R.id.car_manager_selling_time_tv);
            milesTv = (TextView) view.findViewById(R.id.car_manager_selling_niles);

            priceTv = (TextView) view.findViewById(R.id.car_manager_selling_price);
            miniPriceTv = (TextView) view.findViewById(R.id.car_manager_selling_mini_price);
            browseNumTimesTv = (TextView) view.findViewById(R.id.browseNumTimes);
            telNumTimesTv = (TextView) view.findViewById(R.id.car_manager_selling_telNumTimes);
            saledDaysTv = (TextView) view.findViewById(R.id.car_manager_selling_saledDays);


            moneyTv = (TextView) view.findViewById(R.id.tv_money);
            is_consingment_text = (TextView) view.findViewById(R.id.is_selling_consingment_text);
            btn_gl = (Button) view.findViewById(R.id.btn_car_manager_selling_gl);
            btn_fx = (Button) view.findViewById(R.id.btn_car_manager_selling_fx);
            btn_pz = (Button) view.findViewById(R.id.btn_car_manager_selling_pz);
            btn_sk = (Button) view.findViewById(R.id.btn_car_manager_selling_sk);
        }
    }

    /**
     * Reports a completed share with two independent requests, both keyed by the stored phone
     * number. Their responses and errors are ignored.
     */
    private void shareSuccessIncreaseSelling() {//分享成功之后，上报分享次数及分享记录
        HashMap map = new HashMap<>();
        map.put("mobile", SharedPreferencesUtils.getTel(context));
        NewNetTool.getInstance().startRequest(context, false, "/shareMomentCount.do",
                map, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
                    @Override
                    public void onSuccess(BeanShareSuccessUp bean) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // Second report: records a share of type CarShare with the phone number as sharer.
        HashMap map1 = new HashMap<>();
        map1.put("shareType", "CarShare");
        map1.put("sharer", SharedPreferencesUtils.getTel(context));
        NewNetTool.getInstance().startRequest(context, false, "/dailyReport/insertShareMsg.do",
                map1, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
                    @Override
                    public void onSuccess(BeanShareSuccessUp bean) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Creates a car order for productId, then opens its detail screen and tells listeners which
     * row changed. Every outcome dismisses dialog2, so it must have been built before this is
     * called; both payment paths do that.
     */
    private void creatOrder(String allAmount, final String productId, final int position) {//创建订单
        Map<String, String> map = new HashMap();
        map.put("productId", productId);
        map.put("type", "CAR");//车辆订单
        // Null or empty amounts skip totalMoney entirely; whitespace around a number is trimmed
        // before parsing.
        if (!TextUtils.isEmpty(allAmount)) {
            // The text must parse as a number or new BigDecimal throws before any request is
            // sent. The decimal value is kept exactly, with trailing zeros dropped. For example,
            // 1234567.89 stays "1234567.89", while 125000.0 becomes "125000".
            BigDecimal amountDecimal = new BigDecimal(allAmount.trim());
            map.put("totalMoney", amountDecimal.stripTrailingZeros().toPlainString());
        }
        String functionPath = "/order/createOrder.do";//创建订单
        // Folds the parameters into the request path, so the request itself passes a null
        // parameter map.
        String url = NewOkTool.formatGetParameter(functionPath, map);
        NewNetTool.getInstance().startRequestNoSuccess(context, true, url, null, CreatOrderBean.class, new NewCallBack<CreatOrderBean>() {
            @Override
            public void onSuccess(CreatOrderBean bean) {
                // On success, opens the order detail using the returned order number, closes the
                // alert and broadcasts the row position.
                if (bean.isSuccess()) {
                    Intent intent = new Intent(context, FenvetixOrderDetailAty.class);
                    intent.putExtra("orderNo", bean.getData().getOrderNo());
                    context.startActivity(intent);
                    dialog2.dismiss();
                    // The action string has no dots between its parts, so receivers must register
                    // exactly "com.calvitia.cardealer.activity.home.carManagercarsellingChange". The
                    // row position goes along as "i".
                    Intent intent2 = new Intent("com.calvitia.cardealer.activity.home.carManager" + "carselling" + "Change");
                    intent2.putExtra("i", position);
                    context.sendBroadcast(intent2);
                } else {
                    // A failed order closes the alert and shows the server's message.
                    dialog2.dismiss();
                    Utils.showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A request error only closes the alert, with no message shown.
                dialog2.dismiss();
            }
        });

    }
}
