/*
 * Wraps a list of MessageBackLogModel objects from the db package, returned by getData.
 */
package com.calvitia.cardealer.model.message.messagebacklog;

import com.calvitia.cardealer.db.MessageBackLogModel;
import java.util.List;

public class MessageBackLogBean {

    private List<MessageBackLogModel> data;

    public List<MessageBackLogModel> getData() {
        return data;
    }
}
