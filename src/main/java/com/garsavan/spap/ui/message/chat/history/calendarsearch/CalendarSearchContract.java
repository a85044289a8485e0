/*
 * Pairs the calendar search view with its presenter. The presenter's searchChatByCalendar loads
 * and builds the day list, and the view's showCalendar receives it together with the friend flag
 * and chat type.
 */
package com.garsavan.spap.ui.message.chat.history.calendarsearch;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.widget.calendarview.HistoryModel;

import java.util.List;

/**
 * @Description: 日历搜索
 */
public interface CalendarSearchContract {

    interface View extends BaseView {

        /**
         * Called with the finished list and the same friend flag and chat type that were passed to
         * the search.
         */
        void showCalendar(List<HistoryModel> allModelList, boolean isFriend, int chatType);

    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * 根据日历获取聊天记录
         */
        public abstract void searchChatByCalendar(String chatId, String chatName, boolean isFriend, int chatType);

    }
}
