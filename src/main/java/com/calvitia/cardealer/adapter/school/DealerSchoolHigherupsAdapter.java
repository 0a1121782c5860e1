/*
 * Fills a ListView with speaker entries, each showing a name, a rank, an introduction and a
 * portrait loaded through GlideUtil. Each row is inflated once, and its four child views are
 * cached in a ViewHolder stored as the view's tag, so a recycled row only has its data rebound.
 */
package com.calvitia.cardealer.adapter.school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolHigherupsBean;

import java.util.List;

/**
 * 经销商学院-大咖展示
 */

public class DealerSchoolHigherupsAdapter extends BaseAdapter {

    private Context context;
    private List<DealerSchoolHigherupsBean.DataBean> higherupsBeanList;

    public DealerSchoolHigherupsAdapter(Context context, List<DealerSchoolHigherupsBean.DataBean> higherupsBeanList) {

        this.context = context;
        this.higherupsBeanList = higherupsBeanList;

    }

    @Override
    public int getCount() {
        // The list passed in must be non-null, because its size is read directly.
        return higherupsBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return higherupsBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the root's XML layout parameters are not applied,
            // and the ListView supplies its defaults.
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_dealer_school_highups, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.dealer_school_highups_name);
            holder.jobName = (TextView) view.findViewById(R.id.dealer_school_highups_job);
            holder.introduce = (TextView) view.findViewById(R.id.dealer_school_highups_introduce);
            holder.image = (ImageView) view.findViewById(R.id.dealer_school_highups_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(higherupsBeanList.get(i).getMagnateName());
        holder.introduce.setText(higherupsBeanList.get(i).getMagnateIntroduce());
        // The rank text goes into the job view.
        holder.jobName.setText(higherupsBeanList.get(i).getMagnateRank());
        // Loads the portrait URL into the row's image. A recycled row gets its image replaced by
        // this call.
        GlideUtil.showSchoolImgTwo(context, higherupsBeanList.get(i).getMagnateHeadPortraitUrl(), holder.image);
        return view;
    }

    /**
     * Caches the row's views so that findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private TextView name;
        private TextView jobName;
        private TextView introduce;
        private ImageView image;
    }
}
