/*
 * Callback receiving a tapped news item and its list position.
 */
package ru.solvanor.dist_android.screen.mobile_agent.news;

import ru.solvanor.dist_android.entity.news_model.NewsModel;

public interface OnItemClick {
    void itemClick(NewsModel newsModel, int position);
}
