package ru.solvanor.dist_android.model.check_list;

/**
 * One answer option of a check-list question; only how many options a question has is read.
 */
public class QuetionsResponse {
}
