/*
 * Shows the one-to-one chat settings for the chat id passed in, and turns user actions into
 * presenter calls whose results come back through the Contract.View callbacks. initData asks the
 * presenter for the contact, the top flag and, for friends only, the blacklist state; each answer
 * moves its switch through setSwitch. The mSettingSwitch flag separates switch changes made by
 * code from those made by the user, so only user changes send requests. Clearing the history calls
 * the server first, then clears the local message store and refreshes the recent session list.
 */
package com.garsavan.spap.ui.message.chat.p2p.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.widget.switchbutton.SwitchButton;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.message.chat.history.searchchatways.SearchChatWaysActivity;
import com.garsavan.spap.ui.message.chat.queryfile.query.QueryMessageFileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat details: the contact, chat on top, do-not-disturb, blacklist (friends only), the chat history
 * search, the chat's files and clearing the chat history.
 */
public class P2PChatDetailActivity extends BaseActivity<P2PChatDetailPresenter> implements P2PChatDetailContract.View {

    private String mChatId;
    /**
     * Defaults to true when the extra is missing; it decides whether the blacklist row is shown
     * and whether its state is queried.
     */
    private boolean mIsFriend;
    /** The contact's uid, which the do-not-disturb request names. */
    private long mUid;
    private ImageView mAvatarIv;
    private TextView mNameTv;
    private SwitchButton mTopSb;
    private SwitchButton mNoDisturbSb;
    private SwitchButton mForbiddenSb;
    /** Set while a switch is moved by the code, so that its listener does not send the change back. */
    private boolean mSettingSwitch;

    /**
     * chatId serves both as the session id for history and files and as the contact id passed to
     * the presenter and to ContactDetailActivity.
     */
    public static void start(Context context, String chatId, boolean isP2P, boolean isFriend) {
        Intent intent = new Intent(context, P2PChatDetailActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("isP2P", isP2P);
        intent.putExtra("isFriend", isFriend);
        context.startActivity(intent);
    }

    @Override
    protected P2PChatDetailPresenter createPresenter() {
        return new P2PChatDetailPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p2p_chat_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mChatId = getIntent().getStringExtra("chatId");
        mIsFriend = getIntent().getBooleanExtra("isFriend", true);
        mAvatarIv = findViewById(R.id.p2p_detail_avatar_iv);
        mNameTv = findViewById(R.id.p2p_detail_name_tv);
        mTopSb = findViewById(R.id.p2p_detail_top_sb);
        mNoDisturbSb = findViewById(R.id.p2p_detail_no_disturb_sb);
        mForbiddenSb = findViewById(R.id.p2p_detail_forbidden_sb);
        // For non-friends the blacklist row is hidden, and initData skips the blacklist query to
        // match.
        findViewById(R.id.p2p_detail_forbidden_ll).setVisibility(mIsFriend ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.p2p_detail_back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.p2p_detail_user_ll).setOnClickListener(v -> ContactDetailActivity.start(this, mChatId));
        //查找聊天记录
        findViewById(R.id.p2p_detail_history_tv).setOnClickListener(v -> SearchChatWaysActivity.start(this, mChatId,
                mNameTv.getText().toString(), mIsFriend, CubeSessionType.P2P.getType()));
        //聊天文件
        findViewById(R.id.p2p_detail_files_tv).setOnClickListener(v -> QueryMessageFileActivity.start(this, mChatId,
                CubeSessionType.P2P.getType()));
        findViewById(R.id.p2p_detail_clear_tv).setOnClickListener(v -> showClearChatHistory());
        // The guard lets setSwitch show a queried value without sending that same value back as an
        // update.
        mTopSb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!mSettingSwitch) {
                mPresenter.updateIsTop(mChatId, isChecked);
            }
        });
        mNoDisturbSb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!mSettingSwitch) {
                // Passes the contact's uid narrowed to int and the negated checked state. mUid
                // stays 0 until queryUserDetailSucceed sets it.
                mPresenter.updateP2PNotification((int) mUid, !isChecked);
            }
        });
        mForbiddenSb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Same guard as the other switches: a code-driven change returns here.
            if (mSettingSwitch) {
                return;
            }
            // The switch is not set again here; the add or delete success and failure callbacks
            // set its final state.
            if (isChecked) {
                mPresenter.addToForbidden(mChatId);
            } else {
                mPresenter.deleteFromForbidden(mChatId);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Each answer only touches its own views, so the three callbacks do not depend on one
        // another.
        mPresenter.queryUserDetail(mChatId);
        mPresenter.queryIsTop(mChatId);
        if (mIsFriend) {
            mPresenter.queryIsForbidden(mChatId);
        }
    }

    /**
     * The flag is raised around setChecked, so the switch listeners see it while the switch
     * changes and skip their requests.
     */
    private void setSwitch(SwitchButton button, boolean checked) {
        mSettingSwitch = true;
        button.setChecked(checked);
        mSettingSwitch = false;
    }

    /**
     * Builds a two-item bottom dialog: item 0 is a caption and item 1, drawn in red, is the clear
     * action. Only position 1 triggers a request.
     */
    private void showClearChatHistory() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.clear_chat_history_text));
        items.add(getString(R.string.confirm_clear_all_chat_history));
        BottomPopupDialog dialog = new BottomPopupDialog(this, items);
        dialog.showCancelBtn(true);
        dialog.setRedPosition(1);
        dialog.show();
        dialog.setOnItemClickListener((parentView, position) -> {
            if (position == 1) {
                // The server is called first. Local messages are deleted and the session row is
                // refreshed only when the call delivers a value, so a failed call leaves local
                // history in place.
                ApiFactory.getInstance().clearMessage(mChatId).compose(RxSchedulers.io_main())
                        .subscribe(new OnNextSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                MessageManager.getInstance().deleteMessagesBySessionId(mChatId, CubeSessionType.P2P);
                                ToastUtil.showToast(getString(R.string.cleared));
                                RecentSessionDataCenter.getInstance().refreshSingle(mChatId);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtil.showToast("删除失败");
                            }
                        });
                // The dialog closes right after the request starts; it does not wait for the
                // answer.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void queryUserDetailSucceed(UserDBModel user) {
        if (user == null) {
            return;
        }
        // Kept for the do-not-disturb request, which names the contact by this uid.
        mUid = user.realmGet$uid();
        String remark = user.realmGet$remark();
        // The remark takes precedence over the nickname; a null or empty remark falls back. For
        // example, remark "" with nickname "nick" shows "nick".
        mNameTv.setText(remark == null || remark.isEmpty() ? user.realmGet$nickname() : remark);
        GlideUtil.loadCircleImage(user.realmGet$face(), this, mAvatarIv, R.drawable.default_head_user);
    }

    @Override
    public void showTips(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void queryIsTopSucceed(Boolean isTop) {
        // A null answer counts as not on top.
        setSwitch(mTopSb, isTop != null && isTop);
    }

    @Override
    public void updateNofitication() {
        ToastUtil.showToast(this, getString(R.string.set_success));
    }

    @Override
    public void queryIsForbiddenSuccess(ForbiddenDbModel model) {
        // A found model means the contact is blacklisted; null means not.
        setSwitch(mForbiddenSb, model != null);
    }

    @Override
    public void addToForbiddenSuccess() {
        setSwitch(mForbiddenSb, true);
    }

    @Override
    public void addToForbiddenFailed(int code, String msg) {
        // The user had turned the switch on, so a failed add turns it back off and shows the
        // server's message.
        setSwitch(mForbiddenSb, false);
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void deleteFromForbiddenSuccess() {
        setSwitch(mForbiddenSb, false);
    }

    @Override
    public void deleteFromForbiddenFailed(int code, String msg) {
        // The user had turned the switch off, so a failed removal turns it back on.
        setSwitch(mForbiddenSb, true);
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onClick(View v) {
    }
}
