/*
 * Runs the input area under a chat. A single watcher on the edit text relays every change to
 * registered watchers, may open the @ member popup in group chats, and switches between the send
 * and more buttons. Sending builds a TextMessage with at headers. When a reply is pending, it
 * first looks up the replied message so it can wrap the text in a ReplyMessage, and sends the
 * plain text if that lookup fails. The emoji picker, function grid, soft keyboard and hold-to-talk
 * button are switched against one another by the toggle methods, which tell the container's panel
 * proxy when the panel expands. The muted state set by resetView blocks the reply, mention and
 * recording entry points.
 */
package com.garsavan.cubeware.ui.chat.panel.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.ui.chat.ChatContainer;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.activity.group.AtHelper;
import com.garsavan.cubeware.ui.chat.activity.group.at.AtActivity;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.panel.input.Inputexpand.InputExpandDialog;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.EmoticonPickerView;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.EmoticonSelectedListener;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.StickerItem;
import com.garsavan.cubeware.ui.chat.panel.input.function.BaseFunction;
import com.garsavan.cubeware.ui.chat.panel.messagelist.MessageListPanel;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.widgets.CubeEmoticonEditText;
import com.rensavio.rx.RxSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cube.service.CubeError;
import cube.service.CubeCallback;
import cube.service.message.MessageEntity;
import cube.service.message.ReplyMessage;
import cube.service.message.TextMessage;
import cube.service.message.VoiceClipMessage;

/**
 * The input panel under a chat (views in R.layout.cube_layout_input_panel, included in the chat
 * fragment's layout): the text box with send button, the emoji panel, the function panel (calls,
 * pictures, files, tasks ...), the bar of picture, camera and file entries that the chat screen
 * answers (OnBottomNavigationListener), hold-to-talk voice recording (sent as a voice clip), the bar of the message being replied
 * to, and in group chats the @ member picker. Muted group members get a notice instead of the
 * box.
 */
public class InputPanel implements View.OnClickListener, EmoticonSelectedListener {
    /** pictures picked in the picker for sending; the chat screens clear it once sent */
    public static List<Photo> mImageList = new ArrayList<>();
    /** last known soft keyboard height (px) */
    public static int keyboardHeight = 0;

    /**
     * Recordings shorter than this are deleted instead of sent; stopRecord compares the elapsed
     * milliseconds against it.
     */
    private static final int MIN_RECORD_MS = 1000;

    private final MessageListPanel mMessageListPanel;
    private final String mChatId;
    private final ChatContainer mContainer;
    private final CubeSessionType mSessionType;
    private final Activity mActivity;
    /**
     * Copy of the list given to refreshFuctionList. The grid adapter and item clicks index into it
     * by position, and when it is empty the more button stays hidden.
     */
    private List<BaseFunction> mFunctions = new ArrayList<>();
    private ChatCustomization mChatCustomization;
    private boolean isAnonymous;
    private boolean isMessageSearch;
    private boolean isMuted;
    private OnBottomNavigationListener mOnBottomNavigationListener;
    /**
     * Message the next sent text replies to, or null when no reply bar is shown. sendText takes it
     * into a local and clears it before the lookup answers.
     */
    private CubeMessage mReplyMessage;
    /**
     * Extra watchers fed by the one watcher on the edit text, in the order they were added;
     * addWatcher refuses null and duplicates.
     */
    private final List<TextWatcher> mWatchers = new ArrayList<>();
    /**
     * Set by addAtPop; only then does typing "@" open the member popup.
     */
    private boolean mAtPopEnabled;

    private final LinearLayout mRootLayout;
    private final LinearLayout mInputLl;
    private final LinearLayout mNavigationLl;
    private final TextView mDisabledTv;
    private final LinearLayout mReplyLl;
    private final TextView mReplyTv;
    private final ImageView mVoiceBtn;
    private final CubeEmoticonEditText mMessageEt;
    private final TextView mRecordBtn;
    private final ImageView mFaceBtn;
    private final ImageView mMoreBtn;
    private final ImageView mExpandBtn;
    private final Button mSendBtn;
    private final EmoticonPickerView mEmoticonPickerView;
    private final GridView mFunctionGv;

    /**
     * Non-null only while a recording runs. startRecord releases it on failure and stopRecord
     * releases it at the end, so onPause and onDestroy can test it to stop a recording still
     * going.
     */
    private MediaRecorder mRecorder;
    private File mRecordFile;
    /**
     * Wall-clock start of the recording in milliseconds; the clip length is the time elapsed from
     * here when the finger lifts.
     */
    private long mRecordStart;

    public InputPanel(MessageListPanel messageListPanel, String chatId, ChatContainer container, CubeSessionType sessionType, View rootView, List<BaseFunction> functions) {
        this.mMessageListPanel = messageListPanel;
        this.mChatId = chatId;
        this.mContainer = container;
        this.mSessionType = sessionType;
        // The chat activity serves as context for the keyboard service, resources, the cache
        // folder and sending.
        this.mActivity = container.mChatActivity;

        mRootLayout = rootView.findViewById(R.id.chat_bottom_layout);
        mInputLl = rootView.findViewById(R.id.chat_input_ll);
        mNavigationLl = rootView.findViewById(R.id.chat_navigation_ll);
        mDisabledTv = rootView.findViewById(R.id.chat_disabled_tv);
        mReplyLl = rootView.findViewById(R.id.chat_reply_ll);
        mReplyTv = rootView.findViewById(R.id.chat_reply_tv);
        mVoiceBtn = rootView.findViewById(R.id.chat_voice_btn);
        mMessageEt = rootView.findViewById(R.id.chat_message_et);
        mRecordBtn = rootView.findViewById(R.id.chat_record_btn);
        mFaceBtn = rootView.findViewById(R.id.chat_face_btn);
        mMoreBtn = rootView.findViewById(R.id.chat_more_btn);
        mExpandBtn = rootView.findViewById(R.id.chat_expand_iv);
        mSendBtn = rootView.findViewById(R.id.chat_send_btn);
        mEmoticonPickerView = rootView.findViewById(R.id.emoticon_picker_view);
        mFunctionGv = rootView.findViewById(R.id.chat_function_gv);

        mVoiceBtn.setOnClickListener(this);
        mFaceBtn.setOnClickListener(this);
        mMoreBtn.setOnClickListener(this);
        mExpandBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        rootView.findViewById(R.id.chat_reply_close_iv).setOnClickListener(this);
        // the bottom navigation: picture, camera and file go to the chat screen (OnBottomNavigationListener)
        rootView.findViewById(R.id.chat_picture_btn).setOnClickListener(this);
        rootView.findViewById(R.id.chat_camera_btn).setOnClickListener(this);
        rootView.findViewById(R.id.chat_file_btn).setOnClickListener(this);
        // Touching down in the box closes the emoji and function panels so the keyboard can take
        // their place. Returning false lets the edit text still handle the touch for focus and
        // cursor.
        mMessageEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideEmoticonAndFunction();
                if (mContainer.mPanelProxy != null) {
                    mContainer.mPanelProxy.inputPanelExpanded();
                }
            }
            return false;
        });
        // The only watcher on the edit text. It relays each callback to mWatchers first, then adds
        // the @ handling and the send button update.
        mMessageEt.addTextChangedListener(new TextWatcher() {
            // Position of the "@" that opened the popup, or -1. It is kept across callbacks so
            // later typing can filter the popup by the text after it.
            private int mAtIndex = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                for (TextWatcher w : mWatchers) {
                    w.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (TextWatcher w : mWatchers) {
                    w.onTextChanged(s, start, before, count);
                }
                if (mAtPopEnabled) {
                    handleAt(s.toString(), start, before, count);
                }
            }

            // Example: typing "hi @" inserts one character at start 3 with before 0, so mAtIndex
            // becomes 3 and the popup opens. Typing "an" next filters the popup by "an".
            private void handleAt(String msg, int start, int before, int count) {
                if (AtPopWindow.isShow()) {
                    // A deletion at or before the "@" removes the trigger, so the popup closes and
                    // the index resets.
                    if (before != 0 && start <= mAtIndex) {
                        mAtIndex = -1;
                        AtPopWindow.dismiss();
                        return;
                    }
                    // While the popup is open, the filter is everything from just after the "@" to
                    // the end of the text. The bound check keeps substring in range after the text
                    // got shorter.
                    if (mAtIndex >= 0 && mAtIndex + 1 <= msg.length()) {
                        AtPopWindow.filter(msg.substring(mAtIndex + 1));
                    }
                    return;
                }
                // Only a single inserted character can start a mention; pastes, replacements and
                // deletions are ignored here.
                if (count != 1 || before != 0) {
                    return;
                }
                // an "@" right after a letter or digit (an e-mail address) opens nothing
                if (start > 0 && String.valueOf(msg.charAt(start - 1)).matches("[a-zA-Z0-9]")) {
                    return;
                }
                if (msg.charAt(start) != '@') {
                    return;
                }
                mAtIndex = start;
                // The popup is placed above the panel. fromBottom is the screen height minus the
                // panel's top on screen, e.g. 1920 - 1500 = 420 px.
                int[] loc = new int[2];
                mRootLayout.getLocationOnScreen(loc);
                int fromBottom = mActivity.getResources().getDisplayMetrics().heightPixels - loc[1];
                AtPopWindow.showAtPopWindow(mActivity, mRootLayout, fromBottom, mChatId, tag -> {
                    Editable text = mMessageEt.getText();
                    int end = mMessageEt.getSelectionEnd();
                    // The pick is dropped if the "@" is gone or the cursor sits before it, because
                    // replace would otherwise cut the wrong range.
                    if (mAtIndex < 0 || mAtIndex >= text.length() || end < mAtIndex) {
                        return;
                    }
                    // the "@" and what was typed after it become the tag
                    text.replace(mAtIndex, end, "@" + tag + " ");
                    mAtIndex = -1;
                });
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (TextWatcher w : mWatchers) {
                    w.afterTextChanged(s);
                }
                // Runs after the relayed watchers on every change, so the send and more buttons
                // follow the text, including text set by code.
                updateSendButton();
            }
        });
        // Every touch event is consumed so the button keeps the whole gesture. On ACTION_UP the
        // clip is sent only when the finger lifts at or below the button's top edge (y >= 0 in
        // view coordinates); sliding up off the button cancels it.
        mRecordBtn.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecord();
                    return true;
                case MotionEvent.ACTION_UP:
                    stopRecord(event.getY() >= 0);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    stopRecord(false);
                    return true;
                default:
                    return true;
            }
        });
        mEmoticonPickerView.setHasSticker(true);
        // The bound check keeps a click from indexing past the end of the current function list.
        mFunctionGv.setOnItemClickListener((parent, view, position, id) -> {
            if (position >= 0 && position < mFunctions.size()) {
                mFunctions.get(position).onClick();
            }
        });
        refreshFuctionList(functions);
        updateSendButton();
    }

    // ---------------- set-up ----------------

    public void setOnBottomNavigationListener(OnBottomNavigationListener listener) {
        mOnBottomNavigationListener = listener;
    }

    /**
     * @param anonymous whether messages go out as anonymous (secret chat)
     */
    public void setChatCustomization(ChatCustomization customization, boolean anonymous) {
        mChatCustomization = customization;
        // Anonymous sending comes from either the flag or an Anonymous customization, so that type
        // sends anonymously even with anonymous false.
        isAnonymous = anonymous || (customization != null && customization.typ == ChatCustomization.ChatStatusType.Anonymous);
        boolean limited = customization != null && (customization.typ == ChatCustomization.ChatStatusType.NonRegistration
                || customization.typ == ChatCustomization.ChatStatusType.Anonymous);
        // Non-registered and anonymous chats get no function panel. updateSendButton then applies
        // the same rule together with the text state.
        mMoreBtn.setVisibility(limited || mFunctions.isEmpty() ? View.GONE : View.VISIBLE);
        updateSendButton();
    }

    /**
     * The chat was opened from a search result: the keyboard does not come up by itself.
     */
    public void setIsMessageSearch(boolean isMessageSearch) {
        this.isMessageSearch = isMessageSearch;
    }

    public void refreshFuctionList(List<BaseFunction> functions) {
        // The list is copied so later changes to the caller's list don't reach the grid. Each
        // function is bound to this panel and the container before the adapter is built.
        mFunctions = functions == null ? new ArrayList<BaseFunction>() : new ArrayList<>(functions);
        for (BaseFunction function : mFunctions) {
            function.setContainer(mContainer);
            function.setInputPanel(this);
        }
        mFunctionGv.setAdapter(new FunctionAdapter());
        updateSendButton();
    }

    /**
     * Group chats: typing "@" opens the member picker.
     */
    public void addAtPop() {
        mAtPopEnabled = true;
    }

    public void addWatcher(TextWatcher watcher) {
        if (watcher != null && !mWatchers.contains(watcher)) {
            mWatchers.add(watcher);
        }
    }

    public void removeWatcher(TextWatcher watcher) {
        mWatchers.remove(watcher);
    }

    public void setVisibility(int visibility) {
        mRootLayout.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            // Hiding the panel also folds its sub-panels, the @ popup and the keyboard, so nothing
            // stays open under a hidden panel.
            hideAllLayout(true);
        }
    }

    /**
     * Group state: when the group is muted (isDisabled 1) everyone but the owner (role 2) and the
     * managers (role 1) sees a notice instead of the input.
     */
    public void resetView(int isDisabled, int role) {
        // Example: isDisabled 1 with role 0 mutes the member. Role 1 or 2, or isDisabled 0, leaves
        // the input in place.
        isMuted = isDisabled == 1 && role != 1 && role != 2;
        mInputLl.setVisibility(isMuted ? View.GONE : View.VISIBLE);
        mNavigationLl.setVisibility(isMuted ? View.GONE : View.VISIBLE);
        mDisabledTv.setVisibility(isMuted ? View.VISIBLE : View.GONE);
        // A muted member also loses any open panel, the keyboard and a pending reply.
        if (isMuted) {
            hideAllLayout(true);
            clearReply();
        }
    }

    // ---------------- lifecycle ----------------

    public void onResume() {
    }

    public void onPause() {
        // The keyboard is closed when the screen pauses. A recording still running is cancelled:
        // stopRecord(false) deletes its file instead of sending it.
        hideKeyboard();
        if (mRecorder != null) {
            stopRecord(false);
        }
    }

    public void onDestroy() {
        // The @ popup is dismissed here as well. The watchers are dropped so the registered ones
        // are not kept after the screen ends.
        AtPopWindow.dismiss();
        mEmoticonPickerView.onDestroy();
        if (mRecorder != null) {
            stopRecord(false);
        }
        mWatchers.clear();
    }

    /**
     * Results of the @ member screen (AtActivity): the tags are put in at the cursor.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result that carries AT_TYPE is used; other results, such as a cancelled pick,
        // insert nothing.
        if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra(AtActivity.AT_TYPE)) {
            return;
        }
        int type = data.getIntExtra(AtActivity.AT_TYPE, 0);
        StringBuilder sb = new StringBuilder();
        // Choosing all members gives one tag and a member pick gives one tag per member, each
        // followed by a space. Any other type leaves sb empty, and insertText ignores empty text.
        if (type == AtActivity.TYPE_AT_ALL) {
            String tag = data.getStringExtra(AtActivity.AT_GROUP_DATA);
            if (tag != null) {
                sb.append(tag).append(' ');
            }
        } else if (type == AtActivity.TYPE_AT_MEMBER) {
            ArrayList<String> tags = data.getStringArrayListExtra(AtActivity.AT_MEMBER_DATA);
            if (tags != null) {
                for (String tag : tags) {
                    sb.append(tag).append(' ');
                }
            }
        }
        insertText(sb.toString());
    }

    // ---------------- text ----------------

    private void insertText(String text) {
        // Empty text is ignored.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Editable editable = mMessageEt.getText();
        // Selection ends are -1 when there is no selection, so they are clamped to 0. They are
        // also ordered, so a backwards selection is replaced as well. With no range selected, the
        // text goes in at the cursor.
        int start = Math.max(0, mMessageEt.getSelectionStart());
        int end = Math.max(0, mMessageEt.getSelectionEnd());
        editable.replace(Math.min(start, end), Math.max(start, end), text);
        mMessageEt.requestFocus();
    }

    /**
     * A long press on a member's head: mentions the member (name is an at tag or a plain name).
     */
    public void longClickAtMember(String name) {
        if (TextUtils.isEmpty(name) || isMuted) {
            return;
        }
        // Example: "Ann" becomes "@Ann ", and "@Ann" also becomes "@Ann " before insertion at the
        // cursor.
        insertText((name.startsWith("@") ? name : "@" + name) + " ");
        showKeyboard();
    }

    private void updateSendButton() {
        // Whitespace-only text counts as empty, so the send button shows only for real content and
        // the more button takes its place otherwise.
        boolean hasText = !TextUtils.isEmpty(mMessageEt.getText().toString().trim());
        mSendBtn.setVisibility(hasText ? View.VISIBLE : View.GONE);
        // Same rule as in setChatCustomization: functions must exist, and the chat must not be
        // non-registered or anonymous.
        boolean moreAllowed = !mFunctions.isEmpty() && !(mChatCustomization != null
                && (mChatCustomization.typ == ChatCustomization.ChatStatusType.NonRegistration
                || mChatCustomization.typ == ChatCustomization.ChatStatusType.Anonymous));
        mMoreBtn.setVisibility(!hasText && moreAllowed ? View.VISIBLE : View.GONE);
    }

    private void sendText() {
        // The untrimmed text is sent; trim only decides whether there is anything to send.
        final String content = mMessageEt.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        String myId = CubeSpUtil.getCubeUser().getCubeId();
        final TextMessage textMessage = MessageManager.getInstance().buildTextMessage(mSessionType, myId, mChatId, content, isAnonymous);
        // Mentions found in the content go into headers. atList holds the mentioned ids joined by
        // commas, and atAll is "true" when AtHelper finds a mention of everyone.
        List<String> atIds = AtHelper.getAtCubeIds(content);
        if (!atIds.isEmpty()) {
            textMessage.setHeader("atList", TextUtils.join(",", atIds));
        }
        if (AtHelper.isAtAll(content)) {
            textMessage.setHeader("atAll", "true");
        }
        // The box and the reply bar are cleared before sending. The reply is kept in a local
        // because the lookup answers later, when mReplyMessage may already belong to a new reply.
        mMessageEt.setText("");
        final CubeMessage reply = mReplyMessage;
        clearReply();
        if (reply == null) {
            send(textMessage);
            return;
        }
        // The replied message is looked up by its serial number. When it is missing or the lookup
        // fails, the text still goes out without the reply wrapper.
        MessageManager.getInstance().queryMessageEntity(reply.getMessageSN(), new CubeCallback<MessageEntity>() {
            @Override
            public void onSucceed(MessageEntity source) {
                if (source == null) {
                    send(textMessage);
                    return;
                }
                ReplyMessage replyMessage = new ReplyMessage(source, textMessage, mChatId, myId);
                // The reply carries the session type as a header, as its numeric type in text
                // form.
                replyMessage.setHeader("sessionType", String.valueOf(mSessionType.getType()));
                send(replyMessage);
            }

            @Override
            public void onFailed(CubeError cubeError) {
                send(textMessage);
            }
        });
    }

    private void send(MessageEntity message) {
        // Sending runs on the io scheduler and the result comes back on the main thread. A sent
        // message is passed to the panel proxy; an error shows the failure toast.
        MessageManager.getInstance().sendMessage(mActivity, message)
                .compose(RxSchedulers.<CubeMessage>io_main())
                .subscribe(cubeMessage -> {
                    if (cubeMessage != null && mContainer.mPanelProxy != null) {
                        mContainer.mPanelProxy.onMessageSend(cubeMessage);
                    }
                }, throwable -> ToastUtil.showToast(R.string.send_msg_fail));
    }

    // ---------------- reply ----------------

    /**
     * Shows the bar of the message the next text replies to.
     */
    public void onReplyMessage(CubeMessage message) {
        // Ignored when muted, since the input is hidden then.
        if (message == null || isMuted) {
            return;
        }
        mReplyMessage = message;
        String summary = message.getMessageSummary();
        // A null summary shows as empty text. At tags in the summary are replaced for display.
        mReplyTv.setText(AtHelper.replaceAtTag(mActivity, summary == null ? "" : summary));
        mReplyLl.setVisibility(View.VISIBLE);
        showKeyboard();
    }

    private void clearReply() {
        mReplyMessage = null;
        mReplyLl.setVisibility(View.GONE);
    }

    // ---------------- panels ----------------

    @Override
    public void onClick(View v) {
        // The picture, camera and file clicks do nothing until a bottom navigation listener is
        // set. The picture entry hands over the shared static mImageList.
        int id = v.getId();
        if (id == R.id.chat_send_btn) {
            sendText();
        } else if (id == R.id.chat_face_btn) {
            toggleEmoticon();
        } else if (id == R.id.chat_more_btn) {
            toggleFunction();
        } else if (id == R.id.chat_voice_btn) {
            // The voice button toggles the mode: it goes back to text when the hold-to-talk button
            // is showing, otherwise it opens recording.
            if (mRecordBtn.getVisibility() == View.VISIBLE) {
                showTextInput();
            } else {
                openRecord();
            }
        } else if (id == R.id.chat_expand_iv) {
            openExpandDialog();
        } else if (id == R.id.chat_reply_close_iv) {
            clearReply();
        } else if (mOnBottomNavigationListener != null && id == R.id.chat_picture_btn) {
            mOnBottomNavigationListener.onSendImageListener(mImageList);
        } else if (mOnBottomNavigationListener != null && id == R.id.chat_camera_btn) {
            mOnBottomNavigationListener.onCameraListener();
        } else if (mOnBottomNavigationListener != null && id == R.id.chat_file_btn) {
            mOnBottomNavigationListener.onSendFileListener();
        }
    }

    /**
     * The expanded dialog starts with the current text, the reply bar's text (null without a
     * reply) and the cursor. On dismiss, its text and cursor are written back, with the cursor
     * clamped into the new text, e.g. selection 50 on 20 characters becomes 20. Its send button
     * calls sendText, which reads what this box holds at that moment.
     */
    private void openExpandDialog() {
        hideAllLayout(true);
        String text = mMessageEt.getText().toString();
        String replyText = mReplyMessage == null ? null : mReplyTv.getText().toString();
        InputExpandDialog dialog = new InputExpandDialog(mContainer, text, replyText, Math.max(0, mMessageEt.getSelectionEnd()));
        dialog.setDismissListener((content, selection) -> {
            mMessageEt.setText(content);
            mMessageEt.setSelection(Math.min(Math.max(0, selection), mMessageEt.getText().length()));
        });
        dialog.setOnSendListener(this::sendText);
        dialog.show();
    }

    /**
     * A second press closes the picker and brings the keyboard back. The first press switches to
     * text mode and hides the keyboard and function grid before showing the picker with this panel
     * as its listener.
     */
    private void toggleEmoticon() {
        if (mEmoticonPickerView.getVisibility() == View.VISIBLE) {
            mEmoticonPickerView.setVisibility(View.GONE);
            showKeyboard();
            return;
        }
        showTextInput();
        hideKeyboard();
        mFunctionGv.setVisibility(View.GONE);
        mEmoticonPickerView.show(this);
        mEmoticonPickerView.setVisibility(View.VISIBLE);
        mFaceBtn.setSelected(true);
        expanded();
    }

    /**
     * Closing the grid does not bring the keyboard back, unlike closing the emoji picker.
     */
    private void toggleFunction() {
        if (mFunctionGv.getVisibility() == View.VISIBLE) {
            mFunctionGv.setVisibility(View.GONE);
            return;
        }
        hideKeyboard();
        mEmoticonPickerView.setVisibility(View.GONE);
        mFaceBtn.setSelected(false);
        mFunctionGv.setVisibility(View.VISIBLE);
        expanded();
    }

    private void expanded() {
        if (mContainer.mPanelProxy != null) {
            mContainer.mPanelProxy.inputPanelExpanded();
        }
    }

    private void hideEmoticonAndFunction() {
        mEmoticonPickerView.setVisibility(View.GONE);
        mFaceBtn.setSelected(false);
        mFunctionGv.setVisibility(View.GONE);
    }

    /**
     * Folds the emoji and function panels away and, with hideKeyboard, the keyboard.
     */
    public void hideAllLayout(boolean hideKeyboard) {
        hideEmoticonAndFunction();
        AtPopWindow.dismiss();
        if (hideKeyboard) {
            hideKeyboard();
        }
    }

    /**
     * Folds the panel; true when something was open (a back press is then used up).
     *
     * @param immediately also hide the keyboard
     */
    public boolean collapse(boolean immediately) {
        // The open state is read before hideAllLayout changes it, so the return value describes
        // the panels as they were.
        boolean open = mEmoticonPickerView.getVisibility() == View.VISIBLE || mFunctionGv.getVisibility() == View.VISIBLE;
        hideAllLayout(immediately);
        return open;
    }

    private void showTextInput() {
        mRecordBtn.setVisibility(View.GONE);
        mMessageEt.setVisibility(View.VISIBLE);
        mVoiceBtn.setSelected(false);
    }

    private void showKeyboard() {
        // When the search flag is set and the box has no focus, the flag is cleared. The box is
        // then focused and the keyboard requested in every case.
        if (isMessageSearch && !mMessageEt.hasFocus()) {
            isMessageSearch = false;
        }
        mMessageEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard as an implicit request, not a forced one.
            imm.showSoftInput(mMessageEt, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes through the edit text's window token, so it works when the box has lost
            // focus.
            imm.hideSoftInputFromWindow(mMessageEt.getWindowToken(), 0);
        }
    }

    // ---------------- voice ----------------

    /**
     * Switches the input to hold-to-talk.
     */
    public void openRecord() {
        // Recording cannot be opened while muted.
        if (isMuted) {
            return;
        }
        hideAllLayout(true);
        mMessageEt.setVisibility(View.GONE);
        mRecordBtn.setVisibility(View.VISIBLE);
        mVoiceBtn.setSelected(true);
    }

    private void startRecord() {
        try {
            // Each recording gets a new file in the cache's voice folder, named by the start time
            // in milliseconds. If the folder can't be made, nothing starts and mRecorder stays
            // null, so the matching stopRecord only resets the label.
            File dir = new File(mActivity.getCacheDir(), "voice");
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            mRecordFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start. A call out of order throws.
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mRecordFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mRecordStart = System.currentTimeMillis();
            mRecordBtn.setText(R.string.release_to_send);
        } catch (Exception e) {
            // Any failure, such as a missing microphone permission, releases the recorder and
            // shows the permission toast.
            releaseRecorder();
            ToastUtil.showToast(R.string.request_camera_audio_permission);
        }
    }

    /**
     * @param send false when the finger slid off the button (cancel)
     */
    private void stopRecord(boolean send) {
        // The label goes back to hold-to-talk even when nothing was recording.
        mRecordBtn.setText(R.string.hold_to_talk);
        if (mRecorder == null) {
            return;
        }
        long length = System.currentTimeMillis() - mRecordStart;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, e.g.
            // after a very short press. The clip is then dropped rather than sent.
            mRecorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        releaseRecorder();
        // On a cancel, the file is deleted and nothing is sent.
        if (!send || mRecordFile == null) {
            deleteRecordFile();
            return;
        }
        // Example: released after 800 ms, the file is deleted and the too-short toast shown.
        // Released after 2500 ms, it is sent with duration 2.
        if (length < MIN_RECORD_MS) {
            deleteRecordFile();
            ToastUtil.showToast(R.string.record_too_short);
            return;
        }
        // a voice clip (not a plain file) with its length in seconds
        VoiceClipMessage voice = new VoiceClipMessage(mRecordFile);
        // Integer division drops partial seconds, so 1999 ms gives 1.
        voice.setDuration((int) (length / 1000));
        // The result of the send is not used; only an error shows the failure toast.
        MessageManager.getInstance().sendMessage(mActivity, MessageManager.getInstance().buildVoiceMessage(mActivity,
                mSessionType, CubeSpUtil.getCubeUser().getCubeId(), mChatId, voice, isAnonymous))
                .compose(RxSchedulers.<CubeMessage>io_main())
                .subscribe(cubeMessage -> {
                }, throwable -> ToastUtil.showToast(R.string.send_msg_fail));
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            // The recorder is set to null after release, so the null checks in stopRecord, onPause
            // and onDestroy see that no recording is left.
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void deleteRecordFile() {
        if (mRecordFile != null && mRecordFile.exists()) {
            mRecordFile.delete();
        }
        // The field is reset even when the file is already gone, so a later delete can't reach a
        // previous clip.
        mRecordFile = null;
    }

    // ---------------- emoji ----------------

    @Override
    public void onEmoticonSelected(String key) {
        // The picker's delete key sends a KEYCODE_DEL key down to the box, so it erases as the
        // keyboard's backspace would. Any other key is inserted at the cursor.
        if ("/DEL".equals(key)) {
            mMessageEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            insertText(key);
        }
    }

    @Override
    public void onStickerSelected(StickerItem item) {
        // A sticker is sent at once, without touching the box. The message is a text message whose
        // body wraps the sticker key in a cube_emoji tag, and its headers carry the key, package,
        // URL (as both thumb and full) and name.
        String content = "[cube_emoji:" + item.getKey() + "]";
        TextMessage message = MessageManager.getInstance()
                .buildTextMessage(mSessionType, CubeSpUtil.getCubeUser().getCubeId(), mChatId, content, isAnonymous);
        message.setHeader("textType", "customemoji");
        message.setHeader("key", item.getKey());
        message.setHeader("packageId", item.getPackgeId());
        message.setHeader("thumbUrl", item.getUrl());
        message.setHeader("url", item.getUrl());
        message.setHeader("emojiCName", item.getName());
        send(message);
    }

    @Override
    public void onCollectSelected(String filePath) {
        // A collected item is sent as a file message from its path, with the same session and
        // anonymous setting as text.
        MessageManager.getInstance().sendFileMessage(mActivity, mSessionType, mChatId, filePath, isAnonymous);
    }

    /**
     * The tiles of the function panel.
     */
    private class FunctionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mFunctions.size();
        }

        @Override
        public Object getItem(int position) {
            return mFunctions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused and every property is set again below, so no icon or
            // title stays from another position.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            BaseFunction function = mFunctions.get(position);
            tv.setGravity(android.view.Gravity.CENTER);
            tv.setTextSize(12);
            tv.setPadding(0, 16, 0, 16);
            tv.setCompoundDrawablePadding(8);
            // The function's icon sits above its title.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, function.getIconResId(), 0, 0);
            tv.setText(function.getTitleResId());
            return tv;
        }
    }

    /**
     * What the chat screen does for the picture, camera, file and voice entries.
     */
    public interface OnBottomNavigationListener {
        void onSendRecordAudioListener();

        void onCameraListener();

        void onSendFileListener();

        void onSendImageListener(List<Photo> selectPhotos);
    }
}
