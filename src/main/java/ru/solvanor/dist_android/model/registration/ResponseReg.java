package ru.solvanor.dist_android.model.registration;

/**
 * The join request TeamOrder/Create stored; the screen only checks that it succeeded.
 */
public class ResponseReg {
}
