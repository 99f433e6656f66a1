// Stand-in for TUIKit (not served; the app's modified kit): the views of the chat's input bar; the app's OperatorInputLayout gives them their behaviour.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.OperatorInputLayoutClickListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows: the operator buttons (album, camera, emoji, gift, voice call, video call, red envelope,
 * more); the input row (voice switch, service album, text field or hold-to-talk button, send); the
 * panel (more_groups) where the emoji and "more" fragments go; a placeholder kept under the gift
 * window.
 */
public abstract class OperatorInputLayoutUI extends LinearLayout {
    /** checkPermission kinds. */
    public static final int CAPTURE = 1;
    public static final int AUDIO_RECORD = 2;
    public static final int VIDEO_RECORD = 3;
    public static final int SEND_PHOTO = 4;
    public static final int SEND_FILE = 5;

    protected FragmentActivity mActivity;
    protected View llInputOperator;
    protected EditText mTextInput;
    protected Button mSendAudioButton;
    protected ImageView mAudioInputSwitchButton;
    protected ImageView mEmojiInputButton;
    protected ImageView mAudioCallButton;
    protected ImageView mVideoCallButton;
    protected View mMoreInputButton;
    protected View mSendTextButton;
    protected View mCameraOpenButton;
    protected View mAlbumOpenButton;
    protected View mAlbumServiceOpenButton;
    protected View mSendGiftButton;
    protected View mSendRedEnvelopeButton;
    protected View mInputMoreView;
    protected View viewPlaceholder;
    /** An OnClickListener or a BaseInputFragment that replaces the built-in "more" panel. */
    protected Object mMoreInputEvent;
    protected List<InputMoreActionUnit> mInputMoreActionList = new ArrayList<>();

    public OperatorInputLayoutUI(Context context) {
        this(context, null);
    }

    public OperatorInputLayoutUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperatorInputLayoutUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = activityOf(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        buildViews(context);
        init();
    }

    private static FragmentActivity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) return (FragmentActivity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private void buildViews(Context context) {
        int pad = dp(8);
        int icon = dp(36);

        LinearLayout operators = new LinearLayout(context);
        operators.setOrientation(HORIZONTAL);
        operators.setGravity(Gravity.CENTER_VERTICAL);
        operators.setPadding(pad, pad / 2, pad, 0);
        mAlbumOpenButton = glyph(context, R.id.operator_album, "\uD83D\uDDBC");
        mCameraOpenButton = glyph(context, R.id.operator_camera, "\uD83D\uDCF7");
        mEmojiInputButton = image(context, R.id.operator_emoji, R.drawable.icon_operator_emoji);
        mSendGiftButton = glyph(context, R.id.operator_gift, "\uD83C\uDF81");
        mAudioCallButton = image(context, R.id.operator_audio_call, R.drawable.icon_operator_audio_call);
        mVideoCallButton = image(context, R.id.operator_video_call, R.drawable.icon_operator_video_call);
        mSendRedEnvelopeButton = glyph(context, R.id.operator_red_envelope, "\uD83E\uDDE7");
        mSendRedEnvelopeButton.setVisibility(GONE);
        mMoreInputButton = glyph(context, R.id.operator_more, "\u2295");
        for (View v : new View[]{mAlbumOpenButton, mCameraOpenButton, mEmojiInputButton, mSendGiftButton,
                mAudioCallButton, mVideoCallButton, mSendRedEnvelopeButton, mMoreInputButton}) {
            operators.addView(v, new LayoutParams(0, icon, 1));
        }
        llInputOperator = operators;
        addView(operators, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(pad, pad, pad, pad);
        mAudioInputSwitchButton = image(context, R.id.voice_input_switch, R.drawable.action_audio_selector);
        inputRow.addView(mAudioInputSwitchButton, new LayoutParams(icon, icon));
        mAlbumServiceOpenButton = glyph(context, R.id.operator_service_album, "\uD83D\uDDBC");
        mAlbumServiceOpenButton.setVisibility(GONE);
        inputRow.addView(mAlbumServiceOpenButton, new LayoutParams(icon, icon));

        mTextInput = new EditText(context);
        mTextInput.setId(View.generateViewId());
        mTextInput.setMaxLines(4);
        mTextInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mTextInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        GradientDrawable field = new GradientDrawable();
        field.setColor(Color.parseColor("#F5F5F5"));
        field.setCornerRadius(dp(18));
        mTextInput.setBackground(field);
        mTextInput.setPadding(dp(12), pad, dp(12), pad);
        LayoutParams inputParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        inputParams.setMargins(pad, 0, pad, 0);
        inputRow.addView(mTextInput, inputParams);

        mSendAudioButton = new Button(context);
        mSendAudioButton.setVisibility(GONE);
        inputRow.addView(mSendAudioButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView send = new TextView(context);
        send.setId(R.id.send_btn);
        send.setText("\u27A4");
        send.setTextColor(Color.WHITE);
        send.setGravity(Gravity.CENTER);
        GradientDrawable purple = new GradientDrawable();
        purple.setShape(GradientDrawable.OVAL);
        purple.setColor(Color.parseColor("#6F55FF"));
        send.setBackground(purple);
        mSendTextButton = send;
        inputRow.addView(send, new LayoutParams(icon, icon));
        addView(inputRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout more = new FrameLayout(context);
        more.setId(R.id.more_groups);
        more.setVisibility(GONE);
        mInputMoreView = more;
        addView(more, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        viewPlaceholder = new View(context);
        viewPlaceholder.setVisibility(GONE);
        addView(viewPlaceholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));
    }

    /** Sets up the views' behaviour (called once the views exist). */
    protected abstract void init();

    protected abstract void startSendPhoto();

    protected abstract void startCapture();

    protected abstract void startVideoRecord();

    protected abstract void startSendFile();

    /** The text field. */
    public EditText getInputText() {
        return mTextInput;
    }

    /** An OnClickListener or a BaseInputFragment shown instead of the built-in "more" panel. */
    public void replaceMoreInput(Object event) {
        mMoreInputEvent = event;
    }

    /** Builds the built-in "more" panel's actions; "Location" asks the app to pick a place ("location_send"). */
    protected void assembleActions() {
        mInputMoreActionList.clear();
        mInputMoreActionList.add(new InputMoreActionUnit("Photo", v -> startSendPhoto()));
        mInputMoreActionList.add(new InputMoreActionUnit("Camera", v -> startCapture()));
        mInputMoreActionList.add(new InputMoreActionUnit("Video", v -> startVideoRecord()));
        mInputMoreActionList.add(new InputMoreActionUnit("File", v -> startSendFile()));
        mInputMoreActionList.add(new InputMoreActionUnit("Location", v -> {
            OperatorInputLayoutClickListener l = ConversationManagerKit.getInstance().getOperatorInputLayoutClickListener();
            if (l != null) l.onOperatorClick("location_send");
        }));
    }

    /** Shows the send button (and hides "more") while there is text, and the other way round. */
    protected void showSendTextButton(int visibility) {
        mSendTextButton.setVisibility(visibility);
        mMoreInputButton.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
    }

    /**
     * Whether the permissions of kind (CAPTURE, AUDIO_RECORD, ...) are granted; if not they are
     * asked for and false is returned.
     */
    protected boolean checkPermission(int kind) {
        String[] wanted;
        switch (kind) {
            case CAPTURE:
                wanted = new String[]{Manifest.permission.CAMERA};
                break;
            case AUDIO_RECORD:
                wanted = new String[]{Manifest.permission.RECORD_AUDIO};
                break;
            case VIDEO_RECORD:
                wanted = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                break;
            default:
                return true;
        }
        List<String> missing = new ArrayList<>();
        for (String p : wanted) {
            if (ContextCompat.checkSelfPermission(getContext(), p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return true;
        Activity activity = mActivity;
        if (activity != null) ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), kind);
        return false;
    }

    private ImageView image(Context context, int id, int drawable) {
        ImageView v = new ImageView(context);
        v.setId(id);
        v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        v.setImageResource(drawable);
        return v;
    }

    private TextView glyph(Context context, int id, String text) {
        TextView v = new TextView(context);
        v.setId(id);
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        return v;
    }

    protected int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
