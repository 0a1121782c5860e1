/*
 * Wraps a list of MessageSellCarModel objects from the db package, returned by getData.
 */
package com.calvitia.cardealer.model.message.messageSellCar;

import com.calvitia.cardealer.db.MessageSellCarModel;
import java.util.List;

public class MessageSellCarBean {

    private List<MessageSellCarModel> data;

    public List<MessageSellCarModel> getData() {
        return data;
    }
}
