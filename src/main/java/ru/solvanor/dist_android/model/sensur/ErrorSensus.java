package ru.solvanor.dist_android.model.sensur;

/**
 * Error part of the sensus answer; nothing in it is read.
 */
public class ErrorSensus {
}
