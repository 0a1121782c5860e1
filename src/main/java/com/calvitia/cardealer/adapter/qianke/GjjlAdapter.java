/*
 * RecyclerView adapter that fills home_qianke_gjjl_item rows from follow-up message beans through
 * CommonViewHolder helpers. Rows whose type matches the customer_ly string show a play image
 * instead of the message text. Tapping that image puts the row's message into the static
 * WXCallbackConstants.QIANKE_LUYIN_NOW and then starts QKPlayerAty. The message reaches that
 * screen through the static field, not through an Intent extra.
 */
package com.calvitia.cardealer.adapter.qianke;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.activity.home.mendian.qianke.QKPlayerAty;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.qianke.qianke.GjjlBean;

import java.util.ArrayList;

/**
 * 跟进记录列表的adapter
 */
public class GjjlAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private Context context;
    /**
     * The constructor overwrites this initial list with its argument, which may be null;
     * getItemCount allows for that.
     */
    ArrayList<GjjlBean.DataBean.FollowMsgPageBean> arrayList = new ArrayList<GjjlBean.DataBean.FollowMsgPageBean>();

    public GjjlAdapter(Context context, ArrayList<GjjlBean.DataBean.FollowMsgPageBean> arrayList) {
        super();
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.home_qianke_gjjl_item);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        // The type is compared with the resource text as resolved for the current configuration.
        // Both visibility branches are set on each bind, so recycled rows do not keep a stale
        // state.
        if(context.getResources().getString(R.string.customer_ly).equals(arrayList.get(position).getType())){
            holder.setShow(R.id.qk_pp_img,true);
            holder.setShow(R.id.home_qianke_gjjl_item_3,false);
        }else {
            holder.setShow(R.id.qk_pp_img,false);
            holder.setShow(R.id.home_qianke_gjjl_item_3,true);
            holder.setText(R.id.home_qianke_gjjl_item_3,arrayList.get(position).getMessage());
        }
        // The header is "time | creator" when type is null or empty, and "time | creator | type"
        // otherwise. For example, "10:00 | Li" becomes "10:00 | Li | visit".
        if(TextUtils.isEmpty(arrayList.get(position).getType())){
            holder.setText(R.id.home_qianke_gjjl_item_1,arrayList.get(position).getCreateTime()+" | "+arrayList.get(position).getCreator());
        }else {
            holder.setText(R.id.home_qianke_gjjl_item_1,arrayList.get(position).getCreateTime()+" | "+arrayList.get(position).getCreator()+" | "+arrayList.get(position).getType());
        }
        holder.setText(R.id.home_qianke_gjjl_item_2,arrayList.get(position).getCreatorRole());
        // Attached on each bind, capturing this row's position.
        holder.setViewClick(R.id.qk_pp_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXCallbackConstants.QIANKE_LUYIN_NOW = arrayList.get(position).getMessage();
                context.startActivity(new Intent(context, QKPlayerAty.class));

            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return arrayList == null ? 0 : arrayList.size();
    }

}
