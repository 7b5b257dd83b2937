/*
 * Mutable record of one task: its name, creation date, end date-time, trade point name and an
 * active flag, all set in the constructor and replaceable through setters.
 */
package ru.solvanor.dist_android.entity;

public class TaskModel {
    private String nameTask;
    /**
     * Both dates are kept as raw strings, with no parsing or format check here, so any comparison
     * or sorting must parse them first.
     */
    private String dateCreate;
    private String dateTimeEnd;
    private String nameTradePoint;
    /**
     * The accessor pair is isActive/setActive, so JavaBeans introspection names this property
     * active.
     */
    private boolean isActive;

    public TaskModel(String nameTask, String dateCreate, String dateTimeEnd, String nameTradePoint, boolean isActive) {
        this.nameTask = nameTask;
        this.dateCreate = dateCreate;
        this.dateTimeEnd = dateTimeEnd;
        this.nameTradePoint = nameTradePoint;
        this.isActive = isActive;
    }

    public String getNameTask() {
        return nameTask;
    }

    public void setNameTask(String nameTask) {
        this.nameTask = nameTask;
    }

    public String getDateCreate() {
        return dateCreate;
    }

    public void setDateCreate(String dateCreate) {
        this.dateCreate = dateCreate;
    }

    public String getDateTimeEnd() {
        return dateTimeEnd;
    }

    public void setDateTimeEnd(String dateTimeEnd) {
        this.dateTimeEnd = dateTimeEnd;
    }

    public String getNameTradePoint() {
        return nameTradePoint;
    }

    public void setNameTradePoint(String nameTradePoint) {
        this.nameTradePoint = nameTradePoint;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
