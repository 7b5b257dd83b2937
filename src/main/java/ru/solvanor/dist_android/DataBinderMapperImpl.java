/*
 * Lets the androidx data binding library turn an inflated layout into its binding object and back.
 * A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small local index.
 * The switch on that index checks the root view's tag against the one string expected for that
 * layout and constructs the matching binding class. getLayoutId runs the reverse path, from tag
 * string to resource id, through InnerLayoutIdLookup. The two tables and the switch must list the
 * same twenty layouts with the same tag strings, or a layout resolves one way but not the other.
 * convertBrIdToString supplies variable names, and collectDependencies supplies one more mapper.
 */
package ru.solvanor.dist_android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.solvanor.dist_android.databinding.ActivityAgentRatingCheckListBindingImpl;
import ru.solvanor.dist_android.databinding.ActivityCheckListBindingImpl;
import ru.solvanor.dist_android.databinding.ActivityLoginJoinCommandBindingImpl;
import ru.solvanor.dist_android.databinding.ActivityMtaPlanCreatBindingImpl;
import ru.solvanor.dist_android.databinding.ActivityMtaRaatingBindingImpl;
import ru.solvanor.dist_android.databinding.ActivitySensurBindingImpl;
import ru.solvanor.dist_android.databinding.AgentRatingRecyclerItemBindingImpl;
import ru.solvanor.dist_android.databinding.CheckedMtaRecyclerItemBindingImpl;
import ru.solvanor.dist_android.databinding.DialogCreatePlaneBindingImpl;
import ru.solvanor.dist_android.databinding.FileTypeDialogItemBindingImpl;
import ru.solvanor.dist_android.databinding.FragAdultUniformBindingImpl;
import ru.solvanor.dist_android.databinding.FragDateBirthBindingImpl;
import ru.solvanor.dist_android.databinding.FragUnderageUniformBindingImpl;
import ru.solvanor.dist_android.databinding.MobileAgentAllFragBindingImpl;
import ru.solvanor.dist_android.databinding.MobileAgentCheckedFragBindingImpl;
import ru.solvanor.dist_android.databinding.ModileAgentChecklistItemBindingImpl;
import ru.solvanor.dist_android.databinding.MtaRatingRecyclerItemBindingImpl;
import ru.solvanor.dist_android.databinding.QuestionDialogItemBindingImpl;
import ru.solvanor.dist_android.databinding.SensurCompetitorRecyclerItemBindingImpl;
import ru.solvanor.dist_android.databinding.SuccessDialogBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 20 with no gaps. None of them is 0, because 0 is what
   * SparseIntArray.get returns for an absent key, and getDataBinder treats 0 as not found.
   */
  private static final int LAYOUT_ACTIVITYAGENTRATINGCHECKLIST = 1;

  private static final int LAYOUT_ACTIVITYCHECKLIST = 2;

  private static final int LAYOUT_ACTIVITYLOGINJOINCOMMAND = 3;

  private static final int LAYOUT_ACTIVITYMTAPLANCREAT = 4;

  private static final int LAYOUT_ACTIVITYMTARAATING = 5;

  private static final int LAYOUT_ACTIVITYSENSUR = 6;

  private static final int LAYOUT_AGENTRATINGRECYCLERITEM = 7;

  private static final int LAYOUT_CHECKEDMTARECYCLERITEM = 8;

  private static final int LAYOUT_DIALOGCREATEPLANE = 9;

  private static final int LAYOUT_FILETYPEDIALOGITEM = 10;

  private static final int LAYOUT_FRAGADULTUNIFORM = 11;

  private static final int LAYOUT_FRAGDATEBIRTH = 12;

  private static final int LAYOUT_FRAGUNDERAGEUNIFORM = 13;

  private static final int LAYOUT_MOBILEAGENTALLFRAG = 14;

  private static final int LAYOUT_MOBILEAGENTCHECKEDFRAG = 15;

  private static final int LAYOUT_MODILEAGENTCHECKLISTITEM = 16;

  private static final int LAYOUT_MTARATINGRECYCLERITEM = 17;

  private static final int LAYOUT_QUESTIONDIALOGITEM = 18;

  private static final int LAYOUT_SENSURCOMPETITORRECYCLERITEM = 19;

  private static final int LAYOUT_SUCCESSDIALOG = 20;

  /**
   * Maps each R.layout id to its local index. It is sized for the twenty entries put below and is
   * filled once when the class loads, so every lookup sees the full table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Every layout that has a case in getDataBinder must be entered here. A layout missing from
    // this table returns null before its case is ever reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agent_rating_check_list, LAYOUT_ACTIVITYAGENTRATINGCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_list, LAYOUT_ACTIVITYCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_join_command, LAYOUT_ACTIVITYLOGINJOINCOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mta_plan_creat, LAYOUT_ACTIVITYMTAPLANCREAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mta_raating, LAYOUT_ACTIVITYMTARAATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensur, LAYOUT_ACTIVITYSENSUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agent_rating_recycler_item, LAYOUT_AGENTRATINGRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checked_mta_recycler_item, LAYOUT_CHECKEDMTARECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_plane, LAYOUT_DIALOGCREATEPLANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_type_dialog_item, LAYOUT_FILETYPEDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_adult_uniform, LAYOUT_FRAGADULTUNIFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_date_birth, LAYOUT_FRAGDATEBIRTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_underage_uniform, LAYOUT_FRAGUNDERAGEUNIFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_agent_all_frag, LAYOUT_MOBILEAGENTALLFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_agent_checked_frag, LAYOUT_MOBILEAGENTCHECKEDFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modile_agent_checklist_item, LAYOUT_MODILEAGENTCHECKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mta_rating_recycler_item, LAYOUT_MTARATINGRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_dialog_item, LAYOUT_QUESTIONDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sensur_competitor_recycler_item, LAYOUT_SENSURCOMPETITORRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_dialog, LAYOUT_SUCCESSDIALOG);
  }

  /**
   * Builds the binding for a single-root layout. Example: R.layout.success_dialog maps to 20, the
   * view's tag must be exactly "layout/success_dialog_0", and a SuccessDialogBindingImpl is
   * returned. A layout id not in the table returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id yields 0 here, which the test below sends straight to the null result at the
    // end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of unrelated layouts never need a
      // tag. For a known layout, a missing tag is a RuntimeException rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string. Any other non-null tag, such as the tag of a
      // different layout, throws IllegalArgumentException naming the layout and the received tag.
      // equals is called on the literal, so a tag of any type is compared without a cast.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAGENTRATINGCHECKLIST: {
          if ("layout/activity_agent_rating_check_list_0".equals(tag)) {
            return new ActivityAgentRatingCheckListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agent_rating_check_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKLIST: {
          if ("layout/activity_check_list_0".equals(tag)) {
            return new ActivityCheckListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINJOINCOMMAND: {
          if ("layout/activity_login_join_command_0".equals(tag)) {
            return new ActivityLoginJoinCommandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_join_command is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMTAPLANCREAT: {
          if ("layout/activity_mta_plan_creat_0".equals(tag)) {
            return new ActivityMtaPlanCreatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mta_plan_creat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMTARAATING: {
          if ("layout/activity_mta_raating_0".equals(tag)) {
            return new ActivityMtaRaatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mta_raating is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSUR: {
          if ("layout/activity_sensur_0".equals(tag)) {
            return new ActivitySensurBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sensur is invalid. Received: " + tag);
        }
        case  LAYOUT_AGENTRATINGRECYCLERITEM: {
          if ("layout/agent_rating_recycler_item_0".equals(tag)) {
            return new AgentRatingRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for agent_rating_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKEDMTARECYCLERITEM: {
          if ("layout/checked_mta_recycler_item_0".equals(tag)) {
            return new CheckedMtaRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checked_mta_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEPLANE: {
          if ("layout/dialog_create_plane_0".equals(tag)) {
            return new DialogCreatePlaneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_plane is invalid. Received: " + tag);
        }
        case  LAYOUT_FILETYPEDIALOGITEM: {
          if ("layout/file_type_dialog_item_0".equals(tag)) {
            return new FileTypeDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_type_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGADULTUNIFORM: {
          if ("layout/frag_adult_uniform_0".equals(tag)) {
            return new FragAdultUniformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_adult_uniform is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDATEBIRTH: {
          if ("layout/frag_date_birth_0".equals(tag)) {
            return new FragDateBirthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_date_birth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGUNDERAGEUNIFORM: {
          if ("layout/frag_underage_uniform_0".equals(tag)) {
            return new FragUnderageUniformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_underage_uniform is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILEAGENTALLFRAG: {
          if ("layout/mobile_agent_all_frag_0".equals(tag)) {
            return new MobileAgentAllFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mobile_agent_all_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILEAGENTCHECKEDFRAG: {
          if ("layout/mobile_agent_checked_frag_0".equals(tag)) {
            return new MobileAgentCheckedFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mobile_agent_checked_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_MODILEAGENTCHECKLISTITEM: {
          if ("layout/modile_agent_checklist_item_0".equals(tag)) {
            return new ModileAgentChecklistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for modile_agent_checklist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MTARATINGRECYCLERITEM: {
          if ("layout/mta_rating_recycler_item_0".equals(tag)) {
            return new MtaRatingRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mta_rating_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONDIALOGITEM: {
          if ("layout/question_dialog_item_0".equals(tag)) {
            return new QuestionDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SENSURCOMPETITORRECYCLERITEM: {
          if ("layout/sensur_competitor_recycler_item_0".equals(tag)) {
            return new SensurCompetitorRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sensur_competitor_recycler_item is invalid. Received: " + tag);
        }
        // Last of the twenty cases. A new layout needs a constant, an entry in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case here and a tag entry in InnerLayoutIdLookup.
        case  LAYOUT_SUCCESSDIALOG: {
          if ("layout/success_dialog_0".equals(tag)) {
            return new SuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for success_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every case above either returns
    // or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null before any lookup, and only the first
   * view's tag is checked, so views[0] must carry the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder: turns a tag string such as "layout/frag_date_birth_0" into
   * R.layout.frag_date_birth. Both a null tag and a tag with no entry give 0, so 0 is the only
   * not-found value callers can test for.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The table lives in a nested holder class, so its HashMap is built on the first use of
    // getLayoutId rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag cannot cause a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id. Any id outside 0 to 3 gives null, because
   * SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: only the base adapters mapper from the data binding
   * library, in a list sized for that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for BR id names. The capacity of 5 is only an initial size; the table holds four ids, 0
   * to 3.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is the data binding name that stands for all variables at once rather than a single
      // bound field.
      sKeys.put(0, "_all");
      sKeys.put(1, "agent");
      sKeys.put(2, "checkListQuetion");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holder mapping each exact tag string to its layout resource id. Keys must match the strings
   * compared in getDataBinder character for character, including the trailing _0.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_agent_rating_check_list_0", R.layout.activity_agent_rating_check_list);
      sKeys.put("layout/activity_check_list_0", R.layout.activity_check_list);
      sKeys.put("layout/activity_login_join_command_0", R.layout.activity_login_join_command);
      sKeys.put("layout/activity_mta_plan_creat_0", R.layout.activity_mta_plan_creat);
      sKeys.put("layout/activity_mta_raating_0", R.layout.activity_mta_raating);
      sKeys.put("layout/activity_sensur_0", R.layout.activity_sensur);
      sKeys.put("layout/agent_rating_recycler_item_0", R.layout.agent_rating_recycler_item);
      sKeys.put("layout/checked_mta_recycler_item_0", R.layout.checked_mta_recycler_item);
      sKeys.put("layout/dialog_create_plane_0", R.layout.dialog_create_plane);
      sKeys.put("layout/file_type_dialog_item_0", R.layout.file_type_dialog_item);
      sKeys.put("layout/frag_adult_uniform_0", R.layout.frag_adult_uniform);
      sKeys.put("layout/frag_date_birth_0", R.layout.frag_date_birth);
      sKeys.put("layout/frag_underage_uniform_0", R.layout.frag_underage_uniform);
      sKeys.put("layout/mobile_agent_all_frag_0", R.layout.mobile_agent_all_frag);
      sKeys.put("layout/mobile_agent_checked_frag_0", R.layout.mobile_agent_checked_frag);
      sKeys.put("layout/modile_agent_checklist_item_0", R.layout.modile_agent_checklist_item);
      sKeys.put("layout/mta_rating_recycler_item_0", R.layout.mta_rating_recycler_item);
      sKeys.put("layout/question_dialog_item_0", R.layout.question_dialog_item);
      sKeys.put("layout/sensur_competitor_recycler_item_0", R.layout.sensur_competitor_recycler_item);
      sKeys.put("layout/success_dialog_0", R.layout.success_dialog);
    }
  }
}
