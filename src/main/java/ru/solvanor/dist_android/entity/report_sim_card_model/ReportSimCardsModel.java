/*
 * Same report row as ReportSimCardsHashSet under another type name, adding no fields or methods.
 */
package ru.solvanor.dist_android.entity.report_sim_card_model;

public class ReportSimCardsModel extends ReportSimCardsHashSet {
}
