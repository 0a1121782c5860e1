/*
 * Shows a grid of help topics whose labels come from the fenvetix_protocal_menu string array, and
 * opens ProtocalActivity for the tapped topic by putting an EProtocalType under the "protocalKey"
 * extra. The nested adapter gets the same array the activity keeps, so the grid has one cell per
 * array entry. Each cell is sized as a square from the screen width. Recycled cells reuse a
 * ViewHolder kept in the view tag.
 */
package com.fenvetix.cashier.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvetix.cashier.ui.phone.common.ProtocalActivity;
import com.fenvetix.cashier.ui.phone.common.ProtocalActivity.EProtocalType;

public class ProtocalMenuActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private GridView gdProtocalMenu;
	/**
	 * The array that sets the grid's cell count and labels; the adapter holds the same reference.
	 */
	private String[] menus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_protocal_menu"));
		initUI();
	}

	/**
	 * Must run after setContentView, because every lookup here searches the inflated layout.
	 */
	protected void initUI() {
		super.initUI();
		navigationBar.setTitle("使用帮助");
		navigationBar.setOnBackClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back closes this screen and returns to the one that started it.
				finish();

			}
		});
		gdProtocalMenu = (GridView) findViewById(getId("grid_protocal_menu"));
		// getArray resolves the resource id by name; the array's length becomes the adapter's
		// getCount.
		menus = getResources().getStringArray(getArray("fenvetix_protocal_menu"));
		ProtocalMenuAdapter adapter = new ProtocalMenuAdapter(menus);
		gdProtocalMenu.setAdapter(adapter);
		gdProtocalMenu.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The intent is built before the switch, so an unmatched position creates it but never
		// starts it.
		Intent intent = new Intent(ProtocalMenuActivity.this,
				ProtocalActivity.class);
		// Each case index must match the order of entries in the fenvetix_protocal_menu string
		// array; taps past index 11 open nothing.
		switch (position) {
		case 0:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_MERCHANT_COLLECTION);
			startActivity(intent);
			break;
		case 1:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_CANCEL_TRANS);
			startActivity(intent);
			break;
		case 2:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_CREDIT_CARD_BACK);
			startActivity(intent);
			break;
		case 3:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_TRANSFER);
			startActivity(intent);
			break;
		case 4:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_PRODUCT_ADAPTER);
			startActivity(intent);
			break;

		case 5:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_PRODUCT_CON);
			startActivity(intent);
			break;
		case 6:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_REGISTER_OPEN);
			startActivity(intent);
			break;
		case 7:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_ABOUT_SWIP);
			startActivity(intent);
			break;

		case 8:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_TRANS_SAFE);
			startActivity(intent);
			break;

		case 9:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_INFO_SHENHE_UPDATE);
			startActivity(intent);
			break;
		case 10:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_MERCHANT_UP);
			startActivity(intent);
			break;
		case 11:
			intent.putExtra("protocalKey",
					EProtocalType.HELP_PRODUCT_SERVICE);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	class ProtocalMenuAdapter extends BaseAdapter {
		private String[] menus;

		public ProtocalMenuAdapter(String[] menus) {
			this.menus = menus;
		}

		@Override
		public int getCount() {
			return menus.length;
		}

		@Override
		public Object getItem(int position) {
			return menus[position];
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, which onItemClick's switch also relies on.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			TextView tvMenu;
			// A new cell is inflated once and its TextView cached in the tag; recycled cells skip
			// the lookup.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(parent
						.getContext());
				// Inflated with a null parent, so the root's XML layout params are dropped and the
				// params set below decide the size.
				convertView = inflater.inflate(
						getLayout("fenvetix_activity_protocal_menu_item"), null);
				vh = new ViewHolder();
				tvMenu = (TextView) convertView
						.findViewById(getId("tv_protocal_type"));
				vh.setTvMenu(tvMenu);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
				tvMenu = vh.getTvMenu();
			}
			// Side = (screen width − 12) / 3 with integer division, e.g. 1080 px gives 1068 / 3 =
			// 356 px, and 720 px gives 236 px.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					(getWidth() - 12) / 3, (getWidth() - 12) / 3));
			tvMenu.setText(menus[position]);
			return convertView;

		}

		/**
		 * Queries the display on every call; getView calls it twice per cell.
		 */
		private int getWidth() {
			// 得到手机屏幕的宽
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			return dm.widthPixels;
		}

		class ViewHolder {
			private TextView tvMenu;

			public TextView getTvMenu() {
				return tvMenu;
			}

			public void setTvMenu(TextView tvMenu) {
				this.tvMenu = tvMenu;
			}
		}
	}

}
