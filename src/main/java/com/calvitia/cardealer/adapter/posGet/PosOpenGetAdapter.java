/*
 * Binds a list of strings into RecyclerView rows built from itme_pos_get_show and styles each row
 * by its position. Rows whose index is a multiple of three, plus rows 1 and 2, are 14sp, bold and
 * centred. The other rows are 13sp, plain and start-aligned. Rows 4 and 5 are drawn wholly in red.
 * Inside any row, seven characters starting at an opening parenthesis, and the text 无封顶, are also
 * coloured red through spans.
 */
package com.calvitia.cardealer.adapter.posGet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;

import java.util.ArrayList;

public class PosOpenGetAdapter extends RecyclerView.Adapter<PosOpenGetAdapter.MyViewHolder> {
private Context context;
private ArrayList<String> list;

    public PosOpenGetAdapter(Context context, ArrayList<String> list) {

        this.context=context;
        this.list=list;

    }

    @Override
    public PosOpenGetAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


         View view= LayoutInflater.from(context).inflate(R.layout.itme_pos_get_show,parent,false);
                 MyViewHolder holder=new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(PosOpenGetAdapter.MyViewHolder holder, int position) {

        // Both branches set size, boldness and gravity because holders are recycled, and a setting
        // left over from an earlier row would otherwise carry over. Example: position 6 gives
        // 6%3==0 and is bold, while position 7 is plain.
        if (position%3==0){
            holder.itemTv.setTextSize(14);
            TextPaint tp = holder.itemTv.getPaint();
            tp.setFakeBoldText(true);
            holder.itemTv.setGravity(Gravity.CENTER);
        }else{
            holder.itemTv.setTextSize(13);
            holder.itemTv.getPaint().setFakeBoldText(false);
            holder.itemTv.setGravity(Gravity.START);

        }
        // Runs after the modulo check and overrides it, so rows 1 and 2 end up styled like rows 0,
        // 3 and 6.
        if (position==1||position==2){
            holder.itemTv.setTextSize(14);
            holder.itemTv.getPaint().setFakeBoldText(true);
            holder.itemTv.setGravity(Gravity.CENTER);
        }
        if(position==4||position==5){
            holder.itemTv.setTextColor(Color.RED);
        }else{
            // Restores the colours captured when the holder was built, so a recycled row that was
            // red does not stay red.
            holder.itemTv.setTextColor(holder.defaultTextColors);
        }
        holder.itemTv.setText(list.get(position));
        int startIndex2,startIndex3;
        int endIndex2,endIndex3;

        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(list.get(position));
        startIndex2 = list.get(position).indexOf("(");
        // Example: for "Rate (0.60%) daily", startIndex2 is 5 and endIndex2 is 12, so "(0.60%)" is
        // coloured. A missing parenthesis (-1) or one at index 0 adds no span.
        endIndex2 = startIndex2+7;
        if (startIndex2 >0){
            spannableStringBuilder2.setSpan(
                    new ForegroundColorSpan(Color.RED), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            );}

        startIndex3 = list.get(position).indexOf("无封顶");
        // 无封顶 is three characters long. Its span goes into the same builder, so both highlights
        // can show at once. A match at index 0 is skipped like the parenthesis case.
        endIndex3 = startIndex3+3;
        if (startIndex3 >0) {
            spannableStringBuilder2.setSpan(
                    new ForegroundColorSpan(Color.RED), startIndex3, endIndex3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            );
        }

        holder.itemTv.setText(spannableStringBuilder2);



    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView itemTv;
        /**
         * Holds the layout's original colour list, read before any red is applied, for the reset
         * in onBindViewHolder.
         */
        private ColorStateList defaultTextColors;
        public MyViewHolder(View itemView) {
            super(itemView);
            itemTv=itemView.findViewById(R.id.pos_get_item_text);
            defaultTextColors=itemTv.getTextColors();
        }
    }
}
