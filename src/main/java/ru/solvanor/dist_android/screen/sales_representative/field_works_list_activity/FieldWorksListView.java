/*
 * Empty view contract that the list activity implements.
 */
package ru.solvanor.dist_android.screen.sales_representative.field_works_list_activity;

public interface FieldWorksListView {
}
