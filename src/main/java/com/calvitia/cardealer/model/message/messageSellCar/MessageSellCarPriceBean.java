/*
 * Wraps a list of MessageSellCarPriceModel objects from the db package, returned unchanged by
 * getData.
 */
package com.calvitia.cardealer.model.message.messageSellCar;

import com.calvitia.cardealer.db.MessageSellCarPriceModel;
import java.util.List;

public class MessageSellCarPriceBean {

    private List<MessageSellCarPriceModel> data;

    public List<MessageSellCarPriceModel> getData() {
        return data;
    }
}
