package ru.solvanor.dist_android.entity;

import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

/**
 * Goods figures of a period, for a user or for one trade point (salePoint): how many came in, how
 * many were activated, how many are left, and the ARPU.
 */
public class ReportModel {

    private int income;
    private int activation;
    private int balance;
    private double arpu;
    private SalePointModel salePoint;

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getActivation() {
        return activation;
    }

    public void setActivation(int activation) {
        this.activation = activation;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public double getArpu() {
        return arpu;
    }

    public void setArpu(double arpu) {
        this.arpu = arpu;
    }

    public SalePointModel getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(SalePointModel salePoint) {
        this.salePoint = salePoint;
    }
}
