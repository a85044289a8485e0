/*
 * Loads the messages a member sent in a group from CubeMessageRepository and prepares their
 * display text before passing them to the view. searchMessage subscribes to the repository query
 * and registers the subscription through addSubscribe. In the result callback it rewrites the
 * content of several non-text message types into short labels. Every message is kept, in query
 * order, and the whole list goes to the view's fillAdapter in one call.
 */
package com.garsavan.spap.ui.message.chat.history.membersearchdetail;

import android.content.Context;
import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.rx.CubeSubscriber;

import java.util.ArrayList;
import java.util.List;

public class MemberSearchDetailPresenter extends MemberSearchDetailContract.Presenter{

    public MemberSearchDetailPresenter(Context context, MemberSearchDetailContract.View view) {
        super(context, view);
    }

    @Override
    public void searchMessage(String dataId, String groupId) {
        // dataId is the member id from the activity's chat_id argument; both ids go straight to
        // queryGroupMessageByCubeId.
        addSubscribe(CubeMessageRepository.getInstance().queryGroupMessageByCubeId(dataId,groupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new CubeSubscriber<List<CubeMessage>>() {
                    @Override
                    protected void _onNext(List<CubeMessage> cubeMessages) {
                        List<CubeMessage> newMessages = new ArrayList<>();
                        for (CubeMessage mCubeMessage : cubeMessages) {
                            // The type chain is checked in order and the first match wins; a type
                            // that matches none of these keeps its original content.
                            if (mCubeMessage.getMessageType().equals("card")) {
                                // For cards, the group-task check on the card JSON runs first,
                                // then the group-task check on the custom headers, and the
                                // schedule header applies only if neither matched. A card that
                                // matches none keeps its content, and the task label is a fixed
                                // prefix plus the card title.
                                if(!TextUtils.isEmpty(mCubeMessage.getCardContentJson())&&mCubeMessage.getCardContentJson().contains("群任务")){
                                    mCubeMessage.setContent("群任务："+mCubeMessage.getCardTitle());
                                }else if(!mCubeMessage.getCustomHeaderList().isEmpty() && mCubeMessage.getCustomHeaderList().toString().contains("groupTask")){
                                    mCubeMessage.setContent("群任务：" + mCubeMessage.getCardTitle());
                                }else if(!mCubeMessage.getCustomHeaderList().isEmpty() && mCubeMessage.getCustomHeaderList().toString().contains("schedule")){
                                    mCubeMessage.setContent("[日程]");
                                }
                            }else if (mCubeMessage.getMessageType().equals("file")) {
                                // File messages show a fixed bracketed label followed by the file
                                // name.
                                mCubeMessage.setContent("[文件]" + mCubeMessage.getFileName());
                            }else if(mCubeMessage.getMessageType().equals("custom_share")){
                                mCubeMessage.setContent("[二维码]");
                            }else if(mCubeMessage.getMessageType().equals("user_share_card")){
                                // Share cards read their display name from a named header and
                                // append it to a fixed prefix.
                                mCubeMessage.setContent("推荐好友：" + mCubeMessage.getHeaderValue("shareUserDisplayName").toString());
                            }else if(mCubeMessage.getMessageType().equals("group_share_card")){
                                mCubeMessage.setContent("推荐群：" + mCubeMessage.getHeaderValue("groupName").toString());
                            } else if (mCubeMessage.getMessageType().equals("emoji")) {
                                Object keyHeader = mCubeMessage.getHeaderValue("key");
                                String key = keyHeader.toString();
                                // The emoji's name is looked up by the message's key header. For
                                // example, a name of smile becomes [smile], while an empty or
                                // missing name falls back to a fixed placeholder label.
                                String emojiName = CubeDatabaseFactory.getCubeEmojiSingleDao().queryByKey(key);
                                String emoji;
                                if (TextUtils.isEmpty(emojiName)) {
                                    emoji = "[图片]";
                                } else {
                                    emoji = "[" + emojiName + "]";
                                }
                                mCubeMessage.setContent(emoji);

                            }
                            // Added outside the type chain, so no message is dropped; messages are
                            // only relabelled.
                            newMessages.add(mCubeMessage);
                        }
                        mView.fillAdapter(newMessages);

                    }

                    @Override
                    protected void _onError(String errorMessage, int code) {

                    }
                }));
    }

}
