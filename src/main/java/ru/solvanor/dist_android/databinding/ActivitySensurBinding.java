/*
 * Gives typed access to the views of the activity_sensur layout. These include an app bar, a
 * scroll view, a seek bar with eleven TextViews named seekCount0 to seekCount10, and a radio group
 * with three radio buttons. Also exposed are a comment input with a count text, latitude and
 * longitude texts, a recycler view, a send button, a load progress bar and a toolbar view. The
 * inflate overloads create the tree from this layout, and the bind overloads wrap an existing one.
 * Both go through ViewDataBinding with the layout id and cast the result. Every field is final and
 * assigned only in the constructor.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.solvanor.dist_android.R;

public abstract class ActivitySensurBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * A TextView separate from commentInput; any link between the two is set up by callers, not
   * here.
   */
  @NonNull
  public final TextView commentCount;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView latitude;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final TextView longitude;

  /**
   * The eleven seekCount fields follow string order, not numeric order, so seekCount10 sits
   * between seekCount1 and seekCount2.
   */
  @NonNull
  public final TextView seekCount0;

  @NonNull
  public final TextView seekCount1;

  @NonNull
  public final TextView seekCount10;

  @NonNull
  public final TextView seekCount2;

  @NonNull
  public final TextView seekCount3;

  @NonNull
  public final TextView seekCount4;

  @NonNull
  public final TextView seekCount5;

  @NonNull
  public final TextView seekCount6;

  @NonNull
  public final TextView seekCount7;

  @NonNull
  public final TextView seekCount8;

  @NonNull
  public final TextView seekCount9;

  @NonNull
  public final RecyclerView sensurCompetitorRv;

  /**
   * sensusBad, sensusGood and sensusNormal are exposed as separate fields alongside this group, so
   * callers can reach each button directly.
   */
  @NonNull
  public final RadioGroup sensurRadioGroup;

  @NonNull
  public final ScrollView sensurScroll;

  /**
   * Only the widget is exposed; any listener or range is set by callers through this reference.
   */
  @NonNull
  public final SeekBar sensurSeekBar;

  @NonNull
  public final Button sensurSendButton;

  @NonNull
  public final RadioButton sensusBad;

  @NonNull
  public final RadioButton sensusGood;

  @NonNull
  public final RadioButton sensusNormal;

  /**
   * Held as a plain View, so toolbar-specific calls need a cast.
   */
  @NonNull
  public final View toolbar;

  /**
   * The parameter order must match the field order exactly. The third TextView after longitude is
   * seekCount10, not seekCount2, and any subclass passing views positionally has to follow that
   * order.
   */
  protected ActivitySensurBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TextView commentCount, EditText commentInput, TextView latitude,
      ProgressBar loadProgress, TextView longitude, TextView seekCount0, TextView seekCount1,
      TextView seekCount10, TextView seekCount2, TextView seekCount3, TextView seekCount4,
      TextView seekCount5, TextView seekCount6, TextView seekCount7, TextView seekCount8,
      TextView seekCount9, RecyclerView sensurCompetitorRv, RadioGroup sensurRadioGroup,
      ScrollView sensurScroll, SeekBar sensurSeekBar, Button sensurSendButton, RadioButton sensusBad,
      RadioButton sensusGood, RadioButton sensusNormal, View toolbar) {
    // The local field count is passed through from the subclass; the other twenty-six arguments
    // are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.commentCount = commentCount;
    this.commentInput = commentInput;
    this.latitude = latitude;
    this.loadProgress = loadProgress;
    this.longitude = longitude;
    this.seekCount0 = seekCount0;
    this.seekCount1 = seekCount1;
    this.seekCount10 = seekCount10;
    this.seekCount2 = seekCount2;
    this.seekCount3 = seekCount3;
    this.seekCount4 = seekCount4;
    this.seekCount5 = seekCount5;
    this.seekCount6 = seekCount6;
    this.seekCount7 = seekCount7;
    this.seekCount8 = seekCount8;
    this.seekCount9 = seekCount9;
    this.sensurCompetitorRv = sensurCompetitorRv;
    this.sensurRadioGroup = sensurRadioGroup;
    this.sensurScroll = sensurScroll;
    this.sensurSeekBar = sensurSeekBar;
    this.sensurSendButton = sensurSendButton;
    this.sensusBad = sensusBad;
    this.sensusGood = sensusGood;
    this.sensusNormal = sensusNormal;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySensurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil. With attachToRoot false, the root only
    // lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySensurBinding>inflateInternal(inflater, R.layout.activity_sensur, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySensurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the binding's root.
    return ViewDataBinding.<ActivitySensurBinding>inflateInternal(inflater, R.layout.activity_sensur, null, false, component);
  }

  public static ActivitySensurBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySensurBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_sensur.
    return (ActivitySensurBinding)bind(component, view, R.layout.activity_sensur);
  }
}
