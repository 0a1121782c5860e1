/*
 * Shows a list of strings as RecyclerView rows, each bound into the single TextView of the
 * itme_pos_get layout. When a string has an opening parenthesis after its first character, the
 * text from that parenthesis to the end is drawn at 60% of the normal size.
 */
package com.calvitia.cardealer.adapter.posGet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;

import java.util.ArrayList;

public class PosGetAdapter extends RecyclerView.Adapter<PosGetAdapter.MyViewHolder> {
private Context context;
private ArrayList<String> list;

    public PosGetAdapter(Context context, ArrayList<String> list) {

        this.context=context;
        this.list=list;

    }

    @Override
    public PosGetAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


         View view= LayoutInflater.from(context).inflate(R.layout.itme_pos_get,parent,false);
                 MyViewHolder holder=new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(PosGetAdapter.MyViewHolder holder, int position) {
        holder.itemTv.setText(list.get(position));


        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(list.get(position));
        int startIndex3;
        int endIndex3;
        // indexOf gives -1 when there is no parenthesis and 0 when the string starts with one, and
        // the check below skips both. Example: for "Card (fee)", startIndex3 is 5 and endIndex3 is
        // 10, so "(fee)" is scaled.
        startIndex3 = list.get(position).indexOf("(");
        endIndex3 = list.get(position).length();
        // shrink the text from the opening parenthesis to the end
        if (startIndex3 >0){
            spannableStringBuilder3.setSpan(
                    new RelativeSizeSpan(0.6f), startIndex3, endIndex3, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            );}
        holder.itemTv.setText(spannableStringBuilder3);



    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return list.size();
    }


    /**
     * Keeps the row's TextView so that binding does not have to search for it again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView itemTv;
        public MyViewHolder(View itemView) {
            super(itemView);
            itemTv=itemView.findViewById(R.id.pos_get_item_text);
        }
    }
}
