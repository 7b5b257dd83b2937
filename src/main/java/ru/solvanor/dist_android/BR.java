/*
 * Integer constants, one per name, numbered from 0 starting with _all.
 */
package ru.solvanor.dist_android;

public class BR {
    public static final int _all = 0;
    public static final int agent = 1;
    public static final int checkListQuetion = 2;
    public static final int viewModel = 3;
}
