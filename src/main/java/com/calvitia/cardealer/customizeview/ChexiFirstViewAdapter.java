/*
 * Builds a letter-indexed list of car brands with sticky headers. Each of 22 outer rows holds a
 * nested ListView of the brands in dataBean whose initial matches that row's letter, and the
 * header at the same position shows that letter. Tapping a brand posts its id to /carType.do. The
 * response's data object is parsed by getTestData and getJson into series lists keyed by category
 * name, which go to a FragmentOne placed in R.id.fra_one. setDataBean supplies the brands and
 * setSupportFM the FragmentManager, and the click path reads both fields, so both must be set
 * before a tap's request succeeds.
 */
package com.calvitia.cardealer.customizeview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ChexiFirstViewAdapter extends BaseAdapter implements
        StickyListHeadersAdapter {
    private Context context;
    private ArrayList<ChexiFirstViewBean> dataBean;
    /**
     * Holds the last parsed series map; each successful getTestData call overwrites it and also
     * returns it.
     */
    private TreeMap<String, ArrayList<ChexiSecondViewBean>> finalData;
    private FragmentManager fragmentManager;
    private ListView lv_chexi_second_view;

    public ChexiFirstViewAdapter(Context context) {
        this.context = context;
    }

    public void setDataBean(ArrayList<ChexiFirstViewBean> dataBean) {
        // Only the list reference is stored, and getNewList reads it directly, so the next getView
        // sees any later change to this list.
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is fixed at 22, one per letter in the switch of getView, however many
        // brands were given, so a letter with no brands shows an empty nested list. Null data
        // gives no rows, which also keeps getNewList from iterating a null list.
        return dataBean != null ? 22 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the whole brand list, because the per-letter subsets are built in
        // getView instead.
        return dataBean;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolderOuter myViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_thirdchoose, parent, false);
            myViewHolder = new MyViewHolderOuter(convertView);

            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolderOuter) convertView.getTag();
        }
        // A fresh list is built on each call so a recycled row never keeps brands from another
        // letter.
        final ArrayList<ChexiFirstViewBean> lData = new ArrayList<>();
        // position + 1 maps row 0 to A through row 21 to Z, skipping E, I, U and V just as
        // getCharFromPosition does, so each row's brands match its header letter. For example,
        // position 4 hits case 5 and F, and getCharFromPosition(4) returns 'A' + 5 = 'F'.
        switch (position + 1) {
            case 1:
                getNewList(lData, "A");
                break;
            case 2:
                getNewList(lData, "B");
                break;
            case 3:
                getNewList(lData, "C");
                break;
            case 4:
                getNewList(lData, "D");
                break;
            case 5:
                getNewList(lData, "F");
                break;
            case 6:
                getNewList(lData, "G");
                break;
            case 7:
                getNewList(lData, "H");
                break;
            case 8:
                getNewList(lData, "J");
                break;
            case 9:
                getNewList(lData, "K");
                break;
            case 10:
                getNewList(lData, "L");
                break;
            case 11:
                getNewList(lData, "M");
                break;
            case 12:
                getNewList(lData, "N");
                break;
            case 13:
                getNewList(lData, "O");
                break;
            case 14:
                getNewList(lData, "P");
                break;
            case 15:
                getNewList(lData, "Q");
                break;
            case 16:
                getNewList(lData, "R");
                break;
            case 17:
                getNewList(lData, "S");
                break;
            case 18:
                getNewList(lData, "T");
                break;
            case 19:
                getNewList(lData, "W");
                break;
            case 20:
                getNewList(lData, "X");
                break;
            case 21:
                getNewList(lData, "Y");
                break;
            case 22:
                getNewList(lData, "Z");
                break;
        }
        // A new inner adapter is made on every bind; when no brand matches the letter, setDataBean
        // is never called on it.
        ChexiFirstViewAdapterInner myListAdapterInner = new ChexiFirstViewAdapterInner(context);
        if (lData.size() != 0) {
            myListAdapterInner.setDataBean(lData);
        }
        myViewHolder.lv.setAdapter(myListAdapterInner);
        // This listener's position parameter shadows the outer one and indexes the nested list, so
        // the tapped brand comes from the inner adapter's getItem.
        myViewHolder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Adapter adpter = parent.getAdapter();
                final ChexiFirstViewBean m = (ChexiFirstViewBean) adpter.getItem(position);
                Map<String, Object> body = new HashMap<String, Object>();
                body.put("id", m.getId());
                // The body carries only the brand id, and the error callback is empty, so a failed
                // request leaves the screen unchanged.
                NewNetTool.getInstance().startRequest(context, "/carType.do", body, true, new NewCallBack<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(String response) {
                        // getTestData returns null when the response or its data field fails to
                        // parse, and then nothing opens.
                        final TreeMap<String, ArrayList<ChexiSecondViewBean>> data = getTestData(response);
                        if (data != null) {
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // The tag check keeps a second tap from stacking another FragmentOne
                            // while one is already present.
                            if (fragmentManager.findFragmentByTag("fra_one") == null) {
                                fragmentTransaction.replace(R.id.fra_one, new FragmentOne(data, fragmentManager, m.getName()), "fra_one");
                                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                // The transaction goes on the back stack, so Back removes
                                // FragmentOne and returns to this list.
                                fragmentTransaction.addToBackStack("fraOne");
                                fragmentTransaction.commit();
                                // The canTouchOne broadcast with action disable is sent only when
                                // the fragment is actually added, so receivers hear about it once
                                // per opened FragmentOne.
                                Intent intent = new Intent("canTouchOne");
                                intent.putExtra("action", "disable");
                                context.sendBroadcast(intent);
                            }
                        }
                    }
                });
            }
        });
        // This runs after the adapter is set, so the nested list is measured with the rows it will
        // show.
        ListUtils.setListViewHeightBasedOnChildren(myViewHolder.lv);
        return convertView;
    }

    /**
     * Scans all brands on every call and appends those whose initial equals target exactly; it
     * runs once per bound row.
     */
    private void getNewList(ArrayList<ChexiFirstViewBean> lData, String target) {
        for (int i = 0; i < dataBean.size(); i++) {
            if (dataBean.get(i).getInitial().equals(target)) {
                lData.add(dataBean.get(i));
            }
        }
    }

    // Maps a section index to its initial, skipping the letters E, I, U and V
    public char getCharFromPosition(int position) {
        // Worked values: 0 gives 'A', 4 gives 'F', 7 gives 'J', 18 gives 'W' and 21 gives 'Z'; any
        // position above 21 falls through to the lowercase 'a'.
        if (position < 4) {
            return (char) ('A' + position);
        } else if (position >= 4 && position <= 6) {
            return (char) ('A' + position + 1);
        } else if (position >= 7 && position <= 17) {
            return (char) ('A' + position + 2);
        } else if (position >= 18 && position <= 21) {
            return (char) ('A' + position + 4);
        } else {
            return 'a';
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final HeadViewHolder headViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sticky_head, parent, false);
            headViewHolder = new HeadViewHolder(convertView);
            convertView.setTag(headViewHolder);
        } else {
            headViewHolder = (HeadViewHolder) convertView.getTag();
        }
        char start = getCharFromPosition(position);
        headViewHolder.tvHead.setText(String.valueOf(start));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Using the position as the id makes every row its own header group, so each row gets its
        // own sticky letter.
        return position;
    }

    public void setSupportFM(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


    /**
     * Expects a top-level object whose data field is itself an object; a JSONException from
     * parsing or from a missing data key yields null instead of a map.
     */
    public TreeMap<String, ArrayList<ChexiSecondViewBean>> getTestData(String response) {
        TreeMap<String, ArrayList<ChexiSecondViewBean>> result;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = (JSONObject) jsonObject.get("data");
            finalData = getJson(data);
            result = finalData;
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Each key of the object becomes a map entry whose list holds one bean per array element, with
     * its id and name copied in. The TreeMap orders categories by natural string order, whatever
     * order the JSON keys come in. A JSONException inside a key's array ends that key's loop, and
     * the beans read before it are still stored under the key.
     */
    public TreeMap<String, ArrayList<ChexiSecondViewBean>> getJson(JSONObject jsonObject) {
        String cataName = "";
        TreeMap<String, ArrayList<ChexiSecondViewBean>> treeMap = new TreeMap<>();
        for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
            ArrayList<ChexiSecondViewBean> dataNew = new ArrayList<>();
            try {
                cataName = iterator.next().toString();
                JSONArray list = (JSONArray) jsonObject.get(cataName);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject j = (JSONObject) list.get(i);
                    ChexiSecondViewBean model = null;
                    if (j.getString("id") != null) {
                        model = new ChexiSecondViewBean();
                        model.setId(j.getInt("id"));
                    }
                    if (j.getString("name") != null) {
                        model.setName(j.getString("name"));
                    }
                    if (model != null) {
                        dataNew.add(model);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            treeMap.put(cataName, dataNew);
        }
        return treeMap;
    }

    class MyViewHolderOuter {

        private ListView lv;

        public MyViewHolderOuter(View view) {
            lv = (ListView) view.findViewById(R.id.lv_inner);

        }
    }

    class HeadViewHolder {
        private TextView tvHead;

        public HeadViewHolder(View convertView) {
            tvHead = (TextView) convertView.findViewById(R.id.catalog);
        }
    }
}
