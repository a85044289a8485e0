/*
 * Defines the calls between the custom emoji screen and its presenter: the presenter queries,
 * moves and deletes stored emojis for a cube id, and reports each outcome through the matching
 * View method.
 */
package com.garsavan.expression.ui.collect;

import android.content.Context;

import com.garsavan.expression.data.model.EmojiCollectData;
import com.garsavan.expression.ui.base.ExpressionBasePresenter;
import com.garsavan.expression.ui.base.ExpressionBaseView;

import java.util.List;

/**
 * 自定义表情契约类
 */
public interface CollectContract {
    interface View extends ExpressionBaseView {
        void queryEmojiCollectSuccess(List<EmojiCollectData> list);

        void moveEmojiCollectSuccess(boolean success);

        void deleteEmojiCollectSuccess(boolean success);
    }

    /**
     * moveEmojiCollectByKey takes parallel lists, one timestamp per path in the same order.
     */
    abstract class Presenter extends ExpressionBasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        //查询用户自定义表情列表
        public abstract void queryEmojiCollectLocal(String cubeId);

        //将本地或是网络表情移至最前面
        public abstract void moveEmojiCollectByKey(String cubeId, List<Long> times, List<String> paths);

        //将本地以及网络表情删除掉
        public abstract void deleteEmojiCollectByKey(String cubeId, String... paths);
    }
}
