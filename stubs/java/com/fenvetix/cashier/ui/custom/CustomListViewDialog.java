// Stand-in for the cashier SDK's CustomListViewDialog: a titled dialog listing choices (the real SDK can't be had here).
package com.fenvetix.cashier.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CustomListViewDialog extends Dialog {
    private final ListView listView;

    public CustomListViewDialog(Context context) {
        super(context);
        listView = new ListView(context);
        setContentView(listView);
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener, String[] items) {
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(listener);
    }
}
