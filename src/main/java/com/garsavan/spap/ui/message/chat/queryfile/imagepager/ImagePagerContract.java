/*
 * Defines the two sides of the image pager: the presenter loads a chat's images, and the view
 * receives them as four lists sharing one index per message.
 */
package com.garsavan.spap.ui.message.chat.queryfile.imagepager;

import android.content.Context;

import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.widgets.imagepager.CustomImageSizeModel;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

import java.util.List;

public interface ImagePagerContract {

    interface View extends BaseView{
        /**
         * Entry i of each list belongs to the same message: serial number, page model, file name
         * and the message itself.
         */
        void querySuccess(List<Long> messageSnList, List<CustomImageSizeModel> list, List<String> fileName, List<CubeMessage> cubeMessageList);
    }

    public abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context , View view){
            super(context, view);
        }

        public abstract void queryImageList(String chatId, int chatType);
    }
}
