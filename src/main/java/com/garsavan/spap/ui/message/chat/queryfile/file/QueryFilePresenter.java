/*
 * Loads a chat's file messages and pairs each one with its sender to build display models. It then
 * sorts them newest first and groups the document files under month headers before handing them to
 * the view on the main thread. Deletion cancels each selected message in the Cube engine and
 * removes it from the message store. For each removal that reports true, it posts a delete event
 * on the bus.
 */
package com.garsavan.spap.ui.message.chat.queryfile.file;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;

import cube.service.CubeEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class QueryFilePresenter extends QueryFileContract.Presenter {

    public QueryFilePresenter(Context context, QueryFileContract.View view) {
        super(context, view);
    }

    @Override
    public void queryMessageFile(String chatId, int sessionType) {
        // Each message's sender is fetched separately and combined with it. flatMap does not keep
        // input order, so toList may collect the models in any order; the sort in onNext restores
        // newest first.
        MessageManager.getInstance().queryMessageListByTypeAsc(chatId, CubeMessageType.File,sessionType,false)
                .flatMap(new Func1<List<CubeMessage>, Observable<List<QueryFileViewModel>>>() {
                    @Override
                    public Observable<List<QueryFileViewModel>> call(List<CubeMessage> chatMessageList) {
                        return Observable.from(chatMessageList)
                                .flatMap(new Func1<CubeMessage, Observable<QueryFileViewModel>>() {
                                    @Override
                                    public Observable<QueryFileViewModel> call(CubeMessage cubeMessage) {
                                        return CubeUserRepository.getInstance().queryUser(cubeMessage.getSenderId(), false)
                                                .map(new Func1<CubeUser, QueryFileViewModel>() {
                                                    @Override
                                                    public QueryFileViewModel call(CubeUser user) {
                                                        return buildChatFileViewModel(cubeMessage, user);
                                                    }
                                                });
                                    }
                                }).toList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<QueryFileViewModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the message query or a user lookup reaches the view as
                        // null, which the fragment shows as the empty state.
                        mView.queryError(null);
                    }

                    @Override
                    public void onNext(List<QueryFileViewModel> queryFileViewModelList) {
                        // When there are no file messages at all, this is reported through
                        // queryError rather than querySuccess.
                        if (queryFileViewModelList.size() == 0) {
                            mView.queryError(null);
                        } else {
                            //对数据进行按时间降序排序
                            Collections.sort(queryFileViewModelList, new Comparator<QueryFileViewModel>() {
                                // Larger timestamps sort first; for example, times 300, 100, 200
                                // become 300, 200, 100. The month grouping in getChatFileModeList
                                // depends on this order.
                                @Override
                                public int compare(QueryFileViewModel lhs, QueryFileViewModel rhs) {
                                    if (lhs == null || rhs == null) {
                                        return -2;
                                    } else {
                                        if (lhs.getTime() < rhs.getTime()) {
                                            return +1;
                                        } else if (lhs.getTime() > rhs.getTime()) {
                                            return -1;
                                        } else {
                                            return 0;
                                        }
                                    }
                                }
                            });
                            //然后转换为含有分组的数据
                            mView.querySuccess(getChatFileModeList(queryFileViewModelList));
                        }
                    }
                });
    }

    @Override
    public void deleteFileMessage(List<QueryFileViewModel> queryImageKeyList) {
        // Each message is cancelled in the engine before its stored copy is deleted; the bus event
        // carries its SN only when the store reports true.
        for (int i = 0; i < queryImageKeyList.size(); i++) {
            final long msgSn = queryImageKeyList.get(i).getMessageSn();
            CubeEngine.getInstance().getMessageService().cancelMessage(msgSn);
            CubeMessageRepository.getInstance().deleteMessageBySN(msgSn)
                    .subscribe(new OnNextSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                RxBus.getInstance().post("event_delete_message", msgSn);
                            }
                        }
                    });
        }
        // Called once, right after the loop, without waiting for the delete subscriptions'
        // results; an empty list still triggers it.
        mView.deleteSuccess();
    }

    /**
     * 构建界面显示的 文件model
     */
    private QueryFileViewModel buildChatFileViewModel(CubeMessage message, CubeUser fromUser) {
        // Any exception while copying fields, such as from a null user, yields null, and
        // getChatFileModeList skips null entries.
        try {
            QueryFileViewModel chatFileViewModel = new QueryFileViewModel();
            chatFileViewModel.setFileMessageStatus(message.getFileMessageStatus());
            chatFileViewModel.setDisplayName(message.getFileName());
            chatFileViewModel.setFileSize(message.getFileSize());
            chatFileViewModel.setFromName(fromUser.getUserName());
            chatFileViewModel.setTime(message.getTimestamp());
            chatFileViewModel.setDuration(message.getDuration());
            // A missing URL or path becomes an empty string, so later reads of these fields get no
            // null.
            chatFileViewModel.setUrlPath(message.getFileUrl() != null ? message.getFileUrl() : "");
            chatFileViewModel.setFilePath(message.getFilePath() != null ? message.getFilePath() : "");
            chatFileViewModel.setMessageSn(message.getMessageSN());
            chatFileViewModel.setCubeMessage(message);
            return chatFileViewModel;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the flat adapter list: each month gets a header section followed by that month's
     * document items. For example, sorted files a and b in month X and c in month Y give [header
     * X, a, b, header Y, c]. Non-documents are dropped, and null or empty input returns an empty
     * list.
     */
    private List<QueryFileSectionViewModel> getChatFileModeList(List<QueryFileViewModel> queryImageViewModelList) {
        List<String> dateHeadList = new ArrayList();//日期头
        List<List<QueryFileSectionViewModel>> bodyItem = new ArrayList<List<QueryFileSectionViewModel>>();//每组内容
        List<List<QueryFileSectionViewModel>> imageLookModels = new ArrayList<>();//临时的大集合数据
        List<QueryFileSectionViewModel> queryFileViewModels = new ArrayList<>();

        List<QueryFileSectionViewModel> queryImageSectionViewModels;//临时的数据
        if (queryImageViewModelList == null || queryImageViewModelList.isEmpty()) {
            return queryFileViewModels;
        }

        int groupIndex = 0;
        for (QueryFileViewModel chatImageModel : queryImageViewModelList) {
            if (chatImageModel == null) {
                continue;
            }
            //得到日期
            String dateStr = DateUtil.dateToString(chatImageModel.getTime(), "yyyy年MM月");

            String fileUrl = chatImageModel.getDisplayName();
            // Only files whose extension counts as a document are kept; the others are skipped and
            // never create a header.
            if (FileUtil.isDocument(FileUtil.getFileExtensionName(fileUrl))) {
                // A new month opens a group and remembers its index, and a repeated month appends
                // to the last group opened. This is correct only because the input is sorted by
                // time, so equal months sit next to each other.
                if (!dateHeadList.contains(dateStr)) {
                    dateHeadList.add(dateStr);
                    queryImageSectionViewModels = new ArrayList<>();
                    queryImageSectionViewModels.add(new QueryFileSectionViewModel(chatImageModel));
                    bodyItem.add(queryImageSectionViewModels);

                    groupIndex = bodyItem.indexOf(queryImageSectionViewModels);//当前分组的下标
                } else {
                    bodyItem.get(groupIndex).add(new QueryFileSectionViewModel(chatImageModel));
                }
            }
        }

        // dateHeadList and bodyItem were appended together, so index j pairs each header with its
        // items.
        for (int j = 0; j < dateHeadList.size(); j++) {
            queryImageSectionViewModels = new ArrayList<>();
            queryImageSectionViewModels.add(new QueryFileSectionViewModel(true, dateHeadList.get(j)));
            queryImageSectionViewModels.addAll(bodyItem.get(j));
            imageLookModels.add(queryImageSectionViewModels);
        }

        if (!imageLookModels.isEmpty()) {
            for (int i = 0; i < imageLookModels.size(); i++) {
                queryFileViewModels.addAll(imageLookModels.get(i));
            }
            return queryFileViewModels;
        }

        return queryFileViewModels;
    }

}
