/*
 * Lists sold cars with an image, sale price, profit, seller and a like checkbox, and sends each
 * check or uncheck to /dailyReport/dailyReportZan.do. onBindViewHolder sets the box from one of
 * two per-row flags, chosen by SharedPreferencesUtils.getMain, before attaching the listener that
 * calls thumbsData with the bound position. thumbsData posts the request with department
 * "Product". On retCode "0000" it shows a toast and stores the returned zan id and the new flag in
 * the caller's list entry. It rebinds no rows, because the box already shows the tapped state.
 */
package com.calvitia.cardealer.adapter.daily;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.daily.yunying.DailyThumbsBean;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingSaleListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyYunyingSaleAdapter extends RecyclerView.Adapter<DailyYunyingSaleAdapter.MyViewHolder>{

    private Context context;
    /**
     * Rows are read on bind and updated in place by thumbsData's callback, so later binds draw the
     * stored state.
     */
    private List<DailyYunyingSaleListBean> list;
    /**
     * These four fields are rewritten on each change or response and are shared by all rows;
     * thumbsData works from its parameters, which hide the same names.
     */
    private String carId = null;
    private String id = null;
    private String zanId;
    private String phone;

    public DailyYunyingSaleAdapter(Context context, List<DailyYunyingSaleListBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.itme_daily_yunying_sale_car, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // GlideUtil loads the picture at getPicPath into the row image.
        GlideUtil.showImg(context, list.get(position).getPicPath(), holder.carImg);
        holder.carNameTv.setText(list.get(position).getProductName());
        // Appending "" makes both numbers text, so setText never treats an int as a string
        // resource id.
        holder.carSaleTv.setText(list.get(position).getSalePrice() + "");
        holder.profitTv.setText(list.get(position).getOneProfit() + "");
        // a recycled view still holds the listener of its previous position
        holder.carCheck.setOnCheckedChangeListener(null);
        // The listener was just removed, so these setChecked calls restore the box without sending
        // a request. Only the exact string "false" leaves it unchecked; null or any other value
        // checks it, so a null zjl flag shows a ticked box.
        if (SharedPreferencesUtils.getMain(context)) {
            if ("false".equals(list.get(position).getAccountZanIf())) {
                holder.carCheck.setChecked(false);
            } else {
                holder.carCheck.setChecked(true);
            }

        } else {
            if ("false".equals(list.get(position).getZjlZanIf())) {
                holder.carCheck.setChecked(false);
            } else {
                holder.carCheck.setChecked(true);
            }
        }
        // The getSaledPeople value shown after the slash is the same value the listener sends as
        // the phone.
        holder.nameTv.setText(list.get(position).getSalePeopleName() + "/" + list.get(position).getSaledPeople());
        // The listener is attached only after the state is set, so it fires for later changes, and
        // position stays the index from this bind.
        holder.carCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                phone = list.get(position).getSaledPeople();
                carId = list.get(position).getId();
                // isChecked is the new state. Checking sends enable 1 with no zan id; unchecking
                // sends enable 0 with the row's stored zan id, such as "57" from an earlier like.
                if (isChecked) {
                    zanId = null;
                    thumbsData(1, zanId, carId, phone, position);
                } else {
                    zanId = list.get(position).getZanId();
                    thumbsData(0, zanId, carId, phone, position);
                }
            }
        });




    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // enable 1 adds a like, 0 removes the like identified by zanId
    public void thumbsData(int enable ,String zanId ,String carId ,String phone, final int position){
        // The request carries the action, the fixed report type "YYRB" and department "Product",
        // the seller value as getfabulousPhone, the stored tel from SharedPreferencesUtils.getTel
        // as fabulousPhone, and the car id.
        Map<String, String> map = new HashMap<>();
        map.put("enable", "" + enable );
        map.put("reportType", "YYRB");
        // The id parameter is sent only for a non-null, non-empty zan id, so likes never carry
        // one.
        if(zanId != null && zanId.length() > 0){
            map.put("id", zanId);
        }
        map.put("getfabulousPhone", phone);
        map.put("departmentType", "Product");
        map.put("fabulousPhone", SharedPreferencesUtils.getTel(context));
        map.put("carId", carId);

        // The callback writes to the list entry at the index from the bind, so the list must keep
        // its order and size until the answer arrives.
        NewNetTool.getInstance().startRequest(context, true, "/dailyReport/dailyReportZan.do", map, DailyThumbsBean.class,
                new NewCallBack<DailyThumbsBean>() {
                    @Override
                    public void onSuccess(DailyThumbsBean response) {
                        // The returned zan id is stored and the row's like flag follows the
                        // answer, so a rebind shows it. Other retCodes and onError change nothing,
                        // so the box keeps whatever state the tap gave it.
                        if("0000".equals(response.getRetCode())){
                            id = response.getData();
                            // Non-null data means the like took effect, and its value becomes the
                            // row's zan id. Null means the like was removed; the old zan id stays
                            // on the row, but the next like sends none.
                            if(id != null){
                                Utils.showShortToast(context.getResources().getString(R.string.daily_zan_success));
                                list.get(position).setZanId(id);
                                if (SharedPreferencesUtils.getMain(context)) {
                                    list.get(position).setAccountZanIf("true");
                                } else {
                                    list.get(position).setZjlZanIf("true");
                                }
                            }else{
                                Utils.showShortToast(context.getResources().getString(R.string.daily_zan_exit));
                                if (SharedPreferencesUtils.getMain(context)) {
                                    list.get(position).setAccountZanIf("false");
                                } else {
                                    list.get(position).setZjlZanIf("false");
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Finds the row's views once when it is inflated, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox carCheck;
        ImageView carImg;
        TextView carNameTv, carSaleTv, profitTv, nameTv, getCarPriceTv, lineTv, phoneTv, zbPriceTv;
        LinearLayout carCheckLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            carImg = (ImageView) itemView.findViewById(R.id.daily_yunying_sale_car_img);
            carNameTv = (TextView) itemView.findViewById(R.id.daily_yunying_sale_car_name_tv);
            carSaleTv = (TextView) itemView.findViewById(R.id.daily_yunying_sale_car_price_tv);
            profitTv = (TextView) itemView.findViewById(R.id.daily_yunying_sale_car_profit_tv);
            nameTv = (TextView) itemView.findViewById(R.id.daily_yunying_get_car_people_name_tv);
            carCheck = (CheckBox) itemView.findViewById(R.id.daily_sale_checked);
            carCheckLayout = (LinearLayout) itemView.findViewById(R.id.daily_sale_checked_layout);
        }
    }

}
