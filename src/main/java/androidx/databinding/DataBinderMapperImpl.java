/*
 * Turns a layout resource id plus the root view's tag into the matching generated binding, and
 * turns a root tag back into a layout id. Each supported layout appears in three places that must
 * stay in step. INTERNAL_LAYOUT_ID_LOOKUP maps its R id to a small local number, the switch in
 * getDataBinder maps that number and the expected tag to a BindingImpl, and InnerLayoutIdLookup
 * maps the tag back to the R id. Lookups that miss give null or 0 rather than throwing, and the
 * multi-view overload never builds a binding.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps every data-binding layout of the app to its binding class. DataBindingUtil creates one of
 * these in its static initialiser; a layout's root carries the tag "layout/<name>_0", which
 * getLayoutId turns back into the layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as unknown. The numbers serve only as switch labels,
   * so they just need to be distinct and positive.
   */
  private static final int LAYOUT_ACTIVITY_AIDEO_CALL = 1;
  private static final int LAYOUT_ACTIVITY_AUDIO_CALL_ANSWER = 2;
  private static final int LAYOUT_ACTIVITY_VIDEO_CALL = 3;
  private static final int LAYOUT_DIALOG_DAILY_TASK_QUESTION = 4;
  private static final int LAYOUT_DIALOG_THEME_CONFIRM = 5;
  private static final int LAYOUT_ITEM_HOME_CLUB = 6;
  private static final int LAYOUT_ITEM_IMAGE_CLUB = 7;
  private static final int LAYOUT_LAYOUT_CLUB_INFO = 8;
  private static final int LAYOUT_LAYOUT_CLUB_ITEM = 9;
  private static final int LAYOUT_POP_CENTER_TIP_WINDOW = 10;
  private static final int LAYOUT_POP_CHAT_INVITE = 11;
  private static final int LAYOUT_POP_INPUT_SOCIAL_ACCOUNT_WINDOW = 12;
  private static final int LAYOUT_POP_PERSONAL_LABEL_SELECT_WINDOW = 13;
  private static final int LAYOUT_VIEW_PERSONAL_LABEL_ITEM = 14;
  private static final int LAYOUT_WINDOW_CENTER_CONTRACT_SERVICE = 15;
  private static final int LAYOUT_WINDOW_DAILY_TASK = 16;
  private static final int LAYOUT_WINDOW_DAILY_TASK_SUCCESS = 17;
  private static final int LAYOUT_WINDOW_INPUT_COINS_AMOUNT = 18;
  private static final int LAYOUT_WINDOW_NOTIFICATION = 19;
  private static final int LAYOUT_WINDOW_RECHARGE_SUCCESS = 20;
  private static final int LAYOUT_WINDOW_SIMPLE_CENTER_TIPS = 21;

  /**
   * The initial capacity of 21 matches the 21 entries put below. Adding a layout beyond that only
   * makes the array grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // The switch works on the local numbers, not on the R ids. This table, filled when the class
    // loads, is the only place the two meet.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.activity_aideo_call, LAYOUT_ACTIVITY_AIDEO_CALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.activity_audio_call_answer, LAYOUT_ACTIVITY_AUDIO_CALL_ANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.activity_video_call, LAYOUT_ACTIVITY_VIDEO_CALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.dialog_daily_task_question, LAYOUT_DIALOG_DAILY_TASK_QUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.dialog_theme_confirm, LAYOUT_DIALOG_THEME_CONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.item_home_club, LAYOUT_ITEM_HOME_CLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.item_image_club, LAYOUT_ITEM_IMAGE_CLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.layout_club_info, LAYOUT_LAYOUT_CLUB_INFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.layout_club_item, LAYOUT_LAYOUT_CLUB_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.pop_center_tip_window, LAYOUT_POP_CENTER_TIP_WINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.pop_chat_invite, LAYOUT_POP_CHAT_INVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.pop_input_social_account_window, LAYOUT_POP_INPUT_SOCIAL_ACCOUNT_WINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.pop_personal_label_select_window, LAYOUT_POP_PERSONAL_LABEL_SELECT_WINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.view_personal_label_item, LAYOUT_VIEW_PERSONAL_LABEL_ITEM);
    // This entry and two others take their ids from the window package's R class, and their cases
    // build that package's BindingImpl classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrerex.window.R.layout.window_center_contract_service, LAYOUT_WINDOW_CENTER_CONTRACT_SERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.window_daily_task, LAYOUT_WINDOW_DAILY_TASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.window_daily_task_success, LAYOUT_WINDOW_DAILY_TASK_SUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrerex.window.R.layout.window_input_coins_amount, LAYOUT_WINDOW_INPUT_COINS_AMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.window_notification, LAYOUT_WINDOW_NOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnevik.xunta.R.layout.window_recharge_success, LAYOUT_WINDOW_RECHARGE_SUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrerex.window.R.layout.window_simple_center_tips, LAYOUT_WINDOW_SIMPLE_CENTER_TIPS);
  }

  /**
   * The constructor holds no state. All the tables are static, so every instance shares them.
   */
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, layoutId = R.layout.item_home_club gives 6. The root's tag must then equal
    // "layout/item_home_club_0", and an ItemHomeClubBindingImpl is returned. An id absent from the
    // table gives 0 and falls straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only for layouts this mapper knows, so an unknown layout with an
      // untagged root still gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case both picks the BindingImpl and checks the tag. A root from a different layout,
      // or one whose tag lacks the exact _0 form, is rejected with IllegalArgumentException
      // instead of being bound to the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_AIDEO_CALL: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // comparison and reaches the throw.
          if ("layout/activity_aideo_call_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.ActivityAideoCallBindingImpl(component, view);
          }
          // The message names both the expected layout and the tag actually received, which shows
          // when the view came from a different layout than the id passed in.
          throw new IllegalArgumentException("The tag for activity_aideo_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_AUDIO_CALL_ANSWER: {
          if ("layout/activity_audio_call_answer_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.ActivityAudioCallAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_call_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_VIDEO_CALL: {
          if ("layout/activity_video_call_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.ActivityVideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_DAILY_TASK_QUESTION: {
          if ("layout/dialog_daily_task_question_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.DialogDailyTaskQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_daily_task_question is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_THEME_CONFIRM: {
          if ("layout/dialog_theme_confirm_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.DialogThemeConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_theme_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_HOME_CLUB: {
          if ("layout/item_home_club_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.ItemHomeClubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_club is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_IMAGE_CLUB: {
          if ("layout/item_image_club_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.ItemImageClubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_club is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_CLUB_INFO: {
          if ("layout/layout_club_info_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.LayoutClubInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_club_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_CLUB_ITEM: {
          if ("layout/layout_club_item_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.LayoutClubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_club_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POP_CENTER_TIP_WINDOW: {
          if ("layout/pop_center_tip_window_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.PopCenterTipWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_center_tip_window is invalid. Received: " + tag);
        }
        case  LAYOUT_POP_CHAT_INVITE: {
          if ("layout/pop_chat_invite_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.PopChatInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_chat_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_POP_INPUT_SOCIAL_ACCOUNT_WINDOW: {
          if ("layout/pop_input_social_account_window_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.PopInputSocialAccountWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_input_social_account_window is invalid. Received: " + tag);
        }
        case  LAYOUT_POP_PERSONAL_LABEL_SELECT_WINDOW: {
          if ("layout/pop_personal_label_select_window_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.PopPersonalLabelSelectWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_personal_label_select_window is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_PERSONAL_LABEL_ITEM: {
          if ("layout/view_personal_label_item_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.ViewPersonalLabelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_personal_label_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOW_CENTER_CONTRACT_SERVICE: {
          if ("layout/window_center_contract_service_0".equals(tag)) {
            return new com.garrerex.window.databinding.WindowCenterContractServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_center_contract_service is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOW_DAILY_TASK: {
          if ("layout/window_daily_task_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.WindowDailyTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_daily_task is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOW_DAILY_TASK_SUCCESS: {
          if ("layout/window_daily_task_success_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.WindowDailyTaskSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_daily_task_success is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOW_INPUT_COINS_AMOUNT: {
          if ("layout/window_input_coins_amount_0".equals(tag)) {
            return new com.garrerex.window.databinding.WindowInputCoinsAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_input_coins_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOW_NOTIFICATION: {
          if ("layout/window_notification_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.WindowNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOW_RECHARGE_SUCCESS: {
          if ("layout/window_recharge_success_0".equals(tag)) {
            return new com.telnevik.xunta.databinding.WindowRechargeSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_recharge_success is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOW_SIMPLE_CENTER_TIPS: {
          if ("layout/window_simple_center_tips_0".equals(tag)) {
            return new com.garrerex.window.databinding.WindowSimpleCenterTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_simple_center_tips is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in the table. Control would also land here if a number in the
    // table had no matching case.
    return null;
  }

  /**
   * Only merge layouts bind several root views; the app has none.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before any lookup, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // A known layout whose first view has no tag still throws, as in the single-view overload. A
    // tagged one gets null too, because no case here builds a binding from several views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // This is the inverse of the tag checks in getDataBinder: "layout/dialog_theme_confirm_0"
    // gives R.layout.dialog_theme_confirm. Unboxing happens only after the null check, because
    // HashMap.get returns null for a missing tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 is registered, as "_all". SparseArray.get returns null for any other id, and
    // that null is passed straight back.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A single dependency is returned: a new mapper from the data-binding base adapters package,
    // built fresh on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This nested holder class builds its table only when it is first used, which is the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * This table is built on the first getLayoutId call with a non-null tag. Its keys must match the
   * literals in getDataBinder's switch exactly, including the _0 suffix, or a tag that binds would
   * fail to map back.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each value is the same R id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId
      // followed by getDataBinder lands on the case for the same tag.
      sKeys.put("layout/activity_aideo_call_0", com.telnevik.xunta.R.layout.activity_aideo_call);
      sKeys.put("layout/activity_audio_call_answer_0", com.telnevik.xunta.R.layout.activity_audio_call_answer);
      sKeys.put("layout/activity_video_call_0", com.telnevik.xunta.R.layout.activity_video_call);
      sKeys.put("layout/dialog_daily_task_question_0", com.telnevik.xunta.R.layout.dialog_daily_task_question);
      sKeys.put("layout/dialog_theme_confirm_0", com.telnevik.xunta.R.layout.dialog_theme_confirm);
      sKeys.put("layout/item_home_club_0", com.telnevik.xunta.R.layout.item_home_club);
      sKeys.put("layout/item_image_club_0", com.telnevik.xunta.R.layout.item_image_club);
      sKeys.put("layout/layout_club_info_0", com.telnevik.xunta.R.layout.layout_club_info);
      sKeys.put("layout/layout_club_item_0", com.telnevik.xunta.R.layout.layout_club_item);
      sKeys.put("layout/pop_center_tip_window_0", com.telnevik.xunta.R.layout.pop_center_tip_window);
      sKeys.put("layout/pop_chat_invite_0", com.telnevik.xunta.R.layout.pop_chat_invite);
      sKeys.put("layout/pop_input_social_account_window_0", com.telnevik.xunta.R.layout.pop_input_social_account_window);
      sKeys.put("layout/pop_personal_label_select_window_0", com.telnevik.xunta.R.layout.pop_personal_label_select_window);
      sKeys.put("layout/view_personal_label_item_0", com.telnevik.xunta.R.layout.view_personal_label_item);
      sKeys.put("layout/window_center_contract_service_0", com.garrerex.window.R.layout.window_center_contract_service);
      sKeys.put("layout/window_daily_task_0", com.telnevik.xunta.R.layout.window_daily_task);
      sKeys.put("layout/window_daily_task_success_0", com.telnevik.xunta.R.layout.window_daily_task_success);
      sKeys.put("layout/window_input_coins_amount_0", com.garrerex.window.R.layout.window_input_coins_amount);
      sKeys.put("layout/window_notification_0", com.telnevik.xunta.R.layout.window_notification);
      sKeys.put("layout/window_recharge_success_0", com.telnevik.xunta.R.layout.window_recharge_success);
      sKeys.put("layout/window_simple_center_tips_0", com.garrerex.window.R.layout.window_simple_center_tips);
    }
  }
}
