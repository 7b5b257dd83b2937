/*
 * Callback that receives the tapped row's position and that competitor's id.
 */
package ru.solvanor.dist_android.adapter.sensur;

public interface SensusCompetitorItemClickListener {
    void onItemClickListener(int position, int id);
}
