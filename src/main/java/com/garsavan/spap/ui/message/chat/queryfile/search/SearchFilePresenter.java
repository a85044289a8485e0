/*
 * Runs a file message search in three stages and hands the rows to the view. Full-text search
 * turns the key into bus ids of matching file messages, the message repository loads those
 * messages for the chat, and one sender lookup per message fills a map. Once the counter shows
 * that every lookup has answered, the messages, filtered when the key has an underscore, are
 * paired with their senders by index and built into view models for SearchSuccess. A failed
 * message query or an empty result gives an empty list.
 */
package com.garsavan.spap.ui.message.chat.queryfile.search;

import android.content.Context;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.spap.data.ftsbusconfig.FTSBusState;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;
import com.garsavan.spap.manager.FTSBusinessEngineManager;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SearchFilePresenter extends SearchFileContract.Presenter {
    public SearchFilePresenter(Context context, SearchFileContract.View view) {
        super(context, view);
    }

    /**
     * Number of sender lookups answered for the current batch; compared with the message count to
     * detect the last one.
     */
    int count = 0;

    @Override
    public void searchMessageOther(final String key, final String chatId, final int chatType) {
        // Filled in the same order as the list passed to buildFileViewModel, so index i in both
        // refers to the same message.
        final List<CubeUser> userList = new ArrayList<>();
        //在FTS中，根据key模糊查询这个群或者Chat_id的单人，多个的文件消息的BusID。
        List<String> busIds = FTSBusinessEngineManager.getInstance().queryFtsEngineResultForBusIds(FTSBusState
                .SPBusMetaDataTypeMsg.getCode(),FTSBusState.SPBusMetaDataSubTypeMsgFile.getCode(),key);
        // Results are switched to the main thread, where the view is updated.
        CubeMessageRepository.getInstance().queryFileMessages(busIds, chatId,chatType)//查询消息内容并做处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CubeMessage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query is shown as no results, so the view always gets an
                        // answer.
                        mView.SearchSuccess(new ArrayList<QueryFileViewModel>());
                    }
                    @Override
                    public void onNext(final List<CubeMessage> messageList) {
                        if (messageList == null || messageList.isEmpty()) {
                            mView.SearchSuccess(new ArrayList<QueryFileViewModel>());
                        } else {
                        // Results are delivered only after every message's sender lookup has
                        // returned; a lookup that fails still counts, and its row has no sender
                        // name.
                        count = 0;
                        // Keyed by object identity, so two messages that compare equal still keep
                        // separate senders.
                        final Map<CubeMessage, CubeUser> userMap = new IdentityHashMap<>();
                        for (final CubeMessage message : messageList) {
                            // Each lookup is observed on the main thread, so the counter and the
                            // map are only changed there.
                            CubeUserRepository.getInstance().queryUser(message.getSenderId(), false)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<CubeUser>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            LogUtil.e(e.toString());
                                            // Reuses onNext with a null user, which advances the
                                            // counter and stores null for this message.
                                            onNext(null);
                                        }

                                        @Override
                                        public void onNext(CubeUser cubeInfo) {
                                            count++;
                                            userMap.put(message, cubeInfo);
                                            // On the last callback, each row uses the user looked
                                            // up for its own message.
                                            if (count == (messageList.size())) {
                                                // A key with an underscore also needs a literal file
                                                // name match, e.g. key "a_b" keeps "a_b.pdf" and
                                                // drops "ab.pdf", and the sender list is built in
                                                // step.
                                                if (key.contains("_")) {//匹配过滤
                                                    List<CubeMessage> faultlist = new ArrayList<>();
                                                    for (int i = 0; i < messageList.size(); i++) {
                                                        if (messageList.get(i).getFileName().contains(key)) {
                                                            faultlist.add(messageList.get(i));
                                                            userList.add(userMap.get(messageList.get(i)));
                                                        }
                                                    }
                                                    mView.SearchSuccess(buildFileViewModel(faultlist, userList));
                                                } else {
                                                    // Without an underscore every message is kept, in
                                                    // the order the repository returned them.
                                                    for (int i = 0; i < messageList.size(); i++) {
                                                        userList.add(userMap.get(messageList.get(i)));
                                                    }
                                                    mView.SearchSuccess(buildFileViewModel(messageList, userList));
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                    }
                });
    }

    /**
     * Builds one view model per message using the sender at the same index, so userList must be at
     * least as long as messageList.
     */
    private List<QueryFileViewModel> buildFileViewModel(List<CubeMessage> messageList, List<CubeUser> userList) {
        try {
            List<QueryFileViewModel> queryFileList = new ArrayList<>();
            for (int i = 0; i < messageList.size(); i++) {
                QueryFileViewModel model = new QueryFileViewModel();
                model.setFileMessageStatus(messageList.get(i).getFileMessageStatus());
                model.setDisplayName(messageList.get(i).getFileName());
                model.setFileSize(messageList.get(i).getFileSize());
                // A null sender, left by a failed lookup, shows as an empty name.
                model.setFromName(userList.get(i) == null ? "" : userList.get(i).getUserName());
                model.setTime(messageList.get(i).getTimestamp());
                model.setDuration(messageList.get(i).getDuration());
                // A null url or file path is passed on as an empty string.
                model.setUrlPath(messageList.get(i).getFileUrl()==null?"":messageList.get(i).getFileUrl());
                model.setFilePath(messageList.get(i).getFilePath()==null?"":messageList.get(i).getFilePath());
                model.setMessageSn(messageList.get(i).getMessageSN());
                model.setCubeMessage(messageList.get(i));
                queryFileList.add(model);
            }
            return queryFileList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
