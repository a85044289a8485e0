/*
 * Loads a chat's stored messages and turns them into calendar day data for the view.
 * searchChatByCalendar queries the message repository and maps the message list through
 * buildHistoryData. It then pushes the result to the view's showCalendar. The subscription is
 * handed to addSubscribe so the base presenter can track it.
 */
package com.garsavan.spap.ui.message.chat.history.calendarsearch;

import android.content.Context;

import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.spap.widget.calendarview.CalendarUtil;
import com.garsavan.spap.widget.calendarview.HistoryModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * @Description: 日历搜索
 */
public class CalendarSearchPresenter extends CalendarSearchContract.Presenter {


    public CalendarSearchPresenter(Context context, CalendarSearchContract.View view) {
        super(context, view);
    }

    @Override
    public void searchChatByCalendar(String chatId, String chatName, boolean isFriend, int chatType) {
        // Passes false to the message query. Because observeOn comes before map, buildHistoryData
        // runs on the main thread.
        addSubscribe(CubeMessageRepository.getInstance().queryMessage(chatId, chatType, false)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<CubeMessage>, List<HistoryModel>>() {
                    @Override
                    public List<HistoryModel> call(List<CubeMessage> messages) {
                        return buildHistoryData(messages, chatName, chatId);
                    }
                })
                .subscribe(new OnNextSubscriber<List<HistoryModel>>() {
                    @Override
                    public void onNext(List<HistoryModel> allModelList) {
                        // The friend flag and chat type are not used while building the list; they
                        // are only passed through to the view.
                        mView.showCalendar(allModelList, isFriend, chatType);
                    }
                }));
    }

    private List<HistoryModel> buildHistoryData(List<CubeMessage> messageList, String chatName, String chatId) {
        // An empty history still produces a calendar: zero messages yield the base calendar data
        // instead of an empty list. Any non-empty list is grouped by CalendarUtil using the chat
        // name and id.
        if (messageList.size() == 0) {
            return CalendarUtil.handleBaseData();//基础日历数据
        }
        return CalendarUtil.handleChatData(messageList, chatName, chatId);
    }

    private List<CubeMessage> setFalseData() {
        List<CubeMessage> messageList = new ArrayList<>();
        long curTime = System.currentTimeMillis();
        for (int i = 222; i > 0; i--) {
            CubeMessage cubeMessage = new CubeMessage();
            long time = curTime - i * 1440L * 1000 * 200;
            cubeMessage.setTimestamp(time);
            messageList.add(cubeMessage);
        }
        return messageList;
    }
}
