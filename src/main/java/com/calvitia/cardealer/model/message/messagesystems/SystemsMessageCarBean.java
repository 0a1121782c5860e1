/*
 * Wraps a list of MessageCarMarcketModel entries under data, exposed only through getData with no
 * setter.
 */
package com.calvitia.cardealer.model.message.messagesystems;

import com.calvitia.cardealer.db.MessageCarMarcketModel;
import java.util.List;

public class SystemsMessageCarBean {

    private List<MessageCarMarcketModel> data;

    public List<MessageCarMarcketModel> getData() {
        return data;
    }
}
