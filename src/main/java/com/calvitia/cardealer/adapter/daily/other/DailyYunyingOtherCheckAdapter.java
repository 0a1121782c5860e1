/*
 * Lists account names in a RecyclerView from one of two bean lists, reported or unreported, chosen
 * by the constructor that built the adapter. UnreportType is the switch: onBindViewHolder and
 * getItemCount both test it against 0, so the list that is counted is always the list that is
 * bound. The list the chosen constructor does not take stays null. Every row also shows today's
 * date.
 */
package com.calvitia.cardealer.adapter.daily.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.daily.user.DailyUserTongjiBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DailyYunyingOtherCheckAdapter extends RecyclerView.Adapter<DailyYunyingOtherCheckAdapter.MyViewHolder> {

    private List<DailyUserTongjiBean.DataBean.ListReportedBean> reportedList;
    private List<DailyUserTongjiBean.DataBean.ListUnreportBean> unreportedList;
    private Context context;
    /**
     * Zero selects unreportedList and any other value selects reportedList; only the first
     * constructor changes it.
     */
    private int UnreportType = 0;

    /**
     * With a non-zero unreportType, the rows come from reportedList.
     */
    public DailyYunyingOtherCheckAdapter(int unreportType, Context context, List<DailyUserTongjiBean.DataBean.ListReportedBean> reportedList) {
        UnreportType = unreportType;
        this.context = context;
        this.reportedList = reportedList;
    }

    /**
     * This constructor leaves UnreportType at 0, so unreportedList supplies the rows.
     */
    public DailyYunyingOtherCheckAdapter(Context context, List<DailyUserTongjiBean.DataBean.ListUnreportBean> unreportedList) {
        this.context = context;
        this.unreportedList = unreportedList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_daily_yunying_other_check, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The date is the device's current date at bind time, not a value from the row. It is
        // formatted as four-digit year, month and day joined by dots, with a new formatter built
        // on each bind in the default locale.
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String time = format.format(date);
        holder.tvTime.setText(time);
        if (UnreportType == 0) {
            holder.tvName.setText(unreportedList.get(position).getChildAccountName());
        } else {
            holder.tvName.setText(reportedList.get(position).getChildAccountName());
        }
    }

    @Override
    public int getItemCount() {
        // Must agree with onBindViewHolder: a non-zero UnreportType needs a non-null reportedList,
        // and zero needs a non-null unreportedList.
        return UnreportType == 0 ? unreportedList.size() : reportedList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.daily_yunying_reception_people_role_tv);
            tvName = (TextView) itemView.findViewById(R.id.daily_yunying_reception_people_num_tv);
        }
    }
}
