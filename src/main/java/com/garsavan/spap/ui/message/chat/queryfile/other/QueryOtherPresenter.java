/*
 * Loads a chat's file messages, turns each into a view model carrying its sender's name, and hands
 * the view a month-grouped list of non-document files, newest first. The load chain fetches the
 * messages, looks up each sender, collects the results, sorts them by time and groups them before
 * calling querySuccess. An empty result or any error ends in queryError(null). Deletion cancels
 * each message in the engine and removes the rows from the database off the main thread. It then
 * posts the serial numbers on RxBus and calls deleteSuccess.
 */
package com.garsavan.spap.ui.message.chat.queryfile.other;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.log.LogUtil;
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

public class QueryOtherPresenter extends QueryOtherContract.Presenter {

    public QueryOtherPresenter(Context context, QueryOtherContract.View view) {
        super(context, view);
    }

    /**
     * 获取消息列表
     */
    @Override
    public void queryMessageOhter(String chatId, int sessionType) {
        // Asks MessageManager for the File-type messages of this chat and session; the whole list
        // arrives as one emission and is split into single items below.
        MessageManager.getInstance().queryMessageListByTypeAsc(chatId, CubeMessageType.File, sessionType, false)
                .flatMap(new Func1<List<CubeMessage>, Observable<List<QueryFileViewModel>>>() {
                    @Override
                    public Observable<List<QueryFileViewModel>> call(List<CubeMessage> cubeMessageList) {
                        return Observable.from(cubeMessageList)
                                .flatMap(new Func1<CubeMessage, Observable<QueryFileViewModel>>() {
                                    @Override
                                    public Observable<QueryFileViewModel> call(final CubeMessage cubeMessage) {
                                        // flatMap lets these per-sender lookups finish in any
                                        // order, which is why onNext sorts the collected list
                                        // afterwards.
                                        return CubeUserRepository.getInstance().queryUser(cubeMessage.getSenderId(), false)
                                                .map(new Func1<CubeUser, QueryFileViewModel>() {
                                                    @Override
                                                    public QueryFileViewModel call(CubeUser user) {
                                                        // buildChatFileViewModel can return null, so the
                                                        // collected list may hold null entries that later
                                                        // steps skip.
                                                        return buildChatFileViewModel(cubeMessage, user);
                                                    }
                                                });
                                    }
                                })
                                .toList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<QueryFileViewModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("", "" + e);
                        // An error anywhere in the chain, including a failed user lookup, ends the
                        // whole load on the empty view.
                        mView.queryError(null);
                    }

                    @Override
                    public void onNext(List<QueryFileViewModel> queryFileViewModels) {
                        // An empty list is reported as an error with null, so the fragment shows
                        // its empty view.
                        if (queryFileViewModels.size() == 0) {
                            mView.queryError(null);
                        } else {
                            // Newest first: for times 100 and 200, compare returns 1, so the item
                            // at 200 comes before the item at 100.
                            Collections.sort(queryFileViewModels, new Comparator<QueryFileViewModel>() {
                                @Override
                                public int compare(QueryFileViewModel o1, QueryFileViewModel o2) {
                                    if (o1 != null && o2 != null) {
                                        if (o1.getTime() < o2.getTime()) {
                                            return 1;
                                        } else if (o1.getTime() > o2.getTime()) {
                                            return -1;
                                        } else {
                                            return 0;
                                        }
                                    }
                                    return -2;
                                }
                            });
                            // The grouping depends on this order, because it only adds entries to
                            // the most recently opened month.
                            mView.querySuccess(getChatFileModeList(queryFileViewModels));
                        }
                    }
                });
    }

    //删除消息
    @Override
    public void deleteFileMessage(List<QueryFileViewModel> queryFileViewModels) {
        final List<Long> sns = new ArrayList<>();
        // Each selected message is cancelled in the engine as its serial number is collected; the
        // list passed in must be non-null.
        for (int i = 0; i < queryFileViewModels.size(); i++) {
            long messageSn = queryFileViewModels.get(i).getMessageSn();
            CubeEngine.getInstance().getMessageService().cancelMessage(messageSn);
            sns.add(messageSn);
        }
        //删除数据库
        CubeMessageRepository.getInstance().deleteMessageBySNs(sns)
                .compose(RxSchedulers.<List<Long>>io_main())
                .subscribe(new OnNextSubscriber<List<Long>>() {
                    @Override
                    public void onNext(List<Long> longs) {

                        // Posts the serial numbers collected above, not the list the repository
                        // returned, so other subscribers drop the same messages that the view
                        // reload removes.
                        RxBus.getInstance().post("event_delete_message", sns);
                        mView.deleteSuccess(sns);
                    }
                });
    }

    /**
     * 构造消息model
     */
    private QueryFileViewModel buildChatFileViewModel(CubeMessage cubeMessage, CubeUser cubeUser) {
        // Null file URL and path become empty strings. If any getter throws, for example on a null
        // user, the method returns null instead of failing the stream.
        try {
            QueryFileViewModel entity = new QueryFileViewModel();
            entity.setFileMessageStatus(cubeMessage.getFileMessageStatus());
            entity.setDisplayName(cubeMessage.getFileName());
            entity.setFileSize(cubeMessage.getFileSize());
            entity.setFromName(cubeUser.getUserName());
            entity.setTime(cubeMessage.getTimestamp());
            entity.setThumbPath(cubeMessage.getThumbPath());
            entity.setThumbUrl(cubeMessage.getThumbUrl());
            entity.setDuration(cubeMessage.getDuration());
            entity.setUrlPath(cubeMessage.getFileUrl() != null ? cubeMessage.getFileUrl() : "");
            entity.setFilePath(cubeMessage.getFilePath() != null ? cubeMessage.getFilePath() : "");
            entity.setMessageSn(cubeMessage.getMessageSN());
            entity.setCubeMessage(cubeMessage);
            return entity;
        } catch (Exception e) {
            return null;
        }
    }

    //非文档文件按年月分组
    private List<QueryFileSectionViewModel> getChatFileModeList(List<QueryFileViewModel> queryFileViewModels) {
        // Builds the flat list that the sectioned adapter shows, with a header entry before the
        // files of each month. For example, with sorted input a and b in month M1, a document d,
        // then c in month M2, d is dropped and the result is header M1, a, b, header M2, c.
        List<String> daterList = new ArrayList<>();//年月的日期
        List<QueryFileSectionViewModel> list = new ArrayList<>();//返回的数据集
        List<List<QueryFileSectionViewModel>> monthList = new ArrayList<>();//每个月份的所有数据
        List<List<QueryFileSectionViewModel>> newlist = new ArrayList<>();
        int dateNumber = 0;
        if (queryFileViewModels != null && !queryFileViewModels.isEmpty()) {
            for (QueryFileViewModel viewModel : queryFileViewModels) {
                if (viewModel == null) {
                    continue;
                }
                // The year-and-month string is the grouping key, so files from different days of
                // the same month share one section.
                String date = DateUtil.dateToString(viewModel.getTime(), "yyyy年MM月");
                // Files whose extension FileUtil.isDocument accepts are left out; null entries
                // from the mapping step are skipped just above.
                if (!FileUtil.isDocument(FileUtil.getFileExtensionName(viewModel.getDisplayName()))) {
                    if (!daterList.contains(date)) {
                        daterList.add(date);
                        List<QueryFileSectionViewModel> newDateList = new ArrayList<>();
                        newDateList.add(new QueryFileSectionViewModel(viewModel));
                        monthList.add(newDateList);
                        // dateNumber points at the newest month list. Because the input is sorted
                        // by time, the entries of one month arrive together, so an already known
                        // date belongs to that list.
                        dateNumber = monthList.indexOf(newDateList);
                    } else {
                        monthList.get(dateNumber).add(new QueryFileSectionViewModel(viewModel));
                    }
                }
            }
            // daterList and monthList grow in step, so index i pairs each month label with its
            // files; the header is the section model built with true and the label.
            for (int i = 0; i < daterList.size(); i++) {
                List<QueryFileSectionViewModel> newDateList = new ArrayList<>();
                newDateList.add(new QueryFileSectionViewModel(true, daterList.get(i)));
                newDateList.addAll(monthList.get(i));
                newlist.add(newDateList);
            }
            if (!newlist.isEmpty()) {
                for (int i = 0; i < newlist.size(); i++) {
                    list.addAll(newlist.get(i));
                }
            }
        }
        return list;
    }
}
