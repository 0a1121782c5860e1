/*
 * Lists sub accounts with edit, delete and role buttons, reading every row straight from the
 * SonAccountBean set through setSonAccountBean. Edit opens SonUpdateAty with the account's id,
 * name and mobile; role opens SonRoleAty when the network is up. Delete first asks the server how
 * many orders the account still holds: with any, showSubDialog offers to open RoleTransferAty,
 * otherwise a confirmation dialog leads to /delSubUser.do, whose success posts an EventBus event,
 * shows a toast and sends a broadcast. Both dialogs are kept in dialog3, and their button handlers
 * dismiss through that field.
 */
package com.calvitia.cardealer.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.my.my.role.RoleTransferAty;
import com.calvitia.cardealer.activity.my.my.sub.SonRoleAty;
import com.calvitia.cardealer.activity.my.my.sub.SonUpdateAty;
import com.calvitia.cardealer.model.mybean.SonAccountBean;
import com.calvitia.cardealer.model.mybean.TransferSonBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SonAccountAdapter extends BaseAdapter {
    /**
     * Starts as a new bean so getCount has an object to query before setSonAccountBean is called.
     */
    SonAccountBean sonAccountBean = new SonAccountBean();
    private Context context;
    /**
     * Shared by both dialogs; each handler dismisses whatever dialog3 holds at click time.
     */
    private NormalAlertDialog dialog3;


    public SonAccountAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the bean; the list shows it after notifyDataSetChanged runs.
     */
    public void setSonAccountBean(SonAccountBean sonAccountBean) {
        this.sonAccountBean = sonAccountBean;
    }

    @Override
    public int getCount() {
        return sonAccountBean.getData() == null ? 0 : sonAccountBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through getItem or getItemId; rows read sonAccountBean by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates my_son_lv_item and binds its five views once in the ViewHolder;
        // recycled rows take the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_son_lv_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(sonAccountBean.getData().get(position).getChildAccountName());
        viewHolder.tvTel.setText(sonAccountBean.getData().get(position).getChildAccountMobile());
        // All three click listeners are set again on each bind, so a recycled row acts on its new
        // position.
        viewHolder.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SonUpdateAty.class);
                intent.putExtra("son_id", sonAccountBean.getData().get(position).getId());
                intent.putExtra("son_name", sonAccountBean.getData().get(position).getChildAccountName());
                intent.putExtra("son_tel", sonAccountBean.getData().get(position).getChildAccountMobile());
                // The flag lets the start work from the adapter's context even when that context
                // is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the order check answers, so repeated taps cannot
                // start overlapping checks; onSuccess and onError both turn it back on.
                finalViewHolder.btnDelete.setEnabled(false);
                final int id = sonAccountBean.getData().get(position).getId();
                // number of orders the sub account still holds; if any, they must be transferred first
                Map<String, Integer> map = new HashMap<>();
                map.put("beforeChildId", id);
                NewNetTool.getInstance().startRequest(MyApp.getmContext(), false, "/transfer/selectOrders.do", map, TransferSonBean.class, new NewCallBack<TransferSonBean>() {

                    @Override
                    public void onSuccess(TransferSonBean response) {
                        finalViewHolder.btnDelete.setEnabled(true);
                        // A result of 2, for example, opens the transfer prompt, while 0 shows the
                        // delete confirmation.
                        if (response.getData() > 0) {
                            showSubDialog(context, id);
                        } else {
                            // Confirmation dialog with the same size and colors as showSubDialog;
                            // it cannot be closed by a tap outside, only by its buttons.
                            dialog3 = new NormalAlertDialog.Builder(context)
                                    .setHeight(0.23f)
                                    .setWidth(0.65f)
                                    .setTitleVisible(true)
                                    .setCanceledOnTouchOutside(false)
                                    .setTitleText(context.getResources().getString(R.string.dialog_reminder))
                                    .setTitleTextColor(R.color.black_light)
                                    .setContentText(context.getResources().getString(R.string.z_bei_delete1))
                                    .setContentTextColor(R.color.black_light)
                                    .setLeftButtonText(context.getResources().getString(R.string.call_dismiss))
                                    .setLeftButtonTextColor(R.color.gray)
                                    .setRightButtonText(context.getResources().getString(R.string.sureOne))
                                    .setRightButtonTextColor(R.color.black_light)
                                    .setOnclickListener(new DialogOnClickListener() {
                                        @Override
                                        public void clickLeftButton(View view) {
                                            dialog3.dismiss();
                                        }

                                        @Override
                                        public void clickRightButton(View view) {
                                            dialog3.dismiss();

                                            // The id read when delete was tapped is sent, so the
                                            // request targets the account that row showed at that
                                            // moment.
                                            Map<String, Integer> map = new HashMap<>();
                                            map.put("id", id);

                                            NewNetTool.getInstance().startRequest(MyApp.getmContext(), false, "/delSubUser.do", map, SonAccountBean.class, new NewCallBack<SonAccountBean>() {

                                                @Override
                                                public void onSuccess(SonAccountBean response) {
                                                    // Listeners for the "add_son_account" String event
                                                    // learn of the change, since this adapter does not
                                                    // drop the row from its own data.
                                                    EventBus.getDefault().post("add_son_account");
                                                    Utils.showShortToast(parent.getResources().getString(R.string.delete_success));


                                                    // A broadcast with a fixed action and the "car"
                                                    // extra goes to any registered receivers.
                                                    Intent intent = new Intent("com.calvitia.cardealder.update1");
                                                    intent.putExtra("car", "carnum");
                                                    context.sendBroadcast(intent);
                                                }

                                                // A failed delete is ignored: no toast, event or
                                                // broadcast follows.
                                                @Override
                                                public void onError(Throwable e) {

                                                }
                                            });
                                        }
                                    })
                                    .build();
                            dialog3.show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enables the button on failure so the user can try again; no message
                        // is shown.
                        finalViewHolder.btnDelete.setEnabled(true);
                    }

                });
            }
        });

        viewHolder.roleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before leaving; without it a toast is shown and no screen
                // opens.
                if (Utils.checkNetworkAvailable(context)) {
                    Intent intent = new Intent(context, SonRoleAty.class);
                    intent.putExtra("childId", sonAccountBean.getData().get(position).getId());
                    intent.putExtra("childMobile", sonAccountBean.getData().get(position).getChildAccountMobile());
                    context.startActivity(intent);
                } else {
                    Utils.showShortToast(context.getResources().getString(R.string.net_no));
                }
            }
        });

        return convertView;
    }


    /**
     * Holds the row's two text fields and the three TextViews used as buttons.
     */
    class ViewHolder {
        private TextView tvName, tvTel;
        private TextView btnUpdate, btnDelete, roleBtn;

        public ViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.my_son_lv_item_name_tv);
            tvTel = (TextView) convertView.findViewById(R.id.my_son_lv_item_tel_tv);
            btnUpdate = (TextView) convertView.findViewById(R.id.my_son_lv_item_update_btn);
            btnDelete = (TextView) convertView.findViewById(R.id.my_son_lv_item_delete_btn);
            roleBtn = (TextView) convertView.findViewById(R.id.my_son_lv_item_role_btn);
        }
    }

    /**
     * Replaces dialog3 with a prompt whose right button opens RoleTransferAty for the account and
     * whose left button only closes it.
     */
    public void showSubDialog(final Context context, final int id) {
        dialog3 = new NormalAlertDialog.Builder(context)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setCanceledOnTouchOutside(false)
                .setTitleText(context.getResources().getString(R.string.dialog_reminder))
                .setTitleTextColor(R.color.black_light)
                .setContentText(context.getResources().getString(R.string.transfer_sub_tip))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText(context.getResources().getString(R.string.call_dismiss))
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText(context.getResources().getString(R.string.go_replace))
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialog3.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        dialog3.dismiss();
                        Intent intent = new Intent(context, RoleTransferAty.class);
                        // The id goes as a String extra, so for id 42 the extra "id" holds "42".
                        intent.putExtra("id", id + "");
                        context.startActivity(intent);
                    }
                })
                .build();
        dialog3.show();
    }

}
