/*
 * Binds each DealerSchoolSpecialListBean to a grid cell that holds a rounded picture, loaded from
 * the bean's picture URL through GlideUtil.showSchoolRoundImg, and the bean's name. Cells are
 * recycled through a ViewHolder kept in the view tag, and the list is fixed at construction.
 */
package com.calvitia.cardealer.adapter.school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolSpecialListBean;

import java.util.List;

/**
 * 经销商学院-全部专题 grid: every topic's rounded cover and name, in the cells of
 * DealerSchoolSpecialAdapter.
 */
public class DealerSchoolSpecialGridAdapter extends BaseAdapter {
    private Context context;
    private List<DealerSchoolSpecialListBean> list;

    public DealerSchoolSpecialGridAdapter(Context context, List<DealerSchoolSpecialListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no cells.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is inflated only when no recycled view is given; a recycled cell keeps its
        // ViewHolder in the tag, so its views are looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_dealer_school_special, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The picture and the name are both set on every call, because a recycled cell still shows
        // the topic it held before.
        GlideUtil.showSchoolRoundImg(context, list.get(position).getSpecialPictureUrl(), holder.specialImg);
        holder.nameTv.setText(list.get(position).getSpecialName());
        return convertView;
    }

    class ViewHolder {
        RoundedImageView specialImg;
        TextView nameTv;

        public ViewHolder(View view) {
            specialImg = (RoundedImageView) view.findViewById(R.id.special_school_img);
            nameTv = (TextView) view.findViewById(R.id.special_name);
        }
    }
}
