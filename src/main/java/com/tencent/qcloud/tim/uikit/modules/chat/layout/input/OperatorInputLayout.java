/*
 * Drives a chat input bar: it switches between keyboard, voice, emoji and more panels, records
 * voice clips by press-and-hold, picks or captures media, and passes the results on as send
 * requests. Most clicks first refresh lockedState through getLockedState. When it is true the
 * action is handled here; when it is false a string key such as "voice", "emoji" or "send" goes to
 * the OperatorInputLayoutClickListener from ConversationManagerKit instead. Text, picked images,
 * picked videos and voice clips go to the RequestSendMessageListener with a type string and
 * receiverId, while camera captures, recorded videos, files and custom faces go to the
 * MessageHandler. mCurrentState records the active panel and is changed only in onClick, and each
 * panel is shown by replacing the fragment in the more_groups container.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.telnevik.language.LanguageUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zentevel.utillibrary.utils.ffmpeg.FFmpegUtil;
import com.zentevel.utillibrary.utils.picture.PictureSelectorHelper;
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil;
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.OperatorInputLayoutClickListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreFragment;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.RequestSendMessageListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views such as mTextInput, mInputMoreView and the operator buttons come from the superclass. This
 * class wires their listeners in init and reacts through onClick and the TextWatcher callbacks.
 */
public class OperatorInputLayout extends OperatorInputLayoutUI implements View.OnClickListener, TextWatcher {

    /**
     * The handler fields are typed as InputLayout's interfaces, but the status codes passed to
     * them are read from this nested interface.
     */
    public interface ChatInputHandler {
        /**
         * START is sent on press and when the finger slides back below the cancel line. CANCEL is
         * sent on sliding up or from recordComplete, STOP on release or an accepted recording, and
         * TOO_SHORT and FAILED only from recordComplete.
         */
        int RECORD_START = 1;
        int RECORD_CANCEL = 3;
        int RECORD_STOP = 2;
        int RECORD_TOO_SHORT = 4;
        int RECORD_FAILED = 5;

        void onRecordStatusChanged(int status);

        /**
         * Called, usually after a 100–200 ms delay, whenever a panel or the keyboard is shown, and
         * when the text field's line count changes.
         */
        void onInputAreaClick();
    }

    public interface MessageHandler {
        /**
         * Receives camera captures, recorded videos, files and custom faces. recordComplete also
         * requires it to be set before it sends voice.
         */
        void sendMessage(MessageInfo message);
    }

    private static final String TAG = "Header-Operator-Input";

    /**
     * A new instance starts with mCurrentState at 0 (STATE_SOFT_INPUT), because that is the int
     * default, so the first voice-switch tap goes straight to voice.
     */
    private static final int STATE_NONE_INPUT = -1;
    private static final int STATE_SOFT_INPUT = 0;
    private static final int STATE_VOICE_INPUT = 1;
    private static final int STATE_FACE_INPUT = 2;
    private static final int STATE_ACTION_INPUT = 3;

    private int mCurrentState;

    /**
     * Line count last seen by afterTextChanged; the handler is notified only when this changes.
     */
    private int mLastMsgLineCount;

    /**
     * Fetched lazily from mActivity by whichever panel method runs first, then reused.
     */
    private FragmentManager mFragmentManager;
    private FaceFragment mFaceFragment;
    private InputMoreFragment mInputMoreFragment;
    private InputMoreFragment mReplaceInputMoreFragment;

    private InputLayout.ChatInputHandler mChatInputHandler;
    /**
     * Decides in recordComplete whether a finished recording is reported as cancelled. It is set
     * on press and recomputed from the vertical finger offset on move and release.
     */
    private boolean mAudioCancel;
    /**
     * Y position at ACTION_DOWN; later offsets are measured from it.
     */
    private float mStartRecordY;
    private InputLayout.MessageHandler mMessageHandler;

    /**
     * Text snapshot taken in beforeTextChanged, compared in afterTextChanged.
     */
    private String mInputContent;
    /**
     * Seeded in init from the per-target store, then refreshed by getLockedState before each gated
     * action.
     */
    boolean lockedState = false;

    /**
     * Cleared by the prohibit setters and restored by the allow setters. While false, the matching
     * call button click returns without notifying anyone.
     */
    private boolean isAllowAudioCall = true;
    private boolean isAllowVideoCall = true;

    /**
     * True only while the trimmed text is non-empty; the send branch of onClick checks it.
     */
    private boolean mSendEnable;

    /**
     * Passed as the recipient to every onRequestSendMessage call here and as receiverNo to the
     * video viewer. It stays null until setReceiverId is called.
     */
    private String receiverId;

    /**
     * The fragment is created lazily by showInputMoreLayout and stays null before then.
     * startSendPhoto and startSendFile use it directly, so the more panel must have been shown
     * once before they run.
     */
    public InputMoreFragment getmInputMoreFragment() {
        return mInputMoreFragment;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public OperatorInputLayout(Context context) {
        super(context);
    }

    public OperatorInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OperatorInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wires every button to onClick and the text field to this TextWatcher. The send button starts
     * hidden until afterTextChanged sees non-blank text.
     */
    @Override
    protected void init() {
        // Unlike getLockedState, this first read ignores the gender rule and uses only the stored
        // per-target conversation state.
        lockedState = ConversationDataSaveUtil.INSTANCE.getConversationLockedState(UserDataSaveUtil.INSTANCE.getTargetNo());
        mAudioInputSwitchButton.setOnClickListener(this);
        mEmojiInputButton.setOnClickListener(this);
        mMoreInputButton.setOnClickListener(this);
        mSendTextButton.setOnClickListener(this);
        mSendTextButton.setVisibility(GONE);
        mTextInput.addTextChangedListener(this);
        mAlbumOpenButton.setOnClickListener(this);
        mAlbumServiceOpenButton.setOnClickListener(this);
        mCameraOpenButton.setOnClickListener(this);
        mSendRedEnvelopeButton.setOnClickListener(this);
        mAudioCallButton.setOnClickListener(this);
        mVideoCallButton.setOnClickListener(this);
        mSendGiftButton.setOnClickListener(this);
        mTextInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The input type is set to TYPE_NULL on every touch before the lock check. In the
                // locked case, showSoftInput then asks the InputMethodManager for the keyboard
                // explicitly.
                getLockedState();
                mTextInput.setInputType(InputType.TYPE_NULL);
                if (lockedState) {
                    showSoftInput();
                } else {
                    OperatorInputLayoutClickListener operatorInputLayoutClickListener = ConversationManagerKit.getInstance().getOperatorInputLayoutClickListener();
                    if (operatorInputLayoutClickListener != null) {
                        operatorInputLayoutClickListener.onOperatorClick("edit_message_input");
                    }
                }
                // Returning false lets the EditText still handle the touch itself (focus, cursor).
                return false;
            }
        });
        mTextInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves key handling to the EditText's default behaviour.
                return false;
            }
        });
        mTextInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves IME actions to the default handling; sending happens only
                // through the send button.
                return false;
            }
        });
        mSendAudioButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(TAG, "mSendAudioButton onTouch action:" + event.getAction());
                // Permission is checked on every touch event, not just ACTION_DOWN. A failure
                // returns before any recording state changes.
                boolean hasPermission = checkPermission(2);
                if (!hasPermission) {
                    Log.i(TAG, "audio record checkPermission failed");
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Because this starts true, the first MOVE that stays below the cancel
                        // line reports RECORD_START a second time. A release without moves
                        // recomputes the flag in the UP branch anyway.
                        mAudioCancel = true;
                        mStartRecordY = event.getY();
                        if (mChatInputHandler != null) {
                            mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_START);
                        }
                        mSendAudioButton.setText(LanguageUtil.getLanguageBean(BaseDataSaveUtil.INSTANCE.getLanguageType()).getUniversal().getReleaseToSend());
                        // recordComplete runs from this callback once AudioPlayer finishes. It
                        // reads mAudioCancel as set by the UP or CANCEL branch.
                        AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                            @Override
                            public void onCompletion(Boolean success) {
                                recordComplete(success);
                            }
                        });
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Upward motion gives a negative offset. For example, a start at y 400 and
                        // a current y of 280 give -120, which is below -100, so the gesture counts
                        // as cancelling.
                        float offset = event.getY() - mStartRecordY;

                        if (offset < -100) {
                            mAudioCancel = true;
                            mSendAudioButton.setText(LanguageUtil.getLanguageBean(BaseDataSaveUtil.INSTANCE.getLanguageType()).getUniversal().getReleaseToCancel());
                            if (mChatInputHandler != null) {
                                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_CANCEL);
                            }
                        } else {
                            // START is re-sent only when coming back from the cancel state, so
                            // ordinary moves do not flood the handler with repeated START codes.
                            if (mAudioCancel) {
                                if (mChatInputHandler != null) {
                                    mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_START);
                                }
                            }
                            mAudioCancel = false;
                            mSendAudioButton.setText(LanguageUtil.getLanguageBean(BaseDataSaveUtil.INSTANCE.getLanguageType()).getUniversal().getReleaseToSend());
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    // ACTION_CANCEL is treated like a release. The final offset alone decides the
                    // outcome: a start at 400 and an end at 350 give -50, so mAudioCancel becomes
                    // false and the clip is sent.
                    case MotionEvent.ACTION_UP:
                        offset = event.getY() - mStartRecordY;

                        if (offset < -100) {
                            mAudioCancel = true;
                        } else {
                            mAudioCancel = false;
                        }
                        if (mChatInputHandler != null) {
                            mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_STOP);
                        }
                        // Stopping the recorder leads to the completion callback, so mAudioCancel
                        // must be settled before this call.
                        AudioPlayer.getInstance().stopRecord();
                        mSendAudioButton.setText(LanguageUtil.getLanguageBean(BaseDataSaveUtil.INSTANCE.getLanguageType()).getUniversal().getHoldToSpeak());
                        break;
                }
                // Returning false keeps the button's normal touch handling.
                return false;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the addTextChangedListener from init so the field no longer calls back into this
        // detached layout.
        mTextInput.removeTextChangedListener(this);
    }

    @Override
    protected void startSendPhoto() {
        Log.i(TAG, "startSendPhoto");
        // Each start* method checks its own permission code first and returns quietly on failure.
        boolean hasPermission = checkPermission(4);
        if (!hasPermission) {
            Log.i(TAG, "startSendPhoto checkPermission failed");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Both callbacks are set on the fragment before the selector starts, with the fragment as
        // host. An image result arrives as a String and a video result as a list of LocalMedia.
        mInputMoreFragment.setCallback(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i("Header-Picture-Selected", "onSuccess: " + data);
                if (ConversationManagerKit.getInstance().getRequestSendMessageListener() != null) {
                    // The keyboard is hidden only when a send listener exists; without one, the
                    // picked image is dropped silently.
                    ConversationManagerKit.getInstance().getRequestSendMessageListener().onRequestSendMessage("image", receiverId, (String) data);
                    hideSoftInput();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i(TAG, "errCode: " + errCode);
                ToastUtil.toastLongMessage(errMsg);
                Log.e("Header-toast-tag", "onError: 111111");
            }
        });

        mInputMoreFragment.setVideoCallback(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The list is cast to ArrayList for putParcelableArrayListExtra, so the selector
                // must deliver an ArrayList. The upload screen is reached by implicit action, not
                // by class.
                List<LocalMedia> localMediaList = (List<LocalMedia>) data;
                Intent intent2 = new Intent();
                intent2.setAction("activity.upload_chat_video_viewer");
                intent2.addCategory(Intent.CATEGORY_DEFAULT);
                intent2.putExtra("IsFromChat",true);
                intent2.putExtra("receiverNo", receiverId);
                intent2.putParcelableArrayListExtra("LocalMediaList", (ArrayList<? extends Parcelable>) localMediaList);
                mInputMoreFragment.getActivity().startActivity(intent2);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });

        PictureSelectorHelper.INSTANCE.startSelector(null, mInputMoreFragment, "MODE_GALLERY", PictureMimeType.ofAll(),
                true, true, false, false,
                1, 1, 1, null, null,
                10023);
    }

    /**
     * Any type other than "camera" or "album" does nothing.
     */
    private void startToSelectPictureAndVideo(String type) {
        if ("camera".equals(type)) {
            setOpenCamera();
        } else if ("album".equals(type)) {
            setAlbumSelect();
        }
    }

    /**
     * Camera mode with mActivity as host. The shot goes through setResultDeal and a cancel is
     * ignored.
     */
    private void setOpenCamera() {
        PictureSelectorHelper.INSTANCE.startSelector(mActivity,null, "MODE_CAMERA", PictureMimeType.ofAll(),
                true, true, false, false,
                1, 1, 1, null,  new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                setResultDeal(result);
            }

            @Override
            public void onCancel() {
            }
        }, 0);
    }

    /**
     * Gallery variant of setOpenCamera; both modes share setResultDeal.
     */
    private void setAlbumSelect(){
        PictureSelectorHelper.INSTANCE.startSelector(mActivity, null, "MODE_GALLERY", PictureMimeType.ofAll(),
                true, true, false, false,
                1, 1, 1, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                setResultDeal(result);
            }

            @Override
            public void onCancel() {
            }
        }, 0);
    }

    /**
     * Only the first item is used, and the list must not be empty. The MIME type picks the image
     * or video branch, and any other type is ignored.
     */
    private void setResultDeal(List<LocalMedia> result){
        LocalMedia media = result.get(0);
        if (media.getMimeType().contains("image")) {
            // The first non-empty path wins in the order compress, cut, original, AndroidQTo,
            // real, path. For example, with an empty compress path and a set cut path, the cut
            // path is used.
            String path = "";
            if (!TextUtils.isEmpty(media.getCompressPath())) {
                path = media.getCompressPath();
            } else if (!TextUtils.isEmpty(media.getCutPath())) {
                path = media.getCutPath();
            } else if (!TextUtils.isEmpty(media.getOriginalPath())) {
                path = media.getOriginalPath();
            } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                path = media.getAndroidQToPath();
            } else if (!TextUtils.isEmpty(media.getRealPath())) {
                path = media.getRealPath();
            } else if (!TextUtils.isEmpty(media.getPath())) {
                path = media.getPath();
            }
            // On Android Q and later, a non-empty AndroidQTo path overrides whatever the chain
            // picked.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(media.getAndroidQToPath())) {
                path = media.getAndroidQToPath();
            }
            if (ConversationManagerKit.getInstance().getRequestSendMessageListener() != null) {
                RequestSendMessageListener mRequestSendMessageListener = ConversationManagerKit.getInstance().getRequestSendMessageListener();
                // The image payload keys are capitalised: ImagePath is the chosen path and
                // ThumbPath is the media's plain path.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ImagePath", path);
                    jsonObject.put("ThumbPath", media.getPath());
                    jsonObject.put("Width", media.getWidth());
                    jsonObject.put("Height", media.getHeight());
                    Log.e("setResultDeal", "jsonObject：" + jsonObject);
                    mRequestSendMessageListener.onRequestSendMessage("image", receiverId, jsonObject);
                    hideSoftInput();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (media.getMimeType().contains("video")) {
            RequestSendMessageListener mRequestSendMessageListener = ConversationManagerKit.getInstance().getRequestSendMessageListener();
            // The video payload uses lower-camel keys (duration, thumbPath, videoPath), unlike the
            // image payload. videoPath comes from the selector helper rather than the chain above.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("duration", media.getDuration());
                jsonObject.put("thumbPath", media.getPath());
                jsonObject.put("videoPath",PictureSelectorHelper.INSTANCE.getPath(media));
                mRequestSendMessageListener.onRequestSendMessage("video", receiverId, jsonObject);
            }  catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void startCapture() {
        Log.i(TAG, "startCapture");
        boolean hasPermission = checkPermission(1);
        if (!hasPermission) {
            Log.i(TAG, "startCapture checkPermission failed");
            return;
        }

        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 257);
        // CameraActivity holds a single static callback, so it is assigned just before the
        // activity starts. A later assignment replaces it.
        CameraActivity.mCallBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The success data's toString is treated as a file path and wrapped in a file Uri
                // for the image message.
                MessageInfo messageInfo = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(data.toString())), true);
                if (mMessageHandler != null) {
                    mMessageHandler.sendMessage(messageInfo);
                    hideSoftInput();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        };
        getContext().startActivity(intent);
    }


    @Override
    protected void startVideoRecord() {
        Log.i(TAG, "startVideoRecord");
        boolean hasPermission = checkPermission(3);
        if (!hasPermission) {
            Log.i(TAG, "startVideoRecord checkPermission failed");
            return;
        }

        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 258);
        CameraActivity.mCallBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Here the success data is an Intent. Missing size or duration extras default to
                // 0.
                Intent intent = (Intent) data;
                MessageInfo messageInfo = MessageInfoUtil.buildVideoMessage(intent.getStringExtra("camera_image_path"),
                        intent.getStringExtra("camera_video_path"),
                        intent.getIntExtra("image_width", 0),
                        intent.getIntExtra("image_height", 0),
                        intent.getLongExtra("video_time", 0));
                if (mMessageHandler != null) {
                    mMessageHandler.sendMessage(messageInfo);
                    hideSoftInput();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        };
        getContext().startActivity(intent);
    }

    @Override
    protected void startSendFile() {
        Log.i(TAG, "startSendFile");
        boolean hasPermission = checkPermission(5);
        if (!hasPermission) {
            Log.i(TAG, "startSendFile checkPermission failed");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");   //设置类型为任意类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // The picked content Uri comes back through the fragment callback and becomes a file
        // message. Errors only show a toast.
        mInputMoreFragment.setCallback(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                MessageInfo fileInfo = MessageInfoUtil.buildFileMessage((Uri) data);
                if (mMessageHandler != null) {
                    mMessageHandler.sendMessage(fileInfo);
                    hideSoftInput();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
                Log.e("Header-toast-tag", "onError: 121212");
            }
        });
        // The picker is started from the more fragment so that the fragment receives the result.
        mInputMoreFragment.startActivityForResult(intent, 1011);
    }

    public void setChatInputHandler(InputLayout.ChatInputHandler handler) {
        mChatInputHandler = handler;
    }

    public void setMessageHandler(InputLayout.MessageHandler handler) {
        mMessageHandler = handler;
    }

    /**
     * Dispatches by view id. Voice, emoji, more, send, album and gift refresh lockedState first.
     * Camera is not gated by the lock, and the two call buttons are gated only by their allow
     * flags.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.voice_input_switch) {
            getLockedState();
            if (lockedState) {
                // Voice switch transitions: from face or action it goes to voice and closes the
                // panel, from soft it goes to voice, and from voice or none it goes to soft. For
                // example, a tap in NONE (-1) leads to soft input with the keyboard shown.
                if (mCurrentState == STATE_FACE_INPUT || mCurrentState == STATE_ACTION_INPUT) {
                    mCurrentState = STATE_VOICE_INPUT;
                    mInputMoreView.setVisibility(GONE);
                    mEmojiInputButton.setImageResource(R.drawable.icon_operator_emoji);
                } else if (mCurrentState == STATE_SOFT_INPUT) {
                    mCurrentState = STATE_VOICE_INPUT;
                } else {
                    mCurrentState = STATE_SOFT_INPUT;
                }
                // The new state is applied: voice shows the hold-to-talk button and hides the
                // field and keyboard, while soft does the reverse.
                if (mCurrentState == STATE_VOICE_INPUT) {
                    mAudioInputSwitchButton.setImageResource(R.drawable.action_textinput_selector);
                    mSendAudioButton.setVisibility(VISIBLE);
                    mTextInput.setVisibility(GONE);
                    hideSoftInput();
                } else {
                    mAudioInputSwitchButton.setImageResource(R.drawable.action_audio_selector);
                    mSendAudioButton.setVisibility(GONE);
                    mTextInput.setVisibility(VISIBLE);
                    showSoftInput();
                }
            } else {
                OperatorInputLayoutClickListener operatorInputLayoutClickListener = ConversationManagerKit.getInstance().getOperatorInputLayoutClickListener();
                if (operatorInputLayoutClickListener != null) {
                    operatorInputLayoutClickListener.onOperatorClick("voice");
                }
            }
        } else if (v.getId() == R.id.operator_emoji) {
            getLockedState();
            if (lockedState) {
                // Leaving voice first restores the text field and sets the state to none. The
                // toggle below then always opens the face panel.
                if (mCurrentState == STATE_VOICE_INPUT) {
                    mCurrentState = STATE_NONE_INPUT;
                    mAudioInputSwitchButton.setImageResource(R.drawable.action_audio_selector);
                    mSendAudioButton.setVisibility(GONE);
                    mTextInput.setVisibility(VISIBLE);
                }
                // A second emoji tap closes the face panel and returns to the keyboard; otherwise
                // the face panel opens and the emoji icon switches to the text-input image.
                if (mCurrentState == STATE_FACE_INPUT) {
                    mCurrentState = STATE_NONE_INPUT;
                    mInputMoreView.setVisibility(GONE);
                    mEmojiInputButton.setImageResource(R.drawable.icon_operator_emoji);
                    showSoftInput();
                    mTextInput.setVisibility(VISIBLE);
                } else {
                    mCurrentState = STATE_FACE_INPUT;
                    mEmojiInputButton.setImageResource(R.drawable.action_textinput_selector);
                    showFaceViewGroup();
                }
            } else {
                OperatorInputLayoutClickListener operatorInputLayoutClickListener = ConversationManagerKit.getInstance().getOperatorInputLayoutClickListener();
                if (operatorInputLayoutClickListener != null) {
                    operatorInputLayoutClickListener.onOperatorClick("emoji");
                }
            }
        } else if (v.getId() == R.id.operator_more) {
            // Visibility is captured before hideSoftInput, because hideSoftInput sets
            // mInputMoreView to GONE.
            boolean moreViewVisible = mInputMoreView.getVisibility() == View.VISIBLE;
            hideSoftInput();
            getLockedState();
            if (lockedState) {
                // mMoreInputEvent is a superclass hook. A click listener receives the click, a
                // BaseInputFragment is shown as the panel, and anything else falls through to the
                // built-in more panel.
                if (mMoreInputEvent instanceof OnClickListener) {
                    OnClickListener listener = (OnClickListener) mMoreInputEvent;
                    listener.onClick(v);
                } else if (mMoreInputEvent instanceof BaseInputFragment) {
                    showCustomInputMoreFragment();
                } else {
                    if (mCurrentState == STATE_ACTION_INPUT) {
                        Log.e("Header-+号点击", "onClick: 33333");
                        mCurrentState = STATE_NONE_INPUT;
                        // Re-tapping while in action state refreshes the fragment without
                        // assembleActions. The captured flag then inverts visibility: a panel that
                        // was open stays GONE, and a closed one is shown.
                        showInputMoreLayout(0);
                        if (moreViewVisible) {
                            mInputMoreView.setVisibility(GONE);
                        } else {
                            mInputMoreView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.e("Header-+号点击", "onClick: 44444");
                        // Opening the more panel also resets the voice and emoji icons and brings
                        // the text field back.
                        showInputMoreLayout();
                        mCurrentState = STATE_ACTION_INPUT;
                        mAudioInputSwitchButton.setImageResource(R.drawable.action_audio_selector);
                        mEmojiInputButton.setImageResource(R.drawable.icon_operator_emoji);
                        mSendAudioButton.setVisibility(GONE);
                        mTextInput.setVisibility(VISIBLE);
                    }
                }
            } else {
                OperatorInputLayoutClickListener operatorInputLayoutClickListener = ConversationManagerKit.getInstance().getOperatorInputLayoutClickListener();
                if (operatorInputLayoutClickListener != null) {
                    operatorInputLayoutClickListener.onOperatorClick("more");
                }
            }
        } else if (v.getId() == R.id.send_btn) {
            getLockedState();
            if (lockedState) {
                // Sends the trimmed text, then clears the field even when no listener exists.
                // Clearing runs afterTextChanged, which hides the send button again.
                if (mSendEnable) {
                    if (ConversationManagerKit.getInstance().getRequestSendMessageListener() != null) {
                        ConversationManagerKit.getInstance().getRequestSendMessageListener().onRequestSendMessage("text", receiverId, mTextInput.getText().toString().trim());
                    }
                    mTextInput.setText("");
                }
            } else {
                OperatorInputLayoutClickListener operatorInputLayoutClickListener = ConversationManagerKit.getInstance().getOperatorInputLayoutClickListener();
                if (operatorInputLayoutClickListener != null) {
                    operatorInputLayoutClickListener.onOperatorClick("send");
                }
            }
        } else if (v.getId() == R.id.operator_camera) {
            startToSelectPictureAndVideo("camera");
        } else if (v.getId() == R.id.operator_album || v.getId() == R.id.operator_service_album) {
            getLockedState();
            if (lockedState) {
                startToSelectPictureAndVideo("album");
            } else {
                OperatorInputLayoutClickListener operatorInputLayoutClickListener = ConversationManagerKit.getInstance().getOperatorInputLayoutClickListener();
                if (operatorInputLayoutClickListener != null) {
                    operatorInputLayoutClickListener.onOperatorClick("image");
                }
            }
        } else if (v.getId() == R.id.operator_red_envelope) {

        } else if (v.getId() == R.id.operator_gift) {
            // The gift key is forwarded regardless of lock. When locked, the placeholder also
            // appears after 300 ms.
            OperatorInputLayoutClickListener operatorInputLayoutClickListener = ConversationManagerKit.getInstance().getOperatorInputLayoutClickListener();
            if (operatorInputLayoutClickListener != null) {
                operatorInputLayoutClickListener.onOperatorClick("gift_send");
            }
            getLockedState();
            if (lockedState) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInputMoreViewPlaceHolder();
                    }
                }, 300);
            }
        } else if (v.getId() == R.id.operator_audio_call) {
            // A prohibited call ignores the click completely, including the listener.
            if(!isAllowAudioCall) return;
            OperatorInputLayoutClickListener operatorInputLayoutClickListener = ConversationManagerKit.getInstance().getOperatorInputLayoutClickListener();
            if (operatorInputLayoutClickListener != null) {
                operatorInputLayoutClickListener.onOperatorClick("audio_call");
            }
        } else if (v.getId() == R.id.operator_video_call) {
            if(!isAllowVideoCall) return;
            OperatorInputLayoutClickListener operatorInputLayoutClickListener = ConversationManagerKit.getInstance().getOperatorInputLayoutClickListener();
            if (operatorInputLayoutClickListener != null) {
                operatorInputLayoutClickListener.onOperatorClick("video_call");
            }
        }
    }

    /**
     * A stored gender value of 2 always counts as locked. Otherwise the per-target conversation
     * state decides.
     */
    private void getLockedState() {
        if (UserDataSaveUtil.INSTANCE.getGender() == 2) {
            lockedState = true;
        } else {
            lockedState = ConversationDataSaveUtil.INSTANCE.getConversationLockedState(UserDataSaveUtil.INSTANCE.getTargetNo());
        }
    }

    /**
     * Closes the more panel and placeholder, resets both icons, focuses the field and asks the
     * input method to show the keyboard. The handler is told 200 ms later.
     */
    private void showSoftInput() {
        Log.v(TAG, "showSoftInput");
        hideInputMoreLayout();
        hideInputMoreViewPlaceHolder();
        mAudioInputSwitchButton.setImageResource(R.drawable.action_audio_selector);
        mEmojiInputButton.setImageResource(R.drawable.icon_operator_emoji);
        mTextInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mTextInput, 0);
        if (mChatInputHandler != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                }
            }, 200);
        }
    }

    /**
     * Public because other code may need to collapse the bar. Besides hiding the keyboard, it
     * clears focus and hides the placeholder and the more view.
     */
    public void hideSoftInput() {
        Log.i(TAG, "hideSoftInput");
        hideInputMoreViewPlaceHolder();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTextInput.getWindowToken(), 0);
        mTextInput.clearFocus();
        mInputMoreView.setVisibility(View.GONE);
    }

    /**
     * The fragment is created once and reused, but its listener is reinstalled on every show.
     */
    private void showFaceViewGroup() {
        Log.i(TAG, "showFaceViewGroup");
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        if (mFaceFragment == null) {
            mFaceFragment = new FaceFragment();
        }
        hideSoftInput();
        mInputMoreView.setVisibility(View.VISIBLE);
        // hideSoftInput cleared focus, so focus is requested again here. Emoji inserts and deletes
        // rely on the field's selection.
        mTextInput.requestFocus();

        mFaceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // With the cursor at 0 nothing happens. After a ']', it scans back to the nearest
                // '[' and deletes the whole token if FaceManager recognises it. For example, in
                // "hi[ab]" with the cursor at 6, the scan finds '[' at 2, and a recognised "[ab]"
                // is removed to leave "hi". Otherwise one character is deleted.
                final int index = mTextInput.getSelectionStart();
                Editable editable = mTextInput.getText();
                boolean isDeleted = false;
                if (index <= 0) {
                    return;
                }
                if (editable.charAt(index - 1) == ']') {
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            CharSequence charSequence = editable.subSequence(i, index);
                            if (FaceManager.isFaceChar(charSequence.toString())) {
                                editable.delete(i, index);
                                isDeleted = true;
                            }
                            // The scan stops at the first '[' whether or not it matched, so an
                            // unrecognised bracket leads to a single-character delete.
                            break;
                        }
                    }
                }
                if (!isDeleted) {
                    editable.delete(index - 1, index);
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                final int index = mTextInput.getSelectionStart();
                Editable editable = mTextInput.getText();
                // The emoji's filter text is inserted at the cursor, then the whole text is
                // re-rendered with emoji images.
                editable.insert(index, emoji.getFilter());

                FaceManager.handlerEmojiText(mTextInput, editable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int group, Emoji emoji) {
                // Custom faces are sent at once rather than inserted, so mMessageHandler must be
                // set.
                MessageInfo info = MessageInfoUtil.buildCustomFaceMessage(group, emoji.getFilter());
                mMessageHandler.sendMessage(info);
            }
        });

        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved.
        mFragmentManager.beginTransaction().replace(R.id.more_groups, mFaceFragment).commitAllowingStateLoss();
        if (mChatInputHandler != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                }
            }, 100);
        }
    }

    private void showCustomInputMoreFragment() {
        Log.i(TAG, "showCustomInputMoreFragment");
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        // Caller guarantees mMoreInputEvent is a BaseInputFragment; onClick checks that before
        // calling.
        BaseInputFragment inputFragment = ((BaseInputFragment) mMoreInputEvent);

        hideSoftInput();
        mInputMoreView.setVisibility(View.VISIBLE);
        mFragmentManager.beginTransaction().replace(R.id.more_groups, inputFragment).commitAllowingStateLoss();
        if (mChatInputHandler != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                }
            }, 100);
        }
    }

    /**
     * Rebuilds the action list through assembleActions each time, then hides the keyboard and
     * shows the panel.
     */
    private void showInputMoreLayout() {
        Log.i(TAG, "showInputMoreLayout");
        hideInputMoreViewPlaceHolder();
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        if (mInputMoreFragment == null) {
            mInputMoreFragment = new InputMoreFragment();
        }
        assembleActions();
        mInputMoreFragment.setActions(mInputMoreActionList);
        hideSoftInput();
        mInputMoreView.setVisibility(View.VISIBLE);
        mFragmentManager.beginTransaction().replace(R.id.more_groups, mInputMoreFragment).commitAllowingStateLoss();
        if (mChatInputHandler != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                }
            }, 100);
        }
    }

    /**
     * Unlike the no-argument version, this reuses the current action list and leaves keyboard and
     * panel visibility to the caller.
     */
    private void showInputMoreLayout(int type) {
        Log.i(TAG, "showInputMoreLayout");
        hideInputMoreViewPlaceHolder();
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        if (mInputMoreFragment == null) {
            mInputMoreFragment = new InputMoreFragment();
        }
        mInputMoreFragment.setActions(mInputMoreActionList);
        mFragmentManager.beginTransaction().replace(R.id.more_groups, mInputMoreFragment).commitAllowingStateLoss();
        if (mChatInputHandler != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                }
            }, 100);
        }
    }

    private void hideInputMoreLayout() {
        mInputMoreView.setVisibility(View.GONE);
    }

    /**
     * Hides the more layout at once and shows the placeholder 100 ms later. This happens only when
     * both the placeholder and the handler exist.
     */
    private void showInputMoreViewPlaceHolder() {
        hideInputMoreLayout();
        if (viewPlaceholder != null && mChatInputHandler != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPlaceholder.setVisibility(VISIBLE);
                    mChatInputHandler.onInputAreaClick();
                }
            }, 100);
        }
    }

    public void hideInputMoreViewPlaceHolder() {
        if (viewPlaceholder != null) {
            viewPlaceholder.setVisibility(GONE);
        }
    }

    /**
     * Check order is: failed or zero duration gives FAILED, a cancel gesture gives CANCEL, then a
     * minimum length applies. These checks and their early returns run only when a
     * ChatInputHandler is set.
     */
    private void recordComplete(boolean complete) {
        int duration = AudioPlayer.getInstance().getDuration();
        Log.i(TAG, "recordComplete duration:" + duration);
        if (mChatInputHandler != null) {
            if (!complete || duration == 0) {
                Log.e("Header-Audio-Fail", "recordComplete: 录音失败" + " success: " + complete + " duration: " + duration);
                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_FAILED);
                return;
            }
            if (mAudioCancel) {
                Log.e("Header-Audio-Cancel", "recordComplete: 录音失败" + " success: " + complete + " duration: " + duration);
                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_CANCEL);
                return;
            }

            // The minimum depends on the stored gender value: 1 needs at least 1000 and 2 needs at
            // least 5000, in getDuration's units. For example, value 2 with 3000 gives TOO_SHORT.
            // Other values have no minimum.
            if (UserDataSaveUtil.INSTANCE.getGender() == 1 && duration < 1000 || UserDataSaveUtil.INSTANCE.getGender() == 2 && duration < 5000) {
                Log.e("Header-Audio-Short", "recordComplete: 录音失败" + " success: " + complete + " duration: " + duration);
                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_TOO_SHORT);
                return;
            } else {
                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_STOP);
            }
        }

        // Sending needs mMessageHandler set and complete true, although the request itself goes to
        // the RequestSendMessageListener.
        if (mMessageHandler != null && complete) {
            if (ConversationManagerKit.getInstance().getRequestSendMessageListener() != null) {
                String suc = AudioPlayer.getInstance().getPath();
                String endWithString = "mp3";
                // The text after the last dot is replaced with mp3 to name the output, so a path
                // ending in .aac becomes the same path ending in .mp3.
                String s1 = suc.substring(suc.lastIndexOf(".") + 1);
                String mp3 = suc.replace(s1, endWithString);
                // The voice message is requested only from onFinish. A transcoding error or cancel
                // sends nothing; an error shows a toast.
                FFmpegUtil.getInstance().audioTranscoding(AudioPlayer.getInstance().getPath(), mp3, new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("AudioPath", mp3);
                            // duration was read before transcoding started, so the payload carries
                            // the original recording length.
                            jsonObject.put("Duration", duration);
                            ConversationManagerKit.getInstance().getRequestSendMessageListener().onRequestSendMessage("voice", receiverId, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String message) {
                        Log.e(TAG, "audioTranscoding onError: " + message);
                        ToastUtil.toastLongMessage(message);
                    }
                });
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshot of the full text before the edit, used by afterTextChanged.
        mInputContent = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank or whitespace-only text disables sending and hides the button. Any other text
        // enables it.
        if (TextUtils.isEmpty(s.toString().trim())) {
            mSendEnable = false;
            showSendTextButton(GONE);
        } else {
            mSendEnable = true;
            showSendTextButton(VISIBLE);
            // The handler is notified only when the line count actually changes, such as a wrap
            // from 1 to 2 lines, so it can re-layout.
            if (mTextInput.getLineCount() != mLastMsgLineCount) {
                mLastMsgLineCount = mTextInput.getLineCount();
                if (mChatInputHandler != null) {
                    mChatInputHandler.onInputAreaClick();
                }
            }

            // Emoji re-rendering is skipped when the text before and after the edit is the same
            // string.
            if (TextUtils.equals(mInputContent, mTextInput.getText().toString())) {
                return;
            }
            FaceManager.handlerEmojiText(mTextInput, mTextInput.getText().toString(), true);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter){
        // no op
    }

    /**
     * Does nothing when the button is missing. Otherwise it swaps the icon and blocks the audio
     * call click.
     */
    public void setAudioCallProhibit() {
        if (null == mAudioCallButton) {
            return;
        }
        mAudioCallButton.setImageResource(R.drawable.icon_operator_audio_call_prohibt);
        isAllowAudioCall = false;
    }

    /**
     * Sets the flag that makes onClick ignore the video call button.
     */
    public void setVideoCallProhibit() {
        if (null == mVideoCallButton) {
            return;
        }
        mVideoCallButton.setImageResource(R.drawable.icon_operator_video_call);
        isAllowVideoCall = false;
    }

    /**
     * Restores the audio icon and lets onClick forward audio_call again.
     */
    public void setAudioCallAllow() {
        if (null == mAudioCallButton) {
            return;
        }
        mAudioCallButton.setImageResource(R.drawable.icon_operator_audio_call);
        isAllowAudioCall = true;
    }

    /**
     * Lets onClick forward video_call again.
     */
    public void setVideoCallAllow() {
        if (null == mVideoCallButton) {
            return;
        }
        mVideoCallButton.setImageResource(R.drawable.icon_operator_video_call);
        isAllowVideoCall = true;
    }

    /**
     * Hides the operator row and the voice switch, and shows the service album button. That button
     * goes through the same album branch in onClick.
     */
    public void setServiceInputBar() {
        if (null != llInputOperator) {
            llInputOperator.setVisibility(GONE);
        }
        if (null != mAlbumServiceOpenButton) {
            mAlbumServiceOpenButton.setVisibility(VISIBLE);
        }
        if (null != mAudioInputSwitchButton) {
            mAudioInputSwitchButton.setVisibility(GONE);
        }
    }
}
