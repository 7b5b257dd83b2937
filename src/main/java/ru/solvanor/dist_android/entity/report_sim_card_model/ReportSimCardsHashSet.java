/*
 * One row of a SIM card report tied to a sale point: point id and name, a goods type code, a
 * category, the agent name and agentINN, an arpu double and three integer figures, on top of
 * SimpleModel's id, name and note. Despite its name the class declares no set or hashing behaviour
 * itself; it is a plain bean of getters and setters, and ReportSimCardsModel subclasses it
 * unchanged.
 */
package ru.solvanor.dist_android.entity.report_sim_card_model;

import ru.solvanor.dist_android.entity.SimpleModel;

public class ReportSimCardsHashSet extends SimpleModel {
    private long pointId;

    private String salePoint;

    private int goodType;

    private String category;

    private String agentINN;

    private String agent;

    /**
     * Only arpu is a double; balance, income and activation are ints, so any fractional parts of
     * those figures cannot be kept.
     */
    private double arpu;

    public double getArpu() {
        return arpu;
    }

    public void setArpu(double arpu) {
        this.arpu = arpu;
    }

    public long getPointId() {
        return pointId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public String getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(String salePoint) {
        this.salePoint = salePoint;
    }

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAgentINN() {
        return agentINN;
    }

    public void setAgentINN(String agentINN) {
        this.agentINN = agentINN;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    /**
     * These three ints are declared after the other accessors but work the same way, and each
     * stays 0 when nothing sets it.
     */
    private int balance;

    private int income;

    private int activation;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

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
}
