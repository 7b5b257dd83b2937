/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package ru.solvanor.dist_android.view_model.check_list;

public class AgentRatingRVViewModel {
}
