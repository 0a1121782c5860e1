/*
 * Lists cars with a getZbMoney amount, a miles value, an optional person block with name, date and
 * phone, and a like checkbox. Checking or unchecking the box posts to
 * /dailyReport/dailyReportZan.do. onBindViewHolder restores the box from one of two per-row flags,
 * chosen by SharedPreferencesUtils.getMain, while no listener is attached, then attaches one that
 * calls thumbsData with the bound position. thumbsData sends department "TaskZB". On retCode
 * "0000" it shows a toast and writes the returned zan id and the new flag into the caller's list
 * entry, so later binds draw that state. Other answers and errors leave both the list and the box
 * as they are.
 */
package com.calvitia.cardealer.adapter.daily;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.daily.yunying.DailyThumbsBean;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingZbListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyYunyingZhengbeiAdapter extends RecyclerView.Adapter<DailyYunyingZhengbeiAdapter.MyViewHolder>{
    private Context context;
    /**
     * Rows are read on bind and updated in place by the request callback.
     */
    private List<DailyYunyingZbListBean> list;
    /**
     * These four fields are rewritten on each change or response and are shared by all rows;
     * thumbsData reads its parameters of the same names instead.
     */
    private String carId = null;
    private String id = null;
    private String zanId;
    private String phone;

    public DailyYunyingZhengbeiAdapter(Context context, List<DailyYunyingZbListBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.itme_daily_yunying_zhengbei, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.zbCarNameTv.setText(list.get(position).getCarName());
        // With an empty getZber value the whole person block and the line view are hidden.
        // Otherwise the block is shown, and the line view appears only when the account phone is
        // also non-empty; a person with an empty phone hides the line.
        if (TextUtils.isEmpty(list.get(position).getZber())) {
            holder.zbPeopleLayout.setVisibility(View.GONE);
            holder.lineTv.setVisibility(View.GONE);
        } else {
            holder.zbPeopleLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(list.get(position).getAccountPhone())) {
                holder.lineTv.setVisibility(View.GONE);
            } else {
                holder.lineTv.setVisibility(View.VISIBLE);
            }
            // These texts are written only in this branch, so a recycled row with an empty getZber
            // keeps its old text, hidden with the block.
            holder.peopleNameTv.setText(list.get(position).getZber());
            holder.dateTv.setText(list.get(position).getZbDay());
            holder.phoneTv.setText(list.get(position).getAccountPhone());

        }
        // a recycled view still holds the listener of its previous position
        holder.zbCheck.setOnCheckedChangeListener(null);
        // The listener is detached here, so restoring the state sends no request. Only the exact
        // string "false" unchecks the box; null or any other value checks it.
        if (SharedPreferencesUtils.getMain(context)) {
            if ("false".equals(list.get(position).getAccountZanIf())) {
                holder.zbCheck.setChecked(false);
            } else {
                holder.zbCheck.setChecked(true);
            }
        } else {
            if ("false".equals(list.get(position).getZjlZanIf())) {
                holder.zbCheck.setChecked(false);
            } else {
                holder.zbCheck.setChecked(true);
            }
        }
        // Appending "" gives setText text, so a numeric amount or miles value is never read as a
        // string resource id.
        holder.priceTv.setText(list.get(position).getZbMoney() + "");
        holder.metresTv.setText(list.get(position).getMiles() + "");

        // Attached after the state is restored, so it fires for later changes, and position stays
        // the index from this bind.
        holder.zbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                phone = list.get(position).getAccountPhone();
                carId = list.get(position).getId() + "";
                // Checking sends enable 1 with no zan id; unchecking sends enable 0 with the zan
                // id stored by the last successful like, such as "57".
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
        // The request carries the action, the fixed report type "YYRB" and department "TaskZB",
        // the row's account phone as getfabulousPhone, the stored tel from
        // SharedPreferencesUtils.getTel as fabulousPhone, and the car id as a string.
        Map<String, String> map = new HashMap<>();
        map.put("enable", "" + enable );
        map.put("reportType", "YYRB");
        // id is sent only for a non-null, non-empty zan id, so likes and rows with an empty stored
        // id carry none.
        if(zanId != null && zanId.length() > 0){
            map.put("id", zanId);
        }
        map.put("getfabulousPhone", phone);
        map.put("departmentType", "TaskZB");
        map.put("fabulousPhone", SharedPreferencesUtils.getTel(context));
        map.put("carId", carId);

        // The callback updates the list entry at the index from the bind, so the list must not be
        // reordered or shortened before it answers.
        NewNetTool.getInstance().startRequest(context, true, "/dailyReport/dailyReportZan.do", map, DailyThumbsBean.class,
                new NewCallBack<DailyThumbsBean>() {
                    @Override
                    public void onSuccess(DailyThumbsBean response) {
                        // The returned zan id is stored and the row's like flag follows the
                        // answer, so a rebind shows it. Other retCodes and onError change nothing,
                        // leaving the box in its tapped state.
                        if("0000".equals(response.getRetCode())){
                            id = response.getData();
                            // Non-null data is the new zan id and marks the row liked. Null marks
                            // it unliked and leaves the old zan id in place; the next like does
                            // not send it, since likes pass null.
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
        CheckBox zbCheck;
        TextView zbCarNameTv, peopleNameTv, priceTv, dateTv, metresTv, lineTv, phoneTv;
        LinearLayout zbCheckLayout, zbPeopleLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            zbCarNameTv = (TextView) itemView.findViewById(R.id.daily_yunying_zb_name_tv);
            metresTv = (TextView) itemView.findViewById(R.id.daily_yunying_zb_metres_tv);
            priceTv = (TextView) itemView.findViewById(R.id.daily_yunying_zb_price_tv);
            peopleNameTv = (TextView) itemView.findViewById(R.id.daily_yunying_zb_people_name_tv);
            zbPeopleLayout = (LinearLayout) itemView.findViewById(R.id.item_daily_zb_people_layout);
            zbCheck = (CheckBox) itemView.findViewById(R.id.daily_yunying_zb_checked);
            zbCheckLayout = (LinearLayout) itemView.findViewById(R.id.daily_yunying_zb_checked_layout);
            dateTv = (TextView) itemView.findViewById(R.id.daily_yunying_zb_date_tv);
            lineTv = (TextView) itemView.findViewById(R.id.daily_yunying_zb_line_tv);
            phoneTv = (TextView) itemView.findViewById(R.id.daily_yunying_zb_people_phone_tv);
        }
    }
}
