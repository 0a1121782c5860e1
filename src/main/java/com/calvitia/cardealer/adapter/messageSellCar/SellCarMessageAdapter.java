package com.calvitia.cardealer.adapter.messageSellCar;

import android.content.Context;

import com.calvitia.cardealer.adapter.messagesystems.SystemsMessageAdapter;
import com.calvitia.cardealer.db.MessageSellCarModel;

import java.util.List;

/**
 * Adapter for 卖车信息 messages: the system-message list's rows, swipe actions (delete, toggle read),
 * selection mode and listeners.
 */
public class SellCarMessageAdapter extends SystemsMessageAdapter<MessageSellCarModel> {

    public SellCarMessageAdapter(Context context, List<MessageSellCarModel> messageBeanList) {
        super(context, messageBeanList);
    }
}
