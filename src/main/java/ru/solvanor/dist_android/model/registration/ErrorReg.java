package ru.solvanor.dist_android.model.registration;

/**
 * Error part of the registration answers; nothing in it is read.
 */
public class ErrorReg {
}
