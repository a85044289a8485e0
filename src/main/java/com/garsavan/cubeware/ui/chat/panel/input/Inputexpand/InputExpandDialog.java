/*
 * Shows a full-height bottom sheet for editing a chat message in an enlarged input box. The
 * constructor takes the text, reply text and cursor from the caller, and onCreate finds the sheet
 * behaviour, sizes the window below the status bar and builds the views. Each text change updates
 * the send button; in group sessions, typing '@' opens a mention popup that is filtered by what
 * follows the remembered '@' position. Emoticon keys are inserted into the text, stickers are sent
 * at once as messages, and collected files are sent as file messages. Every path that closes the
 * dialog goes through dismiss, which hands the current text and cursor to the DismissListener.
 */
package com.garsavan.cubeware.ui.chat.panel.input.Inputexpand;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.StatusBarUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.listener.SoftKeyBoardListener;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.ui.chat.ChatContainer;
import com.garsavan.cubeware.ui.chat.panel.input.AtPopWindow;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.EmoticonPickerView;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.EmoticonSelectedListener;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.StickerItem;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.widgets.CubeEmoticonEditText;
import com.garsavan.expression.utils.StatUtils;

import cube.service.message.TextMessage;
import cube.utils.log.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click handler and emoticon listener, so the buttons and the picker (through
 * show(InputExpandDialog.this)) call back into this instance.
 */
public class InputExpandDialog extends BottomSheetDialog implements View.OnClickListener, EmoticonSelectedListener {

    private EmoticonPickerView mEmoticonPickerView;
    private View mChatFaceBtn;

    private String mChatId;
    private CubeSessionType mChatType;

    private DismissListener mDismissListener;

    /**
     * Initial text and cursor from the caller. The text must not be null, because initView calls
     * content.length(); the cursor is applied 100 ms after the keyboard is requested.
     */
    private String content;
    private int selection;
    private CubeEmoticonEditText contentEt;
    /**
     * Assigned in onCreate; both sheet callbacks and the touch listener use it and assume it is
     * set.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Active while the edit text is scrolled to its top, so dragging the sheet down can close the
     * dialog. After dismissing, it puts the behaviour back to expanded so it is not left hidden.
     */
    private BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                hideKeyBoard();
                dismiss();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // The slide offset is 1 when expanded, falls to 0 at the collapsed height and goes
            // negative towards hidden. Once the sheet is dragged more than a tenth below expanded,
            // the keyboard is closed.
            if (slideOffset < 0.9f) {
                hideKeyBoard();
            }
        }
    };

    private String replyText;
    private ChatContainer container;

    /**
     * The content view is set here, before onCreate. The chat id and session type are copied from
     * the container and used when sending stickers and files.
     */
    public InputExpandDialog(ChatContainer container, String s, String replyText, int selection) {
        super(container.mChatActivity, R.style.InputPopupDialogStyle);
        setContentView(R.layout.input_expand_content);
        mChatType = container.mSessionType;
        mChatId = container.mChatId;
        this.container = container;
        this.replyText = replyText;
        this.content = s;
        this.selection = selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // design_bottom_sheet is the frame in which the material BottomSheetDialog wraps the
        // content, and it carries the behaviour.
        bottomSheetBehavior = BottomSheetBehavior.from(getDelegate().findViewById(R.id.design_bottom_sheet));
        setBehaviorCallback();
        Window dialogWindow = getWindow();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        // The window fills the screen except the status bar. For example, a 2340 px screen with an
        // 80 px status bar gives 2260 px.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - statusBarHeight);
        // With ADJUST_NOTHING the keyboard neither resizes nor pans the window. Instead, emptyView
        // is sized to the keyboard height to push the content above it. STATE_HIDDEN keeps the
        // keyboard closed until the delayed call opens it.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        initView();
    }

    private void initView() {
        TextView tvReply = (TextView) findViewById(R.id.tv_reply);
        contentEt = (CubeEmoticonEditText) findViewById(R.id.chat_message_et);

        ImageView ivCollapse = (ImageView) findViewById(R.id.iv_collapse);
        emptyView = findViewById(R.id.view_empty);
        RelativeLayout llBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);

        ivCollapse.setOnClickListener(this);
        tvReply.setVisibility(TextUtils.isEmpty(replyText) ? View.GONE : View.VISIBLE);
        tvReply.setText(replyText);

        contentEt.setText(content);
        contentEt.setSelection(content.length());

        btnSend = (Button) findViewById(R.id.chat_send_btn);
        btnSend.setOnClickListener(this);
        // Picks a sheet callback on every touch. At the top of the text, a drag may hide the
        // sheet. Otherwise callback1 keeps it expanded, so scrolling the text is not taken as a
        // sheet drag. Returning false lets the edit text handle the touch as usual.
        contentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (contentEt.canScrollVertically(-1) == false) {
                    bottomSheetBehavior.setBottomSheetCallback(callback);
                } else {
                    bottomSheetBehavior.setBottomSheetCallback(callback1);
                }
                //按下输入框时隐藏表情布局
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideEmoticonLayout();
                }
                return false;
            }
        });

        mChatFaceBtn = findViewById(R.id.chat_face_btn);
        mChatFaceBtn.setOnClickListener(this);
        mEmoticonPickerView = (EmoticonPickerView) findViewById(R.id.emoticon_picker_view);
        mEmoticonPickerView.setHasSticker(true);
        mEmoticonPickerView.hideBottomLayout();

        /**
         * 输入框内容改变监听
         */
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Index of the '@' that opened the popup. It is kept across watcher calls and reset to
            // 0 when that '@' is deleted.
            int atIndex = 0;//@人之前的index

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mentions apply only to group sessions.
                if (container.mSessionType != CubeSessionType.Group) {
                    return;
                }
                String msg = (s.toString());

                //如果@pop打开了
                if (AtPopWindow.isShow()) {
                    //如果是删除调了@字符，直接关闭@窗口
                    if (before != 0 && start <= atIndex) {
                        atIndex = 0;
                        AtPopWindow.dismiss();
                    }
                    //过滤
                    try {
                        AtPopWindow.filter(msg.substring(atIndex + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //return 当@窗口打开了，在按@就不开了
                    return;
                }

                //如果不是单个字符的输入，就不开
                if (count != 1) {
                    return;
                }

                // Skips '@' typed straight after a letter or digit. Text of two characters is
                // matched whole ("a@" matches); longer text checks only its last two characters,
                // so "mail a@" returns, while "hi @" (" @") goes on.
                boolean startWithAt = msg.matches("[a-zA-Z0-9]+@");  //判断@前是否紧跟字母或数字
                //如果@前紧跟字母或数字，就不开
                if (msg.length() >= 3) {
                    startWithAt = msg.substring(msg.length() - 2, msg.length()).matches("[a-zA-Z0-9]+@");
                }

                if (startWithAt) {
                    return;
                }
                // The inserted character is taken out. The pattern matches only if it is '@', and
                // before == 0 rules out replacing existing text.
                String newText = msg.substring(start, start + count);
                // 处理@功能
                Pattern p = Pattern.compile("@+");
                Matcher m = p.matcher(newText);
                if (m.matches() && before == 0) {
                    // Space from the bottom of the edit text to the bottom of the screen, given to
                    // the popup as its offset. For a 2000 px screen, with Y at 300 and height 500,
                    // this is 1200.
                    int dp = (int) ((float) ScreenUtils.getScreenHeight() - contentEt.getY() - contentEt.getHeight());
                    atIndex = start;
                    AtPopWindow.showAtPopWindow(container.mChatActivity, llBottomLayout, dp, container.mChatId, new AtPopWindow.OnAtSelectListener() {
                        @Override
                        public void onAtSelected(String name) {
                            try {
                                //拼接结果
                                StringBuffer sb = new StringBuffer();
                                // The text is rebuilt as everything up to and including the '@'
                                // plus the chosen name, so anything typed after the '@' (the
                                // filter text) is replaced. Text after the cursor is kept.
                                String text = contentEt.getText().toString();
                                // The cursor is never allowed before atIndex + 1, so the '@'
                                // itself is always kept. Example: "hi @al" with atIndex 3, cursor
                                // 6 and name "Alice" gives "hi @Alice" with the new cursor at 9.
                                int cursor = Math.max(contentEt.getSelectionEnd(), atIndex + 1);
                                sb.append(text.substring(0, atIndex + 1));
                                sb.append(name);
                                int newCursor = sb.length();
                                sb.append(text.substring(cursor));
                                contentEt.setText(sb.toString());
                                contentEt.setSelection(newCursor);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Runs after every change, including setText from a mention or emoticon, so the
                // button always follows the current text.
                innercheckSendButtonEnable(text);
            }
        });

        //输入框情况
        String text = contentEt.getText().toString();
        //检查发送按钮是否可用
        innercheckSendButtonEnable(text);
        //键盘监听
        SoftKeyBoardListener.setListener(container.mChatActivity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                InputPanel.keyboardHeight = height;
                if (height > 100) {
                    if (emptyView.getVisibility() != View.VISIBLE) {  //占位视图尚未显示
                        emptyView.setVisibility(View.VISIBLE);
                        setViewHeight(emptyView, height);
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (emptyView.getVisibility() == View.GONE) { //占位视图已隐藏
                    return;
                }
                emptyView.setVisibility(View.GONE);
            }
        });

        // At 100 ms the keyboard is requested and the caller's cursor replaces the end position
        // set earlier. At 350 ms the placeholder is shown at the last stored keyboard height, even
        // if the listener has not fired yet.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(contentEt);
                contentEt.setSelection(selection);
            }
        }, 100);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                emptyView.setVisibility(View.VISIBLE);
                setViewHeight(emptyView, InputPanel.keyboardHeight);

            }
        }, 350);
    }

    /**
     * Skipping the collapsed state makes a hide go straight from expanded to hidden. Hideable must
     * be true for gone() to set STATE_HIDDEN.
     */
    private void setBehaviorCallback() {
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setBottomSheetCallback(callback);
    }

    /**
     * Used while the text can scroll up: any sheet drag is pushed back to expanded, so the dialog
     * stays open.
     */
    private BottomSheetBehavior.BottomSheetCallback callback1 = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            System.out.println("ddddd2" + slideOffset);
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            dismiss();
        } else if (id == R.id.chat_face_btn) {
            toggleEmoticonLayout();
        } else if (id == R.id.iv_collapse) { //缩小输入框
            //发送埋点统计
            StatUtils.onEvent(container.mChatActivity, "A_C_Shrink_input_box", "112聊天详情页-缩小输入框按钮");
            // Only animates the sheet to hidden; any dismissal comes from the sheet callback in
            // use.
            gone();
        } else if (id == R.id.chat_send_btn) {
            dismiss();
            if (mOnSendListener != null) {
                mOnSendListener.onSend();
            }
        }
    }

    private void gone() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    private OnSendListener mOnSendListener;

    public void setOnSendListener(OnSendListener onSendListener) {
        mOnSendListener = onSendListener;
    }

    public interface OnSendListener {
        void onSend();
    }

    public interface DismissListener {
        /**
         * Receives the final text and the selection end, so the caller can restore its own input.
         */
        void onDismiss(String text, int selection);
    }

    @Override
    public void onEmoticonSelected(String key) {
        contentEt.requestFocus();
        Editable mEditable = contentEt.getText();
        // "/DEL" sends a backspace key event, so deletion goes through the edit text's own key
        // handling. Any other key replaces the current selection, and a negative start is clamped
        // to 0.
        if (key.equals("/DEL")) {
            contentEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = contentEt.getSelectionStart();
            int end = contentEt.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(StickerItem item) {
        // The sticker is sent as a text message whose body is "[cube_emoji:<key>]", with headers
        // describing it. The send runs on an IO thread, its result is observed on the main thread,
        // and the dialog is dismissed once the send emits, whether or not it succeeded.
        String content = "[cube_emoji:" + item.getKey() + "]";
        TextMessage message = MessageManager.getInstance()
                .buildTextMessage(mChatType, CubeSpUtil.getCubeUser().getCubeId(), mChatId, content, false);
        message.setHeader("textType", "customemoji");
        message.setHeader("key", item.getKey());
        message.setHeader("packageId", item.getPackgeId());
        message.setHeader("thumbUrl", item.getUrl());
        message.setHeader("url", item.getUrl());
        message.setHeader("emojiCName", item.getName());
        MessageManager.getInstance()
                .sendMessage(container.mChatActivity, message)
                .compose(RxSchedulers.io_main())
                .subscribe(message1 -> {
                    if (message1 != null)
                        LogUtil.i("emoji message : 贴图发送成功");
                    else
                        LogUtil.i("emoji message : 贴图发送失败");
                    dismiss();
                });
    }

    @Override
    public void onCollectSelected(String filePath) {
        // Sends the file directly and leaves the dialog open.
        MessageManager.getInstance().sendFileMessage(container.mChatActivity, mChatType, mChatId, filePath, false);
    }

    /**
     * 消失监听
     */
    @Override
    public void dismiss() {
        // The listener is told first, while contentEt still holds the text. Then the picker is
        // destroyed and the keyboard listener on the activity window is removed before the dialog
        // closes.
        if (mDismissListener != null) {
            mDismissListener.onDismiss(contentEt.getText().toString(), contentEt.getSelectionEnd());
        }
        mEmoticonPickerView.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(container.mChatActivity.getWindow());
        super.dismiss();
    }

    /**
     * 切换表情布局的显示与隐藏
     */
    private void toggleEmoticonLayout() {
        // When the picker opens, the placeholder is hidden, because the keyboard is being closed
        // and the picker takes its place.
        if (mEmoticonPickerView == null || mEmoticonPickerView.getVisibility() == View.GONE) {
            showEmoticonLayout();
            LogUtil.i("zzx_key", "关闭键盘了--------------");
            emptyView.setVisibility(View.GONE);
        } else {
            hideEmoticonLayout();
        }
    }

    /* 显示表情布局 */
    private void showEmoticonLayout() {
        // The keyboard is closed first, and the picker appears 100 ms later.
        hideKeyBoard();
        mEmoticonPickerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEmoticonPickerView.show(InputExpandDialog.this);
                mEmoticonPickerView.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    private void hideEmoticonLayout() {
        if (mEmoticonPickerView != null) {
            // Also clears the face button's selected state.
            mChatFaceBtn.setSelected(false);
            mEmoticonPickerView.setVisibility(View.GONE);
        }
    }

    public void hideKeyBoard() {
        KeyboardUtils.hideSoftInput(contentEt);
    }

    private Button btnSend;

    private void innercheckSendButtonEnable(String input) {
        //如果文本不为空则按钮可用
        if (!TextUtils.isEmpty(input)) {
            btnSend.setEnabled(true);
            btnSend.setTextColor(container.mChatActivity.getResources().getColor(R.color.white));
            btnSend.setBackground(container.mChatActivity.getResources().getDrawable(R.drawable.selector_chat_send_btn));
        } else {
            btnSend.setEnabled(false);
            btnSend.setTextColor(container.mChatActivity.getResources().getColor(R.color.chat_send_btn_disabled));
            btnSend.setBackgroundColor(container.mChatActivity.getResources().getColor(R.color.transparent));
        }
    }

    public static void setLayoutY(View view, int y) {
        // Copies the current margins, sets the top margin to y and the bottom margin to y plus the
        // height, then wraps them as RelativeLayout parameters.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        params.setMargins(params.leftMargin, y, params.rightMargin, y + params.height);
        RelativeLayout.LayoutParams parames = new RelativeLayout.LayoutParams(params);
        view.setLayoutParams(parames);
    }

    private View emptyView;

    /**
     * 设定高度
     */
    public static void setViewHeight(View view, int height) {
        // Assumes the view sits in a RelativeLayout; the cast fails otherwise. Setting the
        // parameters again requests a new layout with the new height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
}
