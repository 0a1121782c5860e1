/*
 * Backs a ListView of child accounts, each row showing a name and a check box whose state is read
 * from the bean's isCheked flag on every bind. Tapping either the check box or the whole row calls
 * PublishIsClick with the row index. The adapter never changes the flags itself, so any toggle the
 * check box makes on its own lasts only until the next getView redraws it from the data. Rows are
 * recycled through a holder kept as the view's tag.
 */
package com.calvitia.cardealer.adapter.qianke;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.mendian.qianke.PublishIsClick;
import com.calvitia.cardealer.model.qianke.qianke.ReFenpeiBean;

import java.util.ArrayList;
import java.util.HashMap;

public class ReFenpeiAdapter extends BaseAdapter {

    private ArrayList<ReFenpeiBean.DataBean> arrayList = new ArrayList<>();
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    private Context context;
    /**
     * Receives row and check-box taps. It must be set before the first tap.
     */
    private PublishIsClick publishIsClick;

    public ReFenpeiAdapter(ArrayList<ReFenpeiBean.DataBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives an empty ListView instead of throwing.
        return arrayList == null ? 0 : arrayList.size();
    }

    public void setPublishIsClick(PublishIsClick publishIsClick) {
        this.publishIsClick = publishIsClick;
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final AlreadyViewHolder alreadyViewHolder;
        if (null == view) {
            // The row is inflated against the parent but not attached, so the layout's own row
            // parameters apply.
            view = LayoutInflater.from(context).inflate(R.layout.home_qianke_re_fenpei_item, viewGroup, false);
            alreadyViewHolder = new AlreadyViewHolder(view);
            view.setTag(alreadyViewHolder);
        } else
            alreadyViewHolder = (AlreadyViewHolder) view.getTag();

        alreadyViewHolder.tv.setText(arrayList.get(i).getChildAccountName());

        // Listeners are set again on every bind, so a recycled row reports its current index and
        // not the index it was first created for.
        alreadyViewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishIsClick.publishIsClick(i);
            }
        });

        alreadyViewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishIsClick.publishIsClick(i);
            }
        });

        // The checked state is set in both branches, because a recycled row would otherwise keep
        // the previous row's check.
        if (arrayList.get(i).isCheked()) {
            alreadyViewHolder.cb.setChecked(true);
        } else {
            alreadyViewHolder.cb.setChecked(false);
        }

        return view;
    }

    /**
     * Holds the three child views, looked up once per inflated row and then reused for every later
     * bind of that row.
     */
    class AlreadyViewHolder {

        private CheckBox cb;
        private final TextView tv;
        private RelativeLayout rl_item;

        public AlreadyViewHolder(View view) {

            cb = (CheckBox) view.findViewById(R.id.re_fenpei_rv_item_cb);
            tv = (TextView) view.findViewById(R.id.re_fenpei_rv_item_tv);
            rl_item = (RelativeLayout) view.findViewById(R.id.re_fenpei_rv_item_rl);

        }
    }
}
