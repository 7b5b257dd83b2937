/*
 * Connects NewsDetailActivity's annotated fields to views in its layout and routes clicks on next,
 * previous and the toolbar icon to the activity's handler methods. The one-argument constructor
 * delegates to the two-argument one, passing the window's decor view as the root to search. The
 * two-argument constructor does all the lookups and attaches the listeners. unbind undoes this: it
 * nulls the fields, detaches every listener, and can be called only once.
 */
package ru.solvanor.dist_android.screen.mobile_agent.news_detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null in unbind, and that is how a second unbind is detected.
     */
    private NewsDetailActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View view2131362516;
    private View view2131362579;
    private View view2131362269;

    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // The decor view is the root of the whole window, so every view in the content layout can
        // be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the quoted field if the id is missing from
        // the layout or the view has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", CardView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);

        // The next button is looked up once and used both for the field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.next, "field 'nextImageButton' and method 'getNextNews'");
        target.nextImageButton = Utils.castView(view, R.id.next, "field 'nextImageButton'", ImageButton.class);
        view2131362516 = view;
        // The debouncing listener ignores rapid repeated clicks, so one quick double tap does not
        // advance two items.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getNextNews();
            }
        });

        view = Utils.findRequiredView(source, R.id.previous, "field 'previousImageButton' and method 'getPreviousNews'");
        target.previousImageButton = Utils.castView(view, R.id.previous, "field 'previousImageButton'", ImageButton.class);
        view2131362579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getPreviousNews();
            }
        });

        // The toolbar icon has no field on this activity, only a click method, so the view is
        // found but never cast or assigned.
        view = Utils.findRequiredView(source, R.id.icon_in_toolbar, "method 'returnBack'");
        view2131362269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnBack();
            }
        });
    }

    @Override
    public void unbind() {
        NewsDetailActivity target = this.target;
        // A second unbind call fails here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleToolbar = null;
        target.titleTextView = null;
        target.descriptionTextView = null;
        target.imageContainer = null;
        target.imageView = null;
        target.nextImageButton = null;
        target.previousImageButton = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        view2131362516.setOnClickListener(null);
        view2131362516 = null;
        view2131362579.setOnClickListener(null);
        view2131362579 = null;
        view2131362269.setOnClickListener(null);
        view2131362269 = null;
    }
}
