/*
 * Shows an assistant landing screen whose send-message button opens a one-to-one chat through the
 * shared CubeUI instance. start() is the entry point, and onCancel simply finishes the activity.
 */
package com.garsavan.spap.ui.contact.spap;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.ui.message.chat.p2p.P2PChatCustomization;

public class SpapAssistantActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SpapAssistantActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_spap_assistant;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, because this screen loads no data of its own and only wires one
        // click.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView sendMessageTv = (TextView) findViewById(R.id.send_message_tv);
        sendMessageTv.setOnClickListener(v -> {
            // The chat customization is installed on the shared CubeUI instance before each chat
            // starts, so it is in place when the chat screen opens. The chat targets a fixed peer
            // id and display name, and passes -1L as the last argument.
            CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());
            CubeUI.getInstance().startP2PChat(mContext, "10001", "司派助手", -1L);
        });
    }

    public void onCancel(View view) {
        finish();
    }

}
