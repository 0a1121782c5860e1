/*
 * Wraps a list of CarSourcePriceModel items from the db package; null when never set.
 */
package com.calvitia.cardealer.model.carSourceDownPriceBean;

import com.calvitia.cardealer.db.CarSourcePriceModel;
import java.util.List;

public class CarSourcePriceBean {

    private List<CarSourcePriceModel> data;

    public List<CarSourcePriceModel> getData() {
        return data;
    }
}
