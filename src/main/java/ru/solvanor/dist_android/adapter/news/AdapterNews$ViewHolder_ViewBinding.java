/*
 * Finds the image, text, card container and button views of a news row by id and assigns them to
 * an AdapterNews.ViewHolder. ButterKnife.bind in that holder's constructor creates this object;
 * unbind clears the four fields and the stored holder, and may run only once.
 */
package ru.solvanor.dist_android.adapter.news;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class AdapterNews$ViewHolder_ViewBinding implements Unbinder {
  private AdapterNews.ViewHolder target;

  @UiThread
  public AdapterNews$ViewHolder_ViewBinding(AdapterNews.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // The field named container is tied to the id main and must be a CardView.
    target.container = Utils.findRequiredViewAsType(source, R.id.main, "field 'container'", CardView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterNews.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.container = null;
    target.button = null;
  }
}
