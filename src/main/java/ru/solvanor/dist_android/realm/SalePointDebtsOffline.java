/*
 * Records one debt entry of a sale point for offline use: the sale point id, whether it has a
 * debt, a goods id, a goods count and a sum. The class has no primary key, so rows are created
 * without a key and the same sale point and goods can appear many times.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

public class SalePointDebtsOffline extends RealmObject {

    private long idSalePoint;
    private boolean isItHaveDebt;
    private long idGoods;
    private int countGoods;
    private double sum;

    public SalePointDebtsOffline() {
    }

    public long getIdSalePoint() {
        return idSalePoint;
    }

    public void setIdSalePoint(long idSalePoint) {
        this.idSalePoint = idSalePoint;
    }

    public boolean isItHaveDebt() {
        return isItHaveDebt;
    }

    public void setItHaveDebt(boolean itHaveDebt) {
        isItHaveDebt = itHaveDebt;
    }

    public long getIdGoods() {
        return idGoods;
    }

    public void setIdGoods(long idGoods) {
        this.idGoods = idGoods;
    }

    public int getCountGoods() {
        return countGoods;
    }

    public void setCountGoods(int countGoods) {
        this.countGoods = countGoods;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    /**
     * Creates and fills a managed row in realm and returns it; this needs an open write
     * transaction. countGoods is not set and stays 0.
     */
    public SalePointDebtsOffline registerAllDebtsSP (long idSalePoint, boolean isItHaveDebt, long idGoods, double sum, Realm realm){

        SalePointDebtsOffline salePointDebtsOffline = realm.createObject(SalePointDebtsOffline.class);
        salePointDebtsOffline.setIdSalePoint(idSalePoint);
        salePointDebtsOffline.setIdGoods(idGoods);
        salePointDebtsOffline.setItHaveDebt(isItHaveDebt);
        salePointDebtsOffline.setSum(sum);
        return salePointDebtsOffline;
    }
}
