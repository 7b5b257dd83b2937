package ru.solvanor.dist_android.model.mta_plan;

/**
 * The plan MtaPlan/Create stored; the screen reloads the list instead of reading it.
 */
public class ResponseCreatePlan {
}
