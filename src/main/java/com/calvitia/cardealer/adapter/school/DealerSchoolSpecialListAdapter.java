/*
 * Fills a ListView with the articles of one special topic. Each row binds the title, author,
 * creation time and a picture. Integer flags on the bean then decide how the row looks: the
 * classify value sets the type label and the play icon, the read flag dims the text, counts above
 * 999 are shortened with a K suffix, the praise flag picks the icon, and the show flag shows or
 * removes the count area. Every branch sets both outcomes, so recycled rows never carry over a
 * previous row's look.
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
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolSpecialListDeailBean;
import com.calvitia.cardealer.util.Utils;

import java.util.List;

/**
 * 专题列表
 */

public class DealerSchoolSpecialListAdapter extends BaseAdapter {

    private Context context;
    private List<DealerSchoolSpecialListDeailBean.DataBean> list;
    /**
     * Holds only the read flag of the most recently bound row. It is overwritten on every getView
     * call.
     */
    private int isRead;

    public DealerSchoolSpecialListAdapter(Context context, List<DealerSchoolSpecialListDeailBean.DataBean> been) {
        this.context = context;
        this.list = been;

    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // With a null parent the root's XML layout parameters are not applied, and the
            // ListView assigns default parameters.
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
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.higherupsNameText.setText(list.get(i).getSpecialArticleTitle());
        // The author goes into the higherups_from view.
        holder.higherupsIntroduceText.setText(list.get(i).getSpecialArticleAuthor());
        holder.higherupsTime.setText(list.get(i).getCreateTime());
        //文章1 其他为视频
        int type = list.get(i).getSpecialArticleClassify();
        // For articles the play icon is made INVISIBLE, not GONE, so it still takes up its space
        // and the row layout does not shift between the two kinds.
        if (1 == type) {
            holder.higherupsType.setText("文章");
            holder.playerImage.setVisibility(View.INVISIBLE);
        } else {
            holder.higherupsType.setText("视频");
            holder.playerImage.setVisibility(View.VISIBLE);
        }
        GlideUtil.showSchoolImgTwo(context, list.get(i).getSpecialArticlePictureUrl(), holder.imageView);
        //是否已阅读
        isRead = list.get(i).getIsReaded();
        isRead = list.get(i).getIsReaded();
        // Read rows (flag 1) use gray_light for the title, time and author. Any other value
        // restores a black title with gray time and author, which a recycled read row needs.
        if (1 == isRead) {
            holder.higherupsNameText.setTextColor(context.getResources().getColor(R.color.gray_light));
            holder.higherupsTime.setTextColor(context.getResources().getColor(R.color.gray_light));
            holder.higherupsIntroduceText.setTextColor(context.getResources().getColor(R.color.gray_light));
        } else {
            holder.higherupsNameText.setTextColor(context.getResources().getColor(R.color.daily_zan_black));
            holder.higherupsTime.setTextColor(context.getResources().getColor(R.color.gray));
            holder.higherupsIntroduceText.setTextColor(context.getResources().getColor(R.color.gray));
        }

        //阅读人数
        int readedNum = list.get(i).getSpecialArticlePageView();
        // Example: a count of 1500 goes through Utils.formatNumber and gets K appended. A count of
        // 999 or less is shown as the plain number, so 42 shows as 42.
        if (readedNum > 999) {
            String number = Utils.formatNumber(readedNum);
            holder.higherupsReadedNum.setText(number + "K");
        } else {
            holder.higherupsReadedNum.setText(readedNum + "");
        }

        //点赞人数
        int praiseNum = list.get(i).getSpecialArticlePraiseNumber();
        // Uses the same rule as the read count. Above 999 the count goes through
        // Utils.formatNumber with a K suffix, and otherwise the raw number is shown.
        if (praiseNum > 999) {
            String number = Utils.formatNumber(praiseNum);
            holder.higherupsPraiseNum.setText(number + "K");
        } else {
            holder.higherupsPraiseNum.setText(praiseNum + "");
        }

        //是否点赞，2：已点赞
        int isPraise = list.get(i).getIsPraise();
        // Any value other than 2, including 0 and 1, shows the plain praise icon.
        if (2 == isPraise) {
            holder.praiseImage.setImageResource(R.mipmap.higherups_collected);
        } else {
            holder.praiseImage.setImageResource(R.mipmap.higherups_collect);
        }

        //点赞阅读显示
        int isShow = list.get(i).getIsShow();
        // Flag 1 shows the praise and read layout. Any other value hides it with GONE, so the row
        // closes the gap it leaves.
        if (1 == isShow) {
            holder.praiseLayout.setVisibility(View.VISIBLE);
        } else {
            holder.praiseLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches the ten views of a row, found once at inflation and reused on every later bind.
     */
    class ViewHolder {
        private TextView higherupsNameText;
        private TextView higherupsIntroduceText;
        private ImageView imageView;
        private Button higherupsType;
        private TextView higherupsPraiseNum;
        private TextView higherupsReadedNum;
        private ImageView praiseImage;
        private LinearLayout praiseLayout;
        private ImageView playerImage;
        private TextView higherupsTime;
    }
}
