/*
 * Binds the activity's seven views and two strings in the way ButterKnife binding classes do. The
 * constructor looks each id up under a source view and assigns the result to the activity's field.
 * The quoted field names label the error raised when a required view is missing or has the wrong
 * type. The strings come from the source view's resources. unbind clears the view fields and may
 * be called only once.
 */
package ru.solvanor.dist_android.supervisor_main.main.regional_director;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class RegionalDirectorActivity_ViewBinding implements Unbinder {
  private RegionalDirectorActivity target;

  public RegionalDirectorActivity_ViewBinding(RegionalDirectorActivity target) {
    // The one-argument form uses the window's decor view as the source, so ids anywhere in the
    // activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public RegionalDirectorActivity_ViewBinding(RegionalDirectorActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'searchText'", EditText.class);
    target.clearText = Utils.findRequiredViewAsType(source, R.id.clear_search_text, "field 'clearText'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", LinearLayout.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionCode'", TextView.class);
    target.tvNameTable = Utils.findRequiredViewAsType(source, R.id.tv_name_table, "field 'tvNameTable'", TextView.class);
    // The context of the source view supplies the resources for the two bound strings.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.upload_in_progress_status = res.getString(R.string.upload_in_progress_status);
    target.upload_in_success_status = res.getString(R.string.upload_in_success_status);
  }

  @Override
  public void unbind() {
    RegionalDirectorActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the two string fields keep their values after unbinding.
    target.recyclerView = null;
    target.toolbar = null;
    target.searchText = null;
    target.clearText = null;
    target.linearLayout = null;
    target.versionCode = null;
    target.tvNameTable = null;
  }
}
