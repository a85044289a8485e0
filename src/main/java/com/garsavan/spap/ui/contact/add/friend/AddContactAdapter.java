/*
 * Binds one suggested user per row: avatar, nickname, a line counting mutual friends and marking
 * colleagues, and an add button that opens the friend verification screen for that user.
 */
package com.garsavan.spap.ui.contact.add.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.response.KnowData;
import com.garsavan.spap.ui.contact.add.verify.SendVerifyActivity;

import java.util.List;

public class AddContactAdapter extends BaseRecyclerViewAdapter<KnowData.UserSummaryKnows, BaseRecyclerViewHolder> {


    private Context activity;

    public AddContactAdapter(int layoutResId, List<KnowData.UserSummaryKnows> data,Context context) {
        super(layoutResId, data);
        activity = context;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, KnowData.UserSummaryKnows data, int position) {
       ImageView headIv=holder.getView(R.id.contact_head_iv);
        TextView nameTv=holder.getView(R.id.contacts_name_tv);
        TextView descTv=holder.getView(R.id.des_tv);
        TextView colleagueTv=holder.getView(R.id.colleague_tv);
        TextView addBtn=holder.getView(R.id.add_btn);
        GlideUtil.loadCircleImage(data.face,mContext,headIv,R.drawable.default_head_user);
        if(!TextUtils.isEmpty(data.nickname)){
            nameTv.setText(data.nickname);
        }

        // For example friendCount 3 with colleague true reads 3位共同好友、同事, and friendCount 3 alone
        // reads 3位共同好友; a count of 0 or less reads 同事 whatever the colleague flag.
        if(data.friendCount>0){
            descTv.setText(data.friendCount+"位共同好友");
            if(data.colleague)
                descTv.setText(data.friendCount+"位共同好友、同事");
        }else{
            descTv.setText("同事");
        }
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts verification with this row's uid, using the context given to the
                // constructor to launch it.
                SendVerifyActivity.start(activity,data.uid,1,null);
            }
        });

    }
}
