/*
 * Names a sale point status as a SimpleModel whose id and name are set at construction.
 */
package ru.solvanor.dist_android.entity.status_sale_point;

import ru.solvanor.dist_android.entity.SimpleModel;

public class StatusSalePoint extends SimpleModel {

    public StatusSalePoint(long id, String name) {
        this.setId(id);
        this.setName(name);
    }
}
