/*
 * Groups the DebtsModel records of one operation date for one sale point. It is a plain holder
 * with get and set pairs and no validation, so items may be null or empty.
 */
package ru.solvanor.dist_android.entity.statistics;

import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.entity.DebtsModel;

public class DebtsStat {

    private Date operationDate; //дата операции
    private List<DebtsModel> items; //Массив записей
    /**
     * Being a primitive long, it reads 0 until set, not null.
     */
    private long salePointId; //Id точки продажи

    public Date getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(Date operationDate) {
        this.operationDate = operationDate;
    }

    public List<DebtsModel> getItems() {
        return items;
    }

    public void setItems(List<DebtsModel> items) {
        this.items = items;
    }

    public long getSalePointId() {
        return salePointId;
    }

    public void setSalePointId(long salePointId) {
        this.salePointId = salePointId;
    }
}
