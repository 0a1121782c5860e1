/*
 * Lists checkers in a RecyclerView as one CheckBox per GetChecherListBean.DataBean, showing the
 * checker name and ticked when isCheck is "1". Toggling a box writes "1" or "0" back into the same
 * bean. The list handed to setDataList therefore also holds the selection, and getSelectState
 * returns it.
 */
package com.calvitia.cardealer.adapter.dayscheck;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.dayscheck.GetChecherListBean;

import java.util.ArrayList;
import java.util.List;

public class RoleNameAdapter extends RecyclerView.Adapter<RoleNameAdapter.MyHolder> {

	private ArrayList<GetChecherListBean.DataBean> dataList;
	private Context mContext;
	private SortSelectInterface mInterface;

	public RoleNameAdapter(Context context) {
		mContext = context;
	}

	/**
	 * The list must be an ArrayList and is held by reference, so the caller's own beans are edited
	 * when boxes are toggled.
	 */
	public void setDataList(List<GetChecherListBean.DataBean> dataList) {
		this.dataList = (ArrayList<GetChecherListBean.DataBean>) dataList;
		notifyDataSetChanged();
	}

	public interface SortSelectInterface {
		void sortSelectListener(int position);
	}

	public void setInterface(SortSelectInterface anInterface) {
		mInterface = anInterface;
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_role_name, parent, false);
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(final MyHolder holder, int position) {
		holder.roleName.setText(dataList.get(position).getCheckerName());
		// The box is set before the new listener is attached; a listener left from the holder's
		// earlier binding reads the holder's current position, so it writes back the value just
		// read.
		if (dataList.get(position).getIsCheck().equals("1")){
			holder.roleName.setChecked(true);
		}else {
			holder.roleName.setChecked(false);
		}

		holder.roleName.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// NO_POSITION means the holder has no valid place in the data, for example while
				// updates are pending; indexing with it would fail.
				if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
					return;
				}
				if (isChecked){
					dataList.get(holder.getAdapterPosition()).setIsCheck("1");
				}else {
					dataList.get(holder.getAdapterPosition()).setIsCheck("0");
				}
			}
		});


	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return dataList != null ? dataList.size() : 0;
	}

	/**
	 * Returns the same list given to setDataList with isCheck edited in place, or null if none was
	 * set.
	 */
	public ArrayList<GetChecherListBean.DataBean> getSelectState() {
		return dataList;
	}




	class MyHolder extends RecyclerView.ViewHolder {
		CheckBox roleName;

		MyHolder(View itemView) {
			super(itemView);
			roleName = (CheckBox) itemView.findViewById(R.id.is_dayschecker);
		}
	}
}
