package ru.solvanor.dist_android.entity;

/**
 * A row of the "my routes" list: the route's number, how many trade points it has, the share of
 * them visited, and whether it is active (1) or not.
 */
public class RoutesModel {

    private String codeRoutes;
    private String countRoutes;
    private String lastVisit;
    private int active;

    public String getCodeRoutes() {
        return codeRoutes;
    }

    public String getCountRoutes() {
        return countRoutes;
    }

    public String getLastVisit() {
        return lastVisit;
    }

    public int isActive() {
        return active;
    }
}
