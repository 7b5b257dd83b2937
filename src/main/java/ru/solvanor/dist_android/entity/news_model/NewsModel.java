package ru.solvanor.dist_android.entity.news_model;

import java.io.Serializable;

/**
 * A news item: its title, text and the URL of its picture. Serializable, as the list is handed to
 * the detail screen.
 */
public class NewsModel implements Serializable {

    private String title;
    private String text;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
