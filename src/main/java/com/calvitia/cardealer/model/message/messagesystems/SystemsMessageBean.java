/*
 * Wraps a list of MessageSystemModel entries under data, exposed read-only through getData.
 */
package com.calvitia.cardealer.model.message.messagesystems;

import com.calvitia.cardealer.db.MessageSystemModel;
import java.util.List;

public class SystemsMessageBean {

    private List<MessageSystemModel> data;

    public List<MessageSystemModel> getData() {
        return data;
    }
}
