package ru.solvanor.dist_android.model.mta_plan;

/**
 * Error part of the MTA plan answers; nothing in it is read.
 */
public class ErrorMtaPlan {
}
