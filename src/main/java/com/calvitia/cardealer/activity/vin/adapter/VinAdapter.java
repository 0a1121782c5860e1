/*
 * Lists item images, one bitmap per VinInBean, in a RecyclerView, and turns a tap into a follow-up
 * screen for the vin given at construction. Each item's getType picks the route: codes 1, 3 and 5
 * start an activity straight away. Code 2 first asks the server through makeSure1 and opens
 * UpKeepAty only on reply code "0000"; other replies lead to a toast or a dialog depending on
 * SharedPreferencesUtils.getMain. setArrayList must be called before items can show, and the
 * intent and dialog fields are reused across taps and responses.
 */
package com.calvitia.cardealer.activity.vin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.activity.home.getCar.GetCarAddAty;
import com.calvitia.cardealer.activity.home.upkeep.UpKeepAty;
import com.calvitia.cardealer.activity.hostlingmanage.sxy.ZhengbeiAddActivity;
import com.calvitia.cardealer.activity.publish.IssueAty;
import com.calvitia.cardealer.activity.vin.ocr.VinInBean;
import com.calvitia.cardealer.model.BeanMakeSure;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VinAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * Set through setType and passed on only by the code-5 route, as "vin_show_type"; null if
     * setType was never called.
     */
    private String type;
    /**
     * Sent as "vin_show" by every route, including UpKeepAty after a successful check.
     */
    private String vin;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only swaps the reference; RecyclerView redraws only after the caller notifies the adapter of
     * the change.
     */
    public void setArrayList(ArrayList<VinInBean> arrayList) {
        this.arrayList = arrayList;
    }

    private ArrayList<VinInBean> arrayList;
    private Context context;

    public VinAdapter(Context context, String vin) {
        this.context = context;
        this.vin = vin;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same vin_rv_item layout; viewType is not consulted.
        return CommonViewHolder.getViewHolder(parent, R.layout.vin_rv_item);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int paosition) {
        // Not reached when arrayList is null, since getItemCount then reports zero rows.
        holder.setImage(R.id.vin_rv_item_iv, arrayList.get(paosition).getBitmap());
        holder.setViewClick(R.id.vin_rv_item_ll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is read when tapped, so the item used is
                // whatever sits at that index in the current list.
                int position = paosition;
                // Routes: 1 opens IssueAty, 2 runs the authorization check, 3 opens
                // ZhengbeiAddActivity and 5 opens GetCarAddAty, both with mode_type 1; 4 or any
                // other value does nothing.
                int id = arrayList.get(position).getType();
                // The return after the switch ends the loop on its first pass, so each tap starts
                // at most one screen.
                for (int i = 0; i < arrayList.size(); i++) {
                    switch (id) {
                        case 1:
                            intent = new Intent(context, IssueAty.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not
                            // an Activity, such as an application context; every route here sets
                            // it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("vin_show", vin);
                            context.startActivity(intent);
                            break;
                        case 2:
                            makeSure1();
                            break;
                        case 3:
                            intent = new Intent(context, ZhengbeiAddActivity.class);
                            intent.putExtra("mode_type", 1);
                            intent.putExtra("vin_show", vin);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        case 5:
                            intent = new Intent(context, GetCarAddAty.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("mode_type", 1);
                            intent.putExtra("vin_show", vin);
                            intent.putExtra("vin_show_type", type);
                            context.startActivity(intent);
                            break;
                        default:
                            break;
                    }
                    return;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0; otherwise the list size.
        return arrayList == null || arrayList.size() == 0 ? 0 : arrayList.size();
    }

    /**
     * Sends the stored mobile number to /checkAuth.do and acts on the reply code: "0000" opens
     * UpKeepAty with the vin, "1018" and "1021" report missing authorization, and any other code
     * or a network error shows nothing.
     */
    private void makeSure1() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", SharedPreferencesUtils.getTel(context));
        NewNetTool.getInstance().startGetRequestNoSuccess(context, true, "/checkAuth.do", map, BeanMakeSure.class, new NewCallBack<BeanMakeSure>() {
            @Override
            public void onSuccess(BeanMakeSure response) {
                if (response.getRetCode().equals("0000")) {
                    intent = new Intent(context, UpKeepAty.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("mode_type", 1);
                    intent.putExtra("vin_show", vin);
                    context.startActivity(intent);
                } else if (response.getRetCode().equals("1018")) {
                    // getMain decides between a dialog and a plain toast for the same message;
                    // both dialog buttons only dismiss it.
                    if (SharedPreferencesUtils.getMain(context)) {
                        // Stored in a field so the button listeners, created before build returns,
                        // can reach the dialog they belong to.
                        dialog3 = new NormalAlertDialog.Builder(context)
                                .setHeight(0.23f)  //屏幕高度*0.23
                                .setWidth(0.65f)  //屏幕宽度*0.65
                                .setTitleVisible(true)
                                .setTitleText("温馨提示")
                                .setTitleTextColor(R.color.black_light)
                                .setContentText("微信认证尚未完成")
                                .setContentTextColor(R.color.black_light)
                                .setLeftButtonText("取消")
                                .setLeftButtonTextColor(R.color.gray)
                                .setRightButtonText("去认证")
                                .setRightButtonTextColor(R.color.black_light)
                                .setOnclickListener(new DialogOnClickListener() {
                                    @Override
                                    public void clickLeftButton(View view) {
                                        //主动取消
                                        dialog3.dismiss();
                                    }

                                    @Override
                                    public void clickRightButton(View view) {
                                        //触发点击
                                        dialog3.dismiss();
                                    }
                                })
                                .build();
                        dialog3.show();
                    } else {
                        Toast.makeText(context, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                    }

                } else if (response.getRetCode().equals("1021")) {
                    // For code 1021 a main account fetches /getUserInfo.do to choose its message;
                    // other accounts only get a toast.
                    if (SharedPreferencesUtils.getMain(context)) {
                        NewNetTool.getInstance().startRequest(context, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                            @Override
                            public void onSuccess(MyDataBean response) {
                                // The status decides the reply: "1" shows a toast, "3" a
                                // single-button dialog with shop_refuse_tip, and any other value,
                                // null included, the two-button dialog. Comparing with
                                // "1".equals(...) keeps a null status from throwing.
                                accountApproveStatus = response.getData().getAccountApproveStatus();
                                // Any exception while building or showing a dialog is caught and
                                // dropped, so nothing appears in that case.
                                try {
                                    if ("1".equals(accountApproveStatus)) {
                                        Toast.makeText(context, "认证审核中,请耐心等待", Toast.LENGTH_SHORT).show();
                                    } else if ("3".equals(accountApproveStatus)) {
                                        // dialog2 holds whichever of the two status dialogs was
                                        // built last; only one is built per response.
                                        dialog2 = new NormalAlertDialog.Builder(context)
                                                .setHeight(0.23f)  //屏幕高度*0.23
                                                .setWidth(0.65f)  //屏幕宽度*0.65
                                                .setTitleVisible(true)
                                                .setTitleText("提示")
                                                .setTitleTextColor(R.color.black_light)
                                                .setContentText(context.getResources().getString(R.string.shop_refuse_tip))
                                                .setContentTextColor(R.color.black_light)
                                                .setSingleButtonText("确定")
                                                .setSingleMode(true)
                                                .setSingleListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog2.dismiss();
                                                    }
                                                })
                                                .build();

                                        dialog2.show();
                                    } else {
                                        dialog2 = new NormalAlertDialog.Builder(context)
                                                .setHeight(0.23f)  //屏幕高度*0.23
                                                .setWidth(0.65f)  //屏幕宽度*0.65
                                                .setTitleVisible(true)
                                                .setTitleText("提示")
                                                .setTitleTextColor(R.color.black_light)
                                                .setContentText("车行认证尚未完成")
                                                .setContentTextColor(R.color.black_light)
                                                .setLeftButtonText("取消")
                                                .setLeftButtonTextColor(R.color.gray)
                                                .setRightButtonText("去认证")
                                                .setRightButtonTextColor(R.color.black_light)
                                                .setOnclickListener(new DialogOnClickListener() {
                                                    @Override
                                                    public void clickLeftButton(View view) {
                                                        //主动取消
                                                        dialog2.dismiss();
                                                    }

                                                    @Override
                                                    public void clickRightButton(View view) {
                                                        //触发点击
                                                        dialog2.dismiss();
                                                    }
                                                })
                                                .build();
                                        dialog2.show();
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                    } else {
                        Toast.makeText(context, "车行认证尚未完成", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            // Request failures are ignored, so the tap gives no feedback.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Reused by every route; each tap assigns a new Intent before starting it.
     */
    private Intent intent;
    private NormalAlertDialog dialog2;
    private NormalAlertDialog dialog3;
    /**
     * Overwritten by each /getUserInfo.do reply and read right after being set.
     */
    private String accountApproveStatus;
}
