/*
 * Shows one row per acquired car with a like icon, and turns a tap on that icon into a like or
 * unlike request to /dailyReport/dailyReportZan.do. onBindViewHolder draws the icon from one of
 * two per-row flags, chosen by SharedPreferencesUtils.getMain, and the icon's click listener calls
 * thumbsData with the row's position. thumbsData posts the request and, on retCode "0000", writes
 * the returned zan id and the new flag back into the same list entry. It then rebinds every row so
 * the icon matches. The adapter keeps the caller's list rather than a copy, so these writes reach
 * whoever owns it.
 */
package com.calvitia.cardealer.adapter.daily;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.daily.yunying.DailyThumbsBean;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingGetCarListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyYunyingGetCarAdapter extends RecyclerView.Adapter<DailyYunyingGetCarAdapter.MyViewHolder> {
    private Context context;
    /**
     * Backing rows, read on every bind and updated in place by the request callback.
     */
    private List<DailyYunyingGetCarListBean> list;
    /**
     * carId, id, zanId and phone are overwritten by every click or response and are shared by all
     * rows; thumbsData reads its own parameters, which hide these names, not the fields.
     */
    private String carId = null;
    private String id = null;
    private String zanId;
    private String phone;

    public DailyYunyingGetCarAdapter(Context context, List<DailyYunyingGetCarListBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.itme_daily_yunying_get_car, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.carNameTv.setText(list.get(position).getCarName());
        holder.phoneTv.setText(list.get(position).getAcqerPhone());
        // The line view shows only when both the acquirer name and the phone are non-empty; a name
        // with an empty phone hides it.
        if (!TextUtils.isEmpty(list.get(position).getAcqer()) && !TextUtils.isEmpty(list.get(position).getAcqerPhone())) {
            holder.lineTv.setVisibility(View.VISIBLE);
        } else {
            holder.lineTv.setVisibility(View.GONE);
        }
        // When getMain is true the account like flag drives the icon, otherwise the zjl flag. Only
        // the exact string "false" draws the unselected icon, so null or any other value draws the
        // selected one.
        if (SharedPreferencesUtils.getMain(context)) {

            if ("false".equals(list.get(position).getAccountZanIf())) {
                holder.carCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_normal_zan));
            } else {
                holder.carCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_select_zan));
            }
        } else {
            if ("false".equals(list.get(position).getZjlZanIf())) {
                holder.carCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_normal_zan));
            } else {
                holder.carCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_select_zan));
            }
        }

        // Appending "" always hands setText a String, so a numeric price is shown as text and
        // never read as a string resource id.
        holder.priceTv.setText(list.get(position).getCloseingPrice() + "");
        holder.nameTv.setText(list.get(position).getAcqer());
        // position is fixed when the row is bound, and the listener reads the list entry at that
        // index when tapped.
        holder.carCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = list.get(position).getAcqerPhone();
                carId = list.get(position).getId() + "";
                // Chooses add or remove from the same flag the icon is drawn from, which onSuccess
                // keeps current. A removal passes the zan id stored by the earlier like.
                String zanIf = SharedPreferencesUtils.getMain(context) ? list.get(position).getAccountZanIf() : list.get(position).getZjlZanIf();
                if("false".equals(zanIf)){
                    zanId = null;
                    // A like sends enable 1 with a null zan id, so the request carries no id; for
                    // example, a flag of "false" leads to thumbsData(1, null, carId, phone,
                    // position).
                    thumbsData(1, zanId, carId, phone, position);
                }else{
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
        // The request carries the action, the fixed report type "YYRB" and department
        // "Acquisition", the row's phone as getfabulousPhone, the stored tel from
        // SharedPreferencesUtils.getTel as fabulousPhone, and the car id.
        Map<String, String> map = new HashMap<>();
        map.put("enable", "" + enable );
        map.put("reportType", "YYRB");
        // id is added only for a non-null, non-empty zanId, so a like, or a row whose stored zan
        // id is "", sends no id.
        if(zanId != null && zanId.length() > 0){
            map.put("id", zanId);
        }
        map.put("getfabulousPhone", phone);
        map.put("departmentType", "Acquisition");
        map.put("fabulousPhone", SharedPreferencesUtils.getTel(context));
        map.put("carId", carId);

        // The callback writes to list.get(position) using the index from the tap, so the list must
        // keep the same order and size until the answer arrives.
        NewNetTool.getInstance().startRequest(context, true, "/dailyReport/dailyReportZan.do", map, DailyThumbsBean.class,
                new NewCallBack<DailyThumbsBean>() {
                    @Override
                    public void onSuccess(DailyThumbsBean response) {
                        // Any other retCode, and onError, leave the row's data and the icon
                        // unchanged.
                        if("0000".equals(response.getRetCode())){
                            id = response.getData();
                            // Non-null data becomes the row's zan id and marks it liked. Null
                            // marks it unliked but leaves the old zan id on the row; a later like
                            // does not send it, because likes pass null. Example: a like returns
                            // "57", so zanId is "57" and the flag is "true"; the next tap sends
                            // enable 0 with id "57", and data null sets the flag to "false".
                            if(id != null){
                                list.get(position).setZanId(id);
                                if (SharedPreferencesUtils.getMain(context)) {
                                    list.get(position).setAccountZanIf("true");
                                } else {
                                    list.get(position).setZjlZanIf("true");
                                }
                            }else {
                                if (SharedPreferencesUtils.getMain(context)) {
                                    list.get(position).setAccountZanIf("false");
                                } else {
                                    list.get(position).setZjlZanIf("false");
                                }
                            }
                            // The icon changes only when its row is rebound, so every row is
                            // rebound here to show the new flag.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }
        );

    }

    /**
     * Finds the row's views once when it is inflated, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView carCheck;
        TextView carNameTv, nameTv, priceTv, phoneTv, lineTv;
        LinearLayout carCheckLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            carNameTv = (TextView) itemView.findViewById(R.id.daily_yunying_get_car_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.daily_yunying_get_car_get_price_tv);
            nameTv = (TextView) itemView.findViewById(R.id.daily_yunying_get_car_get_people_name_tv);
            carCheck = (ImageView) itemView.findViewById(R.id.daily_yunying_checked);
            carCheckLayout = (LinearLayout) itemView.findViewById(R.id.daily_yunying_checked_layout);
            phoneTv = (TextView) itemView.findViewById(R.id.daily_yunying_get_car_get_people_phone_tv);
            lineTv = (TextView) itemView.findViewById(R.id.daily_yunying_get_car_get_line_tv);
        }
    }

}
