/*
 * Reuses InvitedToP2pActivity's screen and loading flow for an application that the user sent. It
 * overrides the hooks so the receiver is shown instead of the applier, and so the contact link
 * opens the receiver. It also never offers agree or refuse.
 */
package com.garsavan.spap.ui.verification.Invited;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;

/**
 * A friend application that I sent: whom I asked and how it stands; nothing to deal with.
 */
public class InvitedP2pSenderActivity extends InvitedToP2pActivity {

    public static void start(Context context, VerificationViewModel application) {
        Intent intent = new Intent(context, InvitedP2pSenderActivity.class);
        // The key must match the one the base class's initView reads back.
        intent.putExtra("application", application);
        context.startActivity(intent);
    }

    @Override
    protected void showParty() {
        nameTv.setText(mApplication.receiver.nickname);
        GlideUtil.loadCircleImage(mApplication.receiver.lFace, this, avatarIv, R.drawable.default_head_user);
        mDescTv.setText("你请求添加 " + mApplication.receiver.nickname + " 为好友");
    }

    @Override
    protected void showState() {
        // Hidden for every status, including waiting (10): the sender cannot deal with their own
        // application.
        mDealApplicationLayout.setVisibility(View.GONE);
        stateTv.setText(stateText(mApplication.status));
    }

    @Override
    protected String partyCube() {
        return mApplication.receiver.cube;
    }
}
