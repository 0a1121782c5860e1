/*
 * Shows a child account's permissions as a checkable list with a select-all box and saves the
 * chosen permissions to the server. initView reads the mode extra and sets the title and the next
 * button; initData loads the permissions for childMobile into dataSource, which the adapter
 * displays, then installs the per-item and select-all listeners. The two listeners keep the
 * select-all box and the item flags in step through the shared isChildCheck flag. saveClick
 * collects the names of every item and sub-item whose powerIf is 1 and posts them.
 */
package com.calvitia.cardealer.activity.my.my.sub;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.my.MyAccountRolAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.model.mybean.MyRoleBean;
import com.calvitia.cardealer.model.mybean.MyRoleListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置子账号的权限的界面
 */
public class SonRoleAty extends BaseActivity {

    @BindView(R.id.son_account_role_lv)
    public RecyclerView roleRv;
    @BindView(R.id.role_check_all)
    public CheckBox checkBox;
    @BindView(R.id.role_next)
    public TextView nextTv;
    /**
     * Backing list for roleAdapter; holds the second-level entries taken out of the response, each
     * with its own child list.
     */
    private List<MyRoleListBean> dataSource = new ArrayList<>();
    private MyAccountRolAdapter roleAdapter;
    //添加角色还是设置角色的权限
    private int type;
    //当前的子账号的id和手机号
    private String childId,childMobile;
    //判断是否是子选项的选择
    private boolean isChildCheck;

    @Override
    public int setLayout() {
        return R.layout.activity_son_role_aty;
    }

    @Override
    public void initView() {
        // A missing extra gives -1, so only an explicit 1 selects the add mode with the next
        // button shown; any other value means editing.
        type = getIntent().getIntExtra("son_role", -1);
        if (type == 1) {
            //添加子权限的时候的要显示的界面
            setTitle(getResources().getString(R.string.my_son_role_set_add));
            nextTv.setVisibility(View.VISIBLE);
        } else {
            //设置子账号权限的使用的界面
            nextTv.setVisibility(View.GONE);
            setTitle(getResources().getString(R.string.my_son_role_set_title));
        }

        roleAdapter = new MyAccountRolAdapter(this, dataSource);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        roleRv.setLayoutManager(linearLayoutManager);
        roleRv.setAdapter(roleAdapter);

    }

    @Override
    public void initData() {
        // The id arrives as an int and is kept as a string, so a missing extra becomes "0"; the
        // requests below send only childMobile.
        childId = getIntent().getIntExtra("childId", 0)+"";
        childMobile = getIntent().getStringExtra("childMobile");
        Map<String, String> map = new HashMap<>();
        map.put("childMobile", childMobile);
        NewNetTool.getInstance().startRequest(this, true, "/selectPermission.do", map, MyRoleBean.class, new NewCallBack<MyRoleBean>() {
            @Override
            public void onSuccess(MyRoleBean response) {
                //收集所有子权限，跳过"新车直供"
                for (int i = 0; i < response.getData().size(); i++) {
                    // Only entries of each top-level group's childPowerList are added, never the
                    // groups themselves, and an entry whose powerValue equals the excluded value
                    // is skipped.
                    for (int j = 0; j < response.getData().get(i).getChildPowerList().size(); j++) {
                        if (!response.getData().get(i).getChildPowerList().get(j).getPowerValue().equals("\u65b0\u8f66\u76f4\u4f9b")) {
                            dataSource.add(response.getData().get(i).getChildPowerList().get(j));
                        }
                    }
                }
                roleAdapter.notifyDataSetChanged();
                //判断是否全部选中角色
                for (int i = 0; i < dataSource.size(); i++) {
                    // Returns at the first unchecked entry or sub-entry so the select-all box is
                    // left as it is; for example, entries A (1, children 1,1) and B (1, children
                    // 1,0) stop at B's second child. On an empty list the loops do nothing and the
                    // box gets checked.
                    if (dataSource.get(i).getPowerIf() == 0) {
                        LogUtil.d("position i---" + i);
                        return;
                    }
                    for (int j = 0; j < dataSource.get(i).getChildPowerList().size(); j++) {
                        if (dataSource.get(i).getChildPowerList().get(j).getPowerIf() == 0) {
                            LogUtil.d("position i---" + i);
                            LogUtil.d("position j---" + j);
                            return;
                        }
                    }
                }
                // Reached only when every entry and sub-entry has powerIf 1; if the select-all
                // listener is installed by then it fires and sets every flag to 1, which changes
                // nothing.
                checkBox.setChecked(true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });


        //单个选项点击的回调
        roleAdapter.setmCheckOneLister(new CheckOneListener() {
            @Override
            public void onCheckOneClick(View view, int position, boolean isCheck) {
                //判断选项是否全部选中的状态
                if (isCheck) {
                    // The same all-selected test as on load, but run over the adapter's check list
                    // copied into listCheck, which saveClick also refills.
                    listCheck.clear();
                    listCheck.addAll(roleAdapter.getCheckList());
                    for (int i = 0; i < listCheck.size(); i++) {
                        if (listCheck.get(i).getPowerIf() == 0) {
                            LogUtil.d("position i---" + i);
                            return;
                        }
                        for (int j = 0; j < listCheck.get(i).getChildPowerList().size(); j++) {
                            if (listCheck.get(i).getChildPowerList().get(j).getPowerIf() == 0) {
                                LogUtil.d("position i---" + i);
                                LogUtil.d("position j---" + j);
                                return;
                            }
                        }
                    }
                    checkBox.setChecked(true);
                } else {
                    // Set before unchecking so the select-all listener knows the change came from
                    // one item and keeps the other items' flags instead of clearing them all.
                    isChildCheck = true;
                    checkBox.setChecked(false);
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //全选子选项点击的监听
                if (isChecked) {
                    // Select all marks every entry and sub-entry with 1 and refreshes the list.
                    for (int i = 0; i < dataSource.size(); i++) {
                        dataSource.get(i).setPowerIf(1);
                        for (int j = 0; j < dataSource.get(i).getChildPowerList().size(); j++) {
                            dataSource.get(i).getChildPowerList().get(j).setPowerIf(1);
                        }
                    }
                    roleAdapter.notifyDataSetChanged();
                    isChildCheck = false;
                } else {
                    // A manual uncheck of the box clears every flag, while an uncheck caused by
                    // one item (isChildCheck true) leaves the flags alone; either way the flag is
                    // reset for the next change.
                    if (!isChildCheck) {
                        for (int i = 0; i < dataSource.size(); i++) {
                            dataSource.get(i).setPowerIf(0);
                            for (int j = 0; j < dataSource.get(i).getChildPowerList().size(); j++) {
                                dataSource.get(i).getChildPowerList().get(j).setPowerIf(0);
                            }
                        }
                        roleAdapter.notifyDataSetChanged();
                    }
                    isChildCheck = false;
                }
            }
        });
    }


    /**
     * Scratch copy of the adapter's check list, shared by the item listener and saveClick and
     * cleared and refilled before each use.
     */
    List<MyRoleListBean> listCheck = new ArrayList<>();


    @OnClick(R.id.role_save)
    public void saveClick() {
        listCheck.clear();
        listCheck.addAll(roleAdapter.getCheckList());
        LogUtil.d(listCheck.size()+"");
        List<String> updateList = new ArrayList<>();
        // Builds the names to send: an entry A with powerIf 1 whose children B and C have 1 and 0
        // contributes A and B.
        for (int i = 0; i < listCheck.size(); i++) {
            if (listCheck.get(i).getPowerIf() == 1) {
                updateList.add(listCheck.get(i).getPowerName());
            }

            for (int j = 0; j < listCheck.get(i).getChildPowerList().size(); j++) {

                if (listCheck.get(i).getChildPowerList().get(j).getPowerIf() == 1) {
                    updateList.add(listCheck.get(i).getChildPowerList().get(j).getPowerName());
                }
            }
        }

        //选择了yybb但没有选择yyglz和yyyg时进行提示
        if (updateList.contains("yybb") && !updateList.contains("yyglz") && !updateList.contains("yyyg")) {
            // No request is sent in this case, so the user stays on the screen to change the
            // selection.
            Utils.showShortToast(getResources().getString(R.string.my_role_tip));
        } else {
            Map<String, Object> map = new HashMap<>();
            // roleNames carries the full list of selected names, sent together with the child's
            // mobile number.
            map.put("roleNames", updateList);
            map.put("childMobile", childMobile);
            NewNetTool.getInstance().startRequest(this, true, "/insertPower.do", map, StateBean.class, new NewCallBack<StateBean>() {
                @Override
                public void onSuccess(StateBean response) {
                    Utils.showShortToast(response.getRetMsg());
                    // The screen closes only after a successful answer; onError is empty, so a
                    // failed save leaves the screen open with no message.
                    finish();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
            LogUtil.d("\u9009\u4e2d\u6743\u9650\u4e2a\u6570\u2014\u2014\u2014\u2014\u2014\u2014" + updateList.size());
        }
    }

    @OnClick(R.id.role_next)
    public void nextClick() {
        // In add mode this only closes the screen and does not save.
        finish();
    }


    /**
     * Implemented in initData and handed to the adapter through setmCheckOneLister; isCheck is the
     * new state of the tapped option.
     */
    public interface CheckOneListener {
        void onCheckOneClick(View v, int position, boolean isCheck);
    }

}
