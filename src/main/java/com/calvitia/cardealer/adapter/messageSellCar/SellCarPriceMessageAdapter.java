package com.calvitia.cardealer.adapter.messageSellCar;

import android.content.Context;

import com.calvitia.cardealer.adapter.messagesystems.SystemsMessageAdapter;
import com.calvitia.cardealer.db.MessageSellCarPriceModel;

import java.util.List;

/**
 * Adapter for 卖车价格 messages: the system-message list's rows, swipe actions (delete, toggle read),
 * selection mode and listeners.
 */
public class SellCarPriceMessageAdapter extends SystemsMessageAdapter<MessageSellCarPriceModel> {

    public SellCarPriceMessageAdapter(Context context, List<MessageSellCarPriceModel> messageBeanList) {
        super(context, messageBeanList);
    }
}
