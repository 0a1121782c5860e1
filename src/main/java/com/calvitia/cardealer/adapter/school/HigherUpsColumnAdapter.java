/*
 * Builds ListView rows for column articles, each showing a title, author name, time, a type label
 * with a play icon, a cover image, read and praise counts, a praise icon, and an optional block
 * for the counts. getView reuses convertView and keeps a ViewHolder in its tag, so the views are
 * looked up only when a row is first inflated. Every flag-driven branch sets both states
 * explicitly, because a recycled row still carries whatever the previous item set on it.
 */
package com.calvitia.cardealer.adapter.school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.dealerSchool.HigherUpsColumnListBean;
import com.calvitia.cardealer.util.Utils;

import java.util.List;

public class HigherUpsColumnAdapter extends BaseAdapter {

    private Context context;
    private List<HigherUpsColumnListBean.DataBean> list;
    /**
     * This field only holds a value for one row at a time; each getView overwrites it before use.
     */
    private int isRead;


    public HigherUpsColumnAdapter(Context context, List<HigherUpsColumnListBean.DataBean> been){
        this.context = context;
        this.list = been;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder  holder;

        // A row is inflated only when there is no recycled view. Passing a null parent means the
        // root layout params from the XML are not applied.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_higherups_column, null);

            holder = new ViewHolder();
            holder.higherupsNameText = (TextView) view.findViewById(R.id.higherups_title_text);
            holder.higherupsIntroduceText = (TextView) view.findViewById(R.id.higherups_from);
            holder.higherupsTime = (TextView) view.findViewById(R.id.higherups_time);

            holder.higherupsType = (Button) view.findViewById(R.id.higherups_type);
            holder.imageView = (ImageView) view.findViewById(R.id.higherups_image);
            holder.higherupsReadedNum = (TextView) view.findViewById(R.id.higherups_read_num);
            holder.higherupsPraiseNum = (TextView) view.findViewById(R.id.higherups_praise_num);
            holder.praiseImage = (ImageView) view.findViewById(R.id.higherups_praise_image);
            holder.playerImage = (ImageView) view.findViewById(R.id.higherups_player_image);

            holder.praiseLayout = (LinearLayout) view.findViewById(R.id.praise_layout);

            // The holder is stored in the tag so that the else branch can get it back without
            // calling findViewById again.
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        holder.higherupsNameText.setText(list.get(i).getMagnateArticleTitle());
        holder.higherupsIntroduceText.setText(list.get(i).getMagnateName());
        holder.higherupsTime.setText(list.get(i).getCreateTime());
        //文章类型判断（1.文章  2.视频）
        int type = list.get(i).getMagnateArticleClassify();
        // Only 1 counts as an article; any other value, not just 2, is shown as a video with the
        // play icon visible.
        if (1 == type){
            holder.higherupsType.setText("文章");
            holder.playerImage.setVisibility(View.INVISIBLE);

        }else {
            holder.higherupsType.setText("视频");
            holder.playerImage.setVisibility(View.VISIBLE);
        }

        GlideUtil.showSchoolImgTwo(context,list.get(i).getMagnateArticlePictureUrl(),holder.imageView);

        //是否已读，为1时文字置灰
        isRead = list.get(i).getIsReaded();
        // Only 1 greys the text. The else branch restores the normal colours, because a row
        // recycled from a read item would otherwise stay grey.
        if (1 == isRead){
            holder.higherupsNameText.setTextColor(context.getResources().getColor(R.color.gray_light));
            holder.higherupsTime.setTextColor(context.getResources().getColor(R.color.gray_light));
            holder.higherupsIntroduceText.setTextColor(context.getResources().getColor(R.color.gray_light));
        }else {
            holder.higherupsNameText.setTextColor(context.getResources().getColor(R.color.daily_zan_black));
            holder.higherupsTime.setTextColor(context.getResources().getColor(R.color.gray));
            holder.higherupsIntroduceText.setTextColor(context.getResources().getColor(R.color.gray));
        }

        //显示阅读量
        int readedNum = list.get(i).getMagnateArticlePageView();
        // For example, 1500 shows as Utils.formatNumber(1500) followed by "K", while 999 shows as
        // "999". The empty-string concatenation makes a String, because setText(int) would treat
        // the number as a resource id.
        if (readedNum > 999){
            String number = Utils.formatNumber(readedNum);
            holder.higherupsReadedNum.setText(number+"K");
        }else {
            holder.higherupsReadedNum.setText(""+readedNum);
        }

        //显示点赞数
        int praiseNum = list.get(i).getMagnateArticlePraiseNumber();
        // Uses the same threshold and formatting as the read count above.
        if (praiseNum > 999){
            String number = Utils.formatNumber(praiseNum);
            holder.higherupsPraiseNum.setText(number+"K");
        }else {
            holder.higherupsPraiseNum.setText(""+praiseNum);
        }

        //判断是否点赞(1.未点赞  2.点赞)
        int isPraise = list.get(i).getIsPraise();
        // Only 2 shows the praised icon; 1 or any other value shows the not-praised one.
        if (2 == isPraise){
            holder.praiseImage.setImageResource(R.mipmap.higherups_collected);
        }else {
            holder.praiseImage.setImageResource(R.mipmap.higherups_collect);
        }

        //判断是否展示阅读量和点赞数(1.显示  2.不显示)
        int isShow = list.get(i).getIsShow();
        // Only 1 shows the counts block; any other value hides it with GONE, so it takes up no
        // space.
        if (1 == isShow){
            holder.praiseLayout.setVisibility(View.VISIBLE);
        }else {
            holder.praiseLayout.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Caches the row's child views. The fields are filled once, in the inflate branch of getView.
     */
    class ViewHolder{

        private TextView higherupsNameText, higherupsIntroduceText,higherupsTime;
        private Button higherupsType;
        private ImageView imageView,praiseImage,playerImage;
        private TextView higherupsReadedNum, higherupsPraiseNum;
        private LinearLayout praiseLayout;
    }
}
