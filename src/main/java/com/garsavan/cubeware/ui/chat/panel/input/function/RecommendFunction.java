/*
 * Recommend-contact button. On click it logs an analytics event, then opens RecommendActivity with
 * the current chat id and the session type's numeric value.
 */
package com.garsavan.cubeware.ui.chat.panel.input.function;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ui.recommend.RecommendActivity;
import com.garsavan.cubeware.utils.StatisticUtils;

public class RecommendFunction extends BaseFunction {

    @Override
    public String getChatId() {
        return super.getChatId();
    }

    @Override
    public CubeSessionType getChatType() {
        return super.getChatType();
    }

    public RecommendFunction(CubeSessionType chatType) {
        super(R.drawable.recommend_down, R.string.recommend);
    }

    @Override
    public void onClick() {
        StatisticUtils.onEvent2(getActivity(), "A_C_Recommend_friends", "22消息聊天页-推荐联系人");

        final String chatId = getChatId();
        int chatType = getChatType().getType();
        // The chat type goes as an int from getType(), so RecommendActivity has to map it back.
        RecommendActivity.start(getActivity(), chatId, chatType);
        if (getActivity() != null) {
            // overridePendingTransition applies to the transition just started, so it must
            // directly follow the start call. The null check only guards the animation, not the
            // start call above it.
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.out_stay);
        }
    }
}
