/*
 * Binds one verification row (a friend request, group application, group invitation, dissolution
 * or removal) into a recycled item view. For each row, convert first decides whether the current
 * user is the applier (isSelfApply), the receiver, or neither (isMaster). It then calls dealBtn to
 * set the agree button and hint from status and fills the name, content, action and addition texts
 * and the avatar according to type and status. A click on the agree button passes the bound
 * verification and its position to VerificationActivity.agreeAddApplication. getStatus gives the
 * same button-visibility answer without a view.
 */
package com.garsavan.spap.ui.verification.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.verification.VerificationActivity;

import java.util.List;

/**
 * 验证adapter
 */
public class VerificationAdapter extends BaseRecyclerViewAdapter<VerificationViewModel, BaseRecyclerViewHolder> {

    /**
     * Recomputed at the start of every convert call. dealBtn reads it, so it always
     * holds the value for the most recently bound row.
     */
    private boolean isMaster;
    /**
     * Holds the last bound row's addition, turned into "" when null or empty; only convert reads
     * it.
     */
    private String addition;         //附加消息
    /**
     * Receives agree-button clicks; the click listener does nothing while it is null.
     */
    private VerificationActivity activity;
    /**
     * Read once, when the adapter is created; the type 4 branch reads UserSP again at bind time
     * instead.
     */
    private long myId = UserSP.getInstance().getUserID();

    public VerificationAdapter(int layoutId, List<VerificationViewModel> dataList, VerificationActivity activity) {
        super(layoutId, dataList);
        this.activity = activity;
    }

    /**
     * Called for every bind of a recycled holder, so each branch sets visibility explicitly rather
     * than relying on the layout's defaults.
     */
    @Override
    protected void convert(final BaseRecyclerViewHolder helper, final VerificationViewModel verification, final int position) {
        ImageView headImageView = helper.getView(R.id.friend_head_iv);
        TextView nameTv = helper.getView(R.id.friend_name_tv);
        TextView contentTv = helper.getView(R.id.content_tv);
        TextView actionTv = helper.getView(R.id.action_tv);
        TextView additionTv = helper.getView(R.id.addition_or_invite_msg_tv);
        TextView agreeBtn = helper.getView(R.id.agree_btn);
        TextView hintTv = helper.getView(R.id.hint_tv);

        // True when the current user made the application or sent the invitation.
        boolean isSelfApply = Boolean.valueOf(verification.applier.uid == myId);
        // isMaster is true only when the current user is neither applier nor receiver. For
        // example, with applier 5, receiver 7 and myId 9, isSelfApply is false, the receiver check
        // fails, and isMaster is true.
        isMaster = isSelfApply? false : (verification.receiver.uid == myId? false : true) ;

        // Must run after isMaster is set, because dealBtn's status 21 case reads that field.
        dealBtn(verification, agreeBtn, hintTv);

        // Normalising to "" keeps "null" out of the "附加消息: " text built below.
        addition = (verification.addition == null || verification.addition.isEmpty()) ? "" : verification.addition;
        // Holds the applier's nickname; it is shown whenever the current user is not the applier.
        String myName = (verification.applier.nickname);
        // Both views are made visible again because type 3, type 4 and the type 2 status 32 branch
        // hide contentTv on earlier binds of the same holder.
        contentTv.setVisibility(View.VISIBLE);
        nameTv.setVisibility(View.VISIBLE);
        if(isSelfApply){
            nameTv.setText(verification.receiver.nickname);
        }else {
            nameTv.setText(myName);
        }

        if (verification.type == 0) {
            nameTv.setVisibility(View.VISIBLE);
            actionTv.setVisibility(View.GONE);

            // The addition line appears only when there is a non-empty addition.
            if (TextUtils.isEmpty(addition)){
                additionTv.setVisibility(View.GONE);
            }else {
                additionTv.setVisibility(View.VISIBLE);
            }

            if(verification.status == 10){
                additionTv.setText("附加消息: "+addition);
                // The avatar is the other party's lFace, with the user placeholder while loading
                // or on failure.
                GlideUtil.loadCircleImage(isSelfApply ? verification.receiver.lFace : verification.applier.lFace, mContext, headImageView, R.drawable.default_head_user);
                if(isSelfApply){
                    // The receiver's nickname is cut to five characters by shortString, for
                    // example "Alexander" becomes "Alex…".
                    contentTv.setText("你请求添加 " + shortString(verification.receiver.nickname, 5) +" 为好友");
                }else {
                    contentTv.setText("请求添加你为好友");
                }
            }else if(verification.status == 11){
                additionTv.setText("附加消息: "+addition);
                GlideUtil.loadCircleImage(isSelfApply ? verification.receiver.lFace : verification.applier.lFace, mContext, headImageView, R.drawable.default_head_user);
                if(isSelfApply){
                    contentTv.setText("你请求添加 " + shortString(verification.receiver.nickname, 5) +" 为好友");
                }else {
                    contentTv.setText("请求添加你为好友");
                }
            }else if(verification.status == 12){
                additionTv.setText("附加消息: "+addition);
                GlideUtil.loadCircleImage(isSelfApply ? verification.receiver.lFace : verification.applier.lFace, mContext, headImageView, R.drawable.default_head_user);
                if(isSelfApply){
                    contentTv.setText("你请求添加 " + shortString(verification.receiver.nickname, 5) +" 为好友");
                }else {
                    contentTv.setText("请求添加你为好友");
                }
            }
        } else if (verification.type == 1) {
            // Group applications never show the addition line in the self-apply case; the other
            // branch below turns it back on if an addition exists.
            additionTv.setVisibility(View.GONE);
            actionTv.setVisibility(View.VISIBLE);
            if(isSelfApply){
                GlideUtil.loadCircleImage(verification.group.face, mContext, headImageView, R.drawable.default_head_group);
                if (verification.status == 33) {
                    contentTv.setText("你申请加入群");
                } else if (verification.status == 30) {
                    contentTv.setText("你申请加入群");
                } else if (verification.status == 31) {
                    contentTv.setText("同意加入群");
                } else if (verification.status == 32) {
                    contentTv.setText("拒绝加入群");
                }
                nameTv.setText(verification.group.groupName);
                actionTv.setText(verification.group.groupName);
            }else{
                // The avatar uses the applier's lFace when receiver.cube is null, otherwise the
                // receiver's lFace.
                GlideUtil.loadCircleImage(verification.receiver.cube == null ? verification.applier.lFace :verification.receiver.lFace, mContext, headImageView, R.drawable.default_head_group);
                nameTv.setText(myName);
                contentTv.setText("申请加入群 "+verification.group.groupName);
                actionTv.setVisibility(View.GONE);
                // Visibility is checked on the raw verification.addition, while the text uses the
                // normalised addition field.
                additionTv.setVisibility(TextUtils.isEmpty(verification.addition) ? View.GONE : View.VISIBLE);
                additionTv.setText("附加消息: "+addition);
            }

        } else if(verification.type == 2) { //邀请

            additionTv.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
            actionTv.setVisibility(View.VISIBLE);
            // A user who is neither inviter nor invitee also sees which group member (the applier)
            // sent the invitation.
            if (isMaster) {
                additionTv.setVisibility(View.VISIBLE);
                additionTv.setText("来自群成员 " + myName + " 的邀请");
            }
            if(verification.status == 20) {  //邀请

                // The inviter sees whom they invited; the invitee sees who invited them.
                if(isSelfApply){
                    contentTv.setText("你邀请 " + verification.receiver.nickname);
                    actionTv.setText("加入群 " + verification.group.groupName);
                    GlideUtil.loadCircleImage(verification.receiver.lFace, mContext, headImageView, R.drawable.default_head_user);
                }else {
                    nameTv.setText(myName);
                    contentTv.setText("邀请你加入群");
                    actionTv.setText(verification.group.groupName);
                    GlideUtil.loadCircleImage(verification.applier.lFace, mContext, headImageView, R.drawable.default_head_user);
                }
            }else if(verification.status == 21){//同意
                // The receiver's avatar is set first, and the last branch below overwrites it with
                // the applier's.
                GlideUtil.loadCircleImage(verification.receiver.lFace, mContext, headImageView, R.drawable.default_head_user);
                if (isMaster) {
                    nameTv.setText(verification.receiver.nickname);
                    contentTv.setText("申请加入群");
                    actionTv.setText(verification.group.groupName);
                } else if(isSelfApply){
                    nameTv.setText(verification.receiver.nickname);
                    contentTv.setText("同意加入群");
                    actionTv.setText(verification.group.groupName);
                }else {
                    nameTv.setText(myName);
                    contentTv.setText("邀请你加入群");
                    actionTv.setText(verification.group.groupName);
                    GlideUtil.loadCircleImage(verification.applier.lFace, mContext, headImageView, R.drawable.default_head_user);
                }
            }else if(verification.status == 22){//拒绝
                if(isSelfApply){
                    nameTv.setText(verification.receiver.nickname);
                    contentTv.setText("拒绝加入群");
                    actionTv.setText(verification.group.groupName);
                    GlideUtil.loadCircleImage(verification.receiver.lFace, mContext, headImageView, R.drawable.default_head_user);
                }else {
                    nameTv.setText(myName);
                    contentTv.setText("邀请你加入群");
                    actionTv.setText(verification.group.groupName);
                    GlideUtil.loadCircleImage(verification.applier.lFace, mContext, headImageView, R.drawable.default_head_user);
                }
            }else if(verification.status == 31) {
                if (isMaster) {
                    nameTv.setText(verification.receiver.nickname);
                    contentTv.setText("申请加入群 " + verification.group.groupName);
                    actionTv.setVisibility(View.GONE);
                    GlideUtil.loadCircleImage(verification.receiver.lFace, mContext, headImageView, R.drawable.default_head_user);
                }else if(isSelfApply){
                    nameTv.setText(verification.receiver.nickname);
                    contentTv.setText("同意加入群");
                    actionTv.setText(verification.group.groupName);
                    GlideUtil.loadCircleImage(verification.receiver.face, mContext, headImageView, R.drawable.default_head_user);
                }else{ //邀请我入群
                    nameTv.setText(myName);
                    contentTv.setText("邀请你加入群");
                    actionTv.setText(verification.group.groupName);
                    GlideUtil.loadCircleImage(verification.applier.face, mContext, headImageView, R.drawable.default_head_user);
                }
            }else if(verification.status == 32) {//拒绝
                if (isMaster) {
                    nameTv.setText(verification.receiver.nickname);
                    contentTv.setText("申请加入群 " + verification.group.groupName);
                    actionTv.setVisibility(View.GONE);
                    GlideUtil.loadCircleImage(verification.receiver.lFace, mContext, headImageView, R.drawable.default_head_user);
                }else {
                    // Every non-master row with status 32, including the applier's, shows the
                    // group as the title and hides the content text.
                    nameTv.setText(verification.group.groupName);
                    contentTv.setVisibility(View.GONE);
                    actionTv.setText("拒绝了你的加群请求");
                    GlideUtil.loadCircleImage(verification.group.face, mContext, headImageView, R.drawable.default_head_user);
                }
            }
        } else if (verification.type == 3) {
            contentTv.setVisibility(View.GONE);
            // The dissolver sees "已被你解散"; everyone else sees the group name and the applier's
            // nickname.
            if(isSelfApply){
                actionTv.setText("已被你解散");
            }else{
                actionTv.setText(verification.group.groupName + " 已被 " + myName + " 解散 ");
            }

            additionTv.setVisibility(View.GONE);
            actionTv.setVisibility(View.VISIBLE);
            nameTv.setText(verification.group.groupName);
            nameTv.setVisibility(View.VISIBLE);
            GlideUtil.loadCircleImage(verification.group.face, mContext, headImageView, R.drawable.default_head_group);
        } else if (verification.type == 4) {
            contentTv.setVisibility(View.GONE);
            additionTv.setVisibility(View.GONE);
            actionTv.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.VISIBLE);
            nameTv.setText(verification.group.groupName);
            // The removed member sees "已将你移出群". Others see "你" as the remover if they are the
            // applier, and the applier's nickname otherwise, followed by R.string.remove.
            if (verification.receiver.uid == UserSP.getInstance().getUserID()){
                actionTv.setText( "已将你移出群");
            }else {
                String name = verification.applier.uid == UserSP.getInstance().getUserID() ?  ("你") : myName;
                actionTv.setText("已被\n" + name + " " + activity.getString(R.string.remove));
            }
            GlideUtil.loadCircleImage(verification.group.face, mContext, headImageView, R.drawable.default_head_group);
        }

        //确定
        agreeBtn.setOnClickListener(v ->{
            // The lambda captures this bind's verification and position, and a rebind of the
            // holder replaces the listener.
            if (activity != null && agreeBtn!=null)
                activity.agreeAddApplication(verification, position);
        });
    }

    /**
     * Strings longer than length keep length-1 characters plus "…", so the result is exactly
     * length characters long. Null, empty or short names are returned unchanged.
     */
    private String shortString(String friendName, int length) {
        if(!TextUtils.isEmpty(friendName) && friendName.length()>length){
            return friendName.substring(0, length-1) + "…";
        }
        return friendName;
    }

    private void dealBtn(VerificationViewModel verification, TextView agreeBtn, TextView hintTv) {
        // A dissolved group overrides every status: the button is hidden and the hint says
        // dissolved.
        if(verification.groupDestroy == 1){
            agreeBtn.setVisibility(View.GONE);
            hintTv.setText(R.string.dissolved);
            return;
        }
        // Each case sets both the button's visibility and the hint, so a recycled row keeps
        // nothing from its previous bind; the button text is set only when it is shown.
        switch (verification.status){
            case 10: { //等待处理
                // For the pending statuses 10, 20 and 30, the applier waits and anyone else gets
                // the agree button with an empty hint.
                if(verification.applier.uid == myId){
                    agreeBtn.setVisibility(View.GONE);
                    hintTv.setText(R.string.waiting_verify);
                }else {
                    agreeBtn.setVisibility(View.VISIBLE);
                    hintTv.setText("");
                    agreeBtn.setText(R.string.agree);
                }
                break;
            }
            case 11: //同意
                agreeBtn.setVisibility(View.GONE);
                hintTv.setText(R.string.agreed);
                break;
            case 12: //拒绝
                agreeBtn.setVisibility(View.GONE);
                hintTv.setText(R.string.refused);
                break;
            case 20: { //等待同意
                if(verification.applier.uid == myId){
                    agreeBtn.setVisibility(View.GONE);
                    hintTv.setText(R.string.waiting_verify);
                }else {
                    agreeBtn.setVisibility(View.VISIBLE);
                    hintTv.setText("");
                    agreeBtn.setText(R.string.agree);
                }
                break;
            }
            case 21: //入群
                // For invitations (type 2) with status 21, only a user who is neither inviter nor
                // invitee can agree. The inviter sees the join hint and the invitee sees the
                // waiting hint.
                if (verification.type == 2) {
                    if (isMaster) {
                        agreeBtn.setVisibility(View.VISIBLE);
                        hintTv.setText("");
                        agreeBtn.setText(R.string.agree);
                    } else {
                        agreeBtn.setVisibility(View.GONE);
                        hintTv.setText((verification.applier.uid == myId) ? R.string.join : R.string.waiting_verify);
                    }
                }else {
                    // For any other type, status 21 just shows the join hint.
                    hintTv.setText(R.string.join);
                    agreeBtn.setVisibility(View.GONE);
                }
                break;
            case 22: //拒绝
                agreeBtn.setVisibility(View.GONE);
                hintTv.setText(R.string.reject);
                break;
            case 30: { //等待同意
                if(verification.applier.uid == myId){
                    agreeBtn.setVisibility(View.GONE);
                    hintTv.setText(R.string.waiting_verify);
                }else {
                    agreeBtn.setVisibility(View.VISIBLE);
                    hintTv.setText("");
                    agreeBtn.setText(R.string.agree);
                }
                break;
            }
            case 31: //入群
                agreeBtn.setVisibility(View.GONE);
                hintTv.setText(R.string.join);
                break;
            case 32: //拒绝
                agreeBtn.setVisibility(View.GONE);
                hintTv.setText(R.string.refused);
                break;
            case 33: {
                agreeBtn.setVisibility(View.GONE);
                hintTv.setText(R.string.added_apply);
                break;
            }
            case 41:
                agreeBtn.setVisibility(View.GONE);
                hintTv.setText(R.string.dissolved);
                break;
            case 42:
                agreeBtn.setVisibility(View.GONE);
                hintTv.setText(R.string.removed);
                break;
            // Unknown statuses clear the hint and hide the button.
            default:
                hintTv.setText("");
                agreeBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true exactly when dealBtn would show the agree button, so the two switches must be
     * changed together. For status 21 it works out isMaster from this verification's own applier
     * and receiver.
     */
    public boolean getStatus(VerificationViewModel verification) {
        // The dissolved-group check comes first, matching dealBtn, so status is never read for a
        // dissolved group.
        if(verification.groupDestroy == 1){
            return false;
        }
        switch (verification.status){
            case 10: { //等待处理
                return verification.applier.uid != myId;
            }
            case 11: //同意
                return false;
            case 12: //拒绝
                return false;
            case 20: { //等待同意
                return verification.applier.uid != myId;
            }
            case 21: //入群
                // For example, with type 2, applier 3, receiver 4 and myId 8, this returns true;
                // if myId were 4, it returns false.
                return verification.type == 2 && verification.applier.uid != myId && verification.receiver.uid != myId;
            case 22: //拒绝
                return false;
            case 30: { //等待同意
                return verification.applier.uid != myId;
            }
            case 31: //入群
                return false;
            case 32: //拒绝
                return false;
            case 33: {
                return false;
            }
            default:
                return false;
        }
    }
}
