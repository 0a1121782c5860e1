/*
 * Reads the phone's contacts into an in-memory list and shows each name over its number. A tap
 * posts the chosen number on the default EventBus and closes the screen. Loading runs
 * synchronously in initData. Without contacts permission the SecurityException is swallowed and
 * the empty view shows instead.
 */
package com.calvitia.cardealer.activity.carloan;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录：列出手机联系人，选中后通过 EventBus 把电话号码交给 NativeScreenManager 返回给 RN
 */
public class AddressBookActivity extends BaseActivity {

    /**
     * Each entry holds the keys name and phone, which must match the from array given to
     * SimpleAdapter.
     */
    private List<Map<String, String>> contacts = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.address_book_title));
    }

    @Override
    public void initData() {
        try {
            // Phone rows are queried, so a contact with two numbers yields two entries, sorted by
            // display name.
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Map<String, String> item = new HashMap<>();
                    item.put("name", cursor.getString(0));
                    // Spaces and hyphens are stripped, e.g. "12 34-56" becomes "123456"; a null
                    // number becomes "" so neither the list nor the posted event carries null.
                    item.put("phone", cursor.getString(1) == null ? "" : cursor.getString(1).replace(" ", "").replace("-", ""));
                    contacts.add(item);
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            // 没有通讯录权限时列表为空
        }
        ListView listView = bindView(R.id.address_book_lv);
        listView.setEmptyView(bindView(R.id.address_book_empty_tv));
        listView.setAdapter(new SimpleAdapter(this, contacts, android.R.layout.simple_list_item_2,
                new String[]{"name", "phone"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posts a plain String, so only subscribers taking a String receive it; position
                // indexes contacts directly because the adapter adds no extra rows.
                EventBus.getDefault().post(contacts.get(position).get("phone"));
                finish();
            }
        });
    }
}
