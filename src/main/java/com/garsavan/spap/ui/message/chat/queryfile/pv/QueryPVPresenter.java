/*
 * Loads a chat's image and video messages, wraps each one in a QueryFileViewModel, and groups them
 * into a flat list in which each month header row is followed by that month's items. Results live
 * in fields shared across calls: mAllFile is cleared and refilled in place, mFileModelList is
 * replaced, and onCompleted hands both to the view. Deletion cancels and deletes each checked
 * message by serial number, then reports to the view.
 */
package com.garsavan.spap.ui.message.chat.queryfile.pv;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;

import cube.service.CubeEngine;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class QueryPVPresenter extends QueryPVContract.Presenter {

    /**
     * Month-level pattern; items whose timestamps format to the same text share a section.
     */
    String timeFormat = "yyyy年MM月";

    /**
     * 分类的数据
     */
    private List<QueryFileSectionViewModel> mAllFile = new ArrayList<>();
    //时间插入标签
    private List<String> mHintOtherList = new ArrayList<>();
    //使用图片集合
    private List<QueryFileViewModel> mFileModelList = new ArrayList<>();

    /**
     * Index in the group list of the group opened most recently during sectioning.
     */
    private int pos;

    public QueryPVPresenter(Context context, QueryPVContract.View view) {
        super(context, view);
    }

    @Override
    public void queryPVMessage(String chatId, int sessionType) {

        Subscription subscribe = MessageManager.getInstance().queryMessageImageOrVideo(chatId, sessionType)
                .compose(RxSchedulers.<List<CubeMessage>>io_main())
                .subscribe(new Subscriber<List<CubeMessage>>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            // Delivers whatever the last onNext left in the shared fields, so if
                            // the stream completes after an empty result, the cleared lists reach
                            // the view again after queryError.
                            mView.querySuccess(mAllFile,mFileModelList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CubeMessage> imageList) {
                        // An empty result clears the sections, swaps in a new empty item list and
                        // reports through queryError. With no view attached it instead falls
                        // through to the normal build, which ends in the same cleared state.
                        if(imageList.size() == 0 && mView != null){
                            mAllFile.clear();
                            mFileModelList = new ArrayList<>();
                            mView.queryError(mAllFile);
                            return;
                        }
                        // models is null if copying any message threw; getChatFileModeList then
                        // sets the item list to null and leaves the sections empty.
                        List<QueryFileViewModel> models = buildQueryFileViewModel(imageList);
                        //将分类的数据和插入时间数据保存一下
                        getChatFileModeList(models);
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void deletePVMessage(List<QueryFileViewModel> checkedDatas) {
        // Each checked message's send is cancelled and its stored copy deleted;
        // event_delete_message is posted with the serial number only when the delete reports true.
        for (int i = 0; i < checkedDatas.size(); i++) {
            QueryFileViewModel fileViewModel = checkedDatas.get(i);
            long messageSn = fileViewModel.getMessageSn();
            //取消发送
            CubeEngine.getInstance().getMessageService().cancelMessage(messageSn);
            CubeMessageRepository.getInstance().deleteMessageBySN(messageSn)
                    .subscribe(new OnNextSubscriber<Boolean>(){
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                RxBus.getInstance().post("event_delete_message", messageSn);
                            }
                        }
                    });
        }
        // The view is told as soon as the loop has issued the deletions, without waiting for their
        // results.
        if(mView != null){
            mView.deleteSuccess();
        }
    }

    private List<QueryFileViewModel> buildQueryFileViewModel(List<CubeMessage> cubeMessages) {
        try {
            List<QueryFileViewModel> models = new ArrayList<>();
            for (CubeMessage cubeMessage : cubeMessages) {
                QueryFileViewModel model = new QueryFileViewModel();
                model.setDisplayName(cubeMessage.getFileName());
                model.setFileSize(cubeMessage.getFileSize());
                model.setTime(cubeMessage.getTimestamp());
                model.setFileType(cubeMessage.getMessageType());
                model.setDuration(cubeMessage.getDuration());
                model.setUrlPath(cubeMessage.getFileUrl());
                String filePath = cubeMessage.getFilePath() != null?cubeMessage.getFilePath():"";
                model.setFilePath(filePath);
                model.setThumbPath(cubeMessage.getThumbPath());
                model.setMessageSn(cubeMessage.getMessageSN());
                model.setGroupId(cubeMessage.getGroupId());

                model.setCubeMessage(cubeMessage);
                models.add(model);
            }
            return models;
        } catch (Exception e) {
            return null;
        }
    }

    private void getChatFileModeList(List<QueryFileViewModel> models) {
        mFileModelList = models;
        mAllFile.clear();
        mHintOtherList.clear();
        List<List<QueryFileSectionViewModel>> allFile = new ArrayList<>();
        List<List<QueryFileSectionViewModel>> historyList = new ArrayList<>();
        // Example with months M1, M1, M2 in that order: the first M1 item opens group 0 and sets
        // pos to 0, the second joins group 0, and M2 opens group 1. The output is header M1, two
        // items, header M2, one item. An item from an already seen month always joins the group at
        // pos, so sections match months only when same-month messages arrive next to each other.
        if (models != null && !models.isEmpty()) {
            for (QueryFileViewModel chatFileModel : models) {
                String timeText = DateUtil.dateToString(chatFileModel.getTime(), timeFormat);
                if (!mHintOtherList.contains(timeText)) {
                    mHintOtherList.add(timeText);
                    List<QueryFileSectionViewModel> list = new ArrayList<>();
                    list.add(new QueryFileSectionViewModel(chatFileModel));
                    historyList.add(list);
                    pos = historyList.indexOf(list);
                } else {
                    historyList.get(pos).add(new QueryFileSectionViewModel(chatFileModel));
                }
            }
            // mHintOtherList and historyList grow together, so index i pairs each month label with
            // its items, and a header row built from true and the label goes first.
            for (int i = 0; i < mHintOtherList.size(); i++) {
                List<QueryFileSectionViewModel> sectionList = new ArrayList<>();
                sectionList.add(new QueryFileSectionViewModel(true, mHintOtherList.get(i)));
                sectionList.addAll(historyList.get(i));
                allFile.add(sectionList);
            }
            if (!allFile.isEmpty())
                for (int i = 0; i < allFile.size(); i++) {
                    mAllFile.addAll(allFile.get(i));
                }
        }
    }
}
