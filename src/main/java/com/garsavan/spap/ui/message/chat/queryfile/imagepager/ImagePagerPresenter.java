/*
 * Loads a chat's image and video messages and turns them into the parallel lists the pager needs.
 * queryImageList asks MessageManager for the messages, switches to the main thread and fills one
 * list entry per message in the same order. The view gets its callback only for a non-empty
 * result, so a null or empty result leaves the screen without pages.
 */
package com.garsavan.spap.ui.message.chat.queryfile.imagepager;

import android.content.Context;

import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.widgets.imagepager.CustomImageSizeModel;
import com.garsavan.cubeware.widgets.imagepager.CustomImageSizeModelImp;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ImagePagerPresenter extends ImagePagerContract.Presenter{

    /**
     * These list objects are handed to the view itself, so a later query clears and refills the
     * same lists the view holds.
     */
    private List<Long> messageSnList = new ArrayList<>();
    private List<CustomImageSizeModel> messageList = new ArrayList<>();
    /**
     * This list is cleared together with the other two. A repeated query therefore keeps names
     * aligned with the other lists.
     */
    private List<String> messageFileName = new ArrayList<>();

    public ImagePagerPresenter(Context context, ImagePagerContract.View view) {
        super(context, view);
    }

    @Override
    public void queryImageList(String chatId, int chatType) {
        MessageManager.getInstance().queryMessageImageOrVideo(chatId, chatType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextSubscriber<List<CubeMessage>>() {
                    @Override
                    public void onNext(List<CubeMessage> cubeMessages) {
                        // Null or empty results are dropped without calling the view.
                        if (cubeMessages != null && !cubeMessages.isEmpty()){
                            messageSnList.clear();
                            messageList.clear();
                            messageFileName.clear();
                            for (CubeMessage cubeMessage : cubeMessages){
                                // The page model keeps both the remote URL and any local file path
                                // of the message.
                                messageList.add(new CustomImageSizeModelImp(cubeMessage.getFileUrl(), cubeMessage.getFilePath()));
                                messageSnList.add(cubeMessage.getMessageSN());
                                messageFileName.add(cubeMessage.getFileName());
                            }
                            // The original message list is passed as well, so index i lines up
                            // across all four lists.
                            mView.querySuccess(messageSnList, messageList, messageFileName, cubeMessages);
                        }
                    }
                });
    }
}
