package com.calvitia.cardealer.adapter.my;

import android.content.Context;

import java.util.List;

/**
 * Role names of the account, in the rows of MyRoleBookAdapter.
 */
public class MyRoleNameAdapter extends MyRoleBookAdapter {

    public MyRoleNameAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
