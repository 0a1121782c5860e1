package com.calvitia.cardealer.fragment.hostlingmanage.sxy;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.sxy.ShouxuyuanDetailsActivity;
import com.calvitia.cardealer.activity.hostlingmanage.sxy.ZhengbeiAddActivity;
import com.calvitia.cardealer.adapter.hostlingmanage.FormalityLvAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.BeanZhengBeiDelete;
import com.calvitia.cardealer.model.hostlingmanage.sxy.FormalityBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 正倍管理（受续员）-正倍列表
 */

public class FormalitiesFragment extends BaseFragment{
    private FormalityLvAdapter adapter;
    private ListView listView;
    private NormalAlertDialog dialogDelete;
    /**
     * Server id of the row chosen by the last long press, read by runDelete when the user
     * confirms.
     */
    private int id;
    /**
     * Position of that row, kept alongside id, although removal after a delete is done by id.
     */
    private int iHint;
    /**
     * Latest response from refreshData; it holds the same list the adapter displays, so edits to
     * it appear after notifyDataSetChanged.
     */
    private FormalityBean dataNew;
    private ImageView iv_btn_sxy_add;
    /**
     * Request parameters, rebuilt on each refresh.
     */
    private Map<String, String> body;

    @Override
    public int setLayout() {
        return  R.layout.fragment_formalities;
    }

    @Override
    public void initView(View view) {
        listView= (ListView) view.findViewById(R.id.shouXuYuan_lv);
        iv_btn_sxy_add= (ImageView) view.findViewById(R.id.iv_btn_sxy_add);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adpter = parent.getAdapter();
                // The item comes from the adapter now attached to the list, so it reflects the
                // newest response set by refreshData.
                FormalityBean.DataBean m = (FormalityBean.DataBean) adpter.getItem(position);
                Intent intent=new Intent(getContext(),ShouxuyuanDetailsActivity.class);
                intent.putExtra("id",m.getId());
                startActivity(intent);

            }
        });
        iv_btn_sxy_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 999 is passed, but onActivityResult reacts only to result code 666.
                startActivityForResult(new Intent(getContext(), ZhengbeiAddActivity.class),999);
            }
        });
        //条目长按事件（用来删除）
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            //长按事件
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes dataNew directly; positions line up because the adapter was given this
                // same response, and a long press can only happen after onSuccess has set both.
                FormalitiesFragment.this.id =dataNew.getData().get(position).getId();
                FormalitiesFragment.this.iHint =position;
                dialogDelete();
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });

        getInternet();
    }
    //网络访问
    public void getInternet() {
        refreshData();
    }

    private void refreshData() {
        // A fresh map each time, so a repeated refresh never carries keys from an earlier request.
        body = new HashMap<>();
        body.put("roleName", "sxy");
        NewNetTool.getInstance().startRequest(getActivity(), true, "/toDoTask.do", body,
                FormalityBean.class, new NewCallBack<FormalityBean>() {
                    @Override
                    public void onSuccess(FormalityBean response) {
                        // A new adapter per response; the adapter runDelete later notifies is
                        // whichever one was set here last.
                        adapter=new FormalityLvAdapter(getContext());
                        dataNew = response;
                        adapter.setData(response);
                        listView.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode and ignores requestCode, so any child screen returning 666
        // triggers a reload, for example the add screen started with 999.
        switch (resultCode) {
            case 666:
                refreshData();
                break;

            default:
                break;
        }
    }

    /**
     * 弹出删除正倍的Dialog
     */
    private void dialogDelete() {
        // Sizes are fractions of the screen: on a 1920-pixel-tall display, 0.23 gives a dialog
        // about 442 pixels high.
        dialogDelete = new NormalAlertDialog.Builder(getContext())
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.wenxin))
                .setTitleTextColor(R.color.black)
                .setContentText(getResources().getString(R.string.z_bei_delete))
                .setContentTextColor(R.color.black)//可定义字体颜色
                .setLeftButtonText(getResources().getString(R.string.z_bei_delete_no))
                .setLeftButtonTextColor(R.color.yancy_blue700)
                .setRightButtonText(getResources().getString(R.string.z_bei_delete_sure))
                .setRightButtonTextColor(R.color.yancy_blue700)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialogDelete.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The delete request starts before the dismiss; the toast and the list
                        // update come later from the network callback.
                        runDelete();
                        dialogDelete.dismiss();
                    }
                })
                .build();
        dialogDelete.show();
    }

    /**
     * 执行删除正倍操作
     */
    private void runDelete(){
        // Copies id now, so a later long press that overwrites the field does not change which row
        // is removed when this response arrives.
        final int deletedId = id;
        HashMap body = new HashMap();
        body.put("id",id);
        NewNetTool.getInstance().startRequest(getContext(), true, "/deleteTask.do", body,
                BeanZhengBeiDelete.class, new NewCallBack<BeanZhengBeiDelete>() {
            @Override
            public void onSuccess(BeanZhengBeiDelete response) {
                Utils.showShortToast(getResources().getString(R.string.z_bei_delete_success));
                // Removes by the deleted id, not by the stored position, so a reload between the
                // long press and this response cannot take a different row.
                for (int i = 0; i < dataNew.getData().size(); i++) {
                    if (dataNew.getData().get(i).getId() == deletedId) {
                        dataNew.getData().remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initData, so the bus holds no reference to this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    //接收通知
    @Subscribe
    public void helloEventBus(String message) {
        refreshData();
    }
}
