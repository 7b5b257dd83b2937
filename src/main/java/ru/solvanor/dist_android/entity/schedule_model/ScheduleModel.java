/*
 * Holds a weekly schedule: one user plus a separate route slot for each of the seven days from
 * Monday to Sunday, each slot stored as a SimpleModel. Every accessor is a plain get or set with
 * no checks, so any slot can be null until it is set.
 */
package ru.solvanor.dist_android.entity.schedule_model;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.user_model.User;

public class ScheduleModel extends SimpleModel {
    /**
     * Owner of the schedule; stays null until setUser is called.
     */
    private User user;
    /**
     * The seven day slots are separate fields, not a collection, so code that walks the week must
     * call each getter in turn, and adding or reordering days means changing every such caller.
     */
    private SimpleModel mondayRoute;
    private SimpleModel tuesdayRoute;
    private SimpleModel wednesdayRoute;
    private SimpleModel thursdayRoute;
    private SimpleModel fridayRoute;
    private SimpleModel saturdayRoute;
    private SimpleModel sundayRoute;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public SimpleModel getMondayRoute() {
        return mondayRoute;
    }

    public void setMondayRoute(SimpleModel mondayRoute) {
        this.mondayRoute = mondayRoute;
    }

    public SimpleModel getTuesdayRoute() {
        return tuesdayRoute;
    }

    public void setTuesdayRoute(SimpleModel tuesdayRoute) {
        this.tuesdayRoute = tuesdayRoute;
    }

    public SimpleModel getWednesdayRoute() {
        return wednesdayRoute;
    }

    public void setWednesdayRoute(SimpleModel wednesdayRoute) {
        this.wednesdayRoute = wednesdayRoute;
    }

    public SimpleModel getThursdayRoute() {
        return thursdayRoute;
    }

    public void setThursdayRoute(SimpleModel thursdayRoute) {
        this.thursdayRoute = thursdayRoute;
    }

    public SimpleModel getFridayRoute() {
        return fridayRoute;
    }

    public void setFridayRoute(SimpleModel fridayRoute) {
        this.fridayRoute = fridayRoute;
    }

    public SimpleModel getSaturdayRoute() {
        return saturdayRoute;
    }

    public void setSaturdayRoute(SimpleModel saturdayRoute) {
        this.saturdayRoute = saturdayRoute;
    }

    public SimpleModel getSundayRoute() {
        return sundayRoute;
    }

    public void setSundayRoute(SimpleModel sundayRoute) {
        this.sundayRoute = sundayRoute;
    }
}
