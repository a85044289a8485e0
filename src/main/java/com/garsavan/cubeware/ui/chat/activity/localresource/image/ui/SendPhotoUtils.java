/*
 * Hands the chosen photos back to the calling activity as its result, warning first when a group
 * chat send includes oversized images. sendPhoto fills resultList from an explicit non-empty list,
 * or else from Result after processOriginal. It checks size and dimensions only for group
 * sessions, then either calls done directly or shows a dialog whose confirm button calls done.
 * done packs the photos, their display paths and the original-quality flag into an Intent, sets
 * RESULT_OK and finishes the activity.
 */
package com.garsavan.cubeware.ui.chat.activity.localresource.image.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.result.Result;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.setting.Setting;

import java.util.ArrayList;
import java.util.List;

public class SendPhotoUtils {

    /**
     * Photos passed back by done; sendPhoto fills it first.
     */
    private ArrayList<Photo> resultList = new ArrayList<>();
    private AlertDialog dialog;

    public void sendPhoto(Activity activity, int sessionType){
        sendPhoto(activity,sessionType,null);
    }

    public void sendPhoto(Activity activity, int sessionType,List<Photo> selectPhotos) {

        // A non-null, non-empty list takes priority and replaces resultList; otherwise Result is
        // processed and its photos are appended.
        if(selectPhotos!=null&&selectPhotos.size()>0){
            resultList.clear();
            resultList.addAll(selectPhotos);
        }else{
            Result.processOriginal();
            resultList.addAll(Result.photos);
        }
        if(sessionType==CubeSessionType.Group.getType()){
            boolean isSizeout = false;
            boolean islongOu = false;
            for (Photo photo : resultList){
                // A photo above 10 × 1024 × 1024 = 10485760 bytes counts as too large.
                if(photo.size>10*1024*1024){
                    islongOu=true;
                }
                // Both sides must exceed 4096 px, so 5000 × 3000 is not flagged while 5000 × 4500
                // is.
                if(photo.height>4096&&photo.width>4096){
                    isSizeout=true;
                }
            }
            // One flagged photo is enough. The dialog text names whichever limits were hit, and no
            // result is returned until the user confirms.
            if(isSizeout&&islongOu){
                //图片尺寸超过4096，大小超过10M
                showDialog(activity,"图片尺寸过大并超过20M，将转为发文件方式发送");
            }else if(isSizeout){
                //图片尺寸超过4096
                showDialog(activity,"图片尺寸过大，将转为发文件方式发送");
            }else if(islongOu){
                //图片超过10M
                showDialog(activity,"图片超过10M，将转为发文件方式发送");
            }else{
                done(activity);
            }
        }else{
            done(activity);
        }

    }

    private void done(Activity activity){
        Intent intent = new Intent();
        // The caller reads these extra keys; the paths list holds getShowPath for each photo in
        // the same order as the Photo list.
        intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resultList);
        final ArrayList<String> selectorPaths = new ArrayList<>();
        for (Photo p : resultList) {
            selectorPaths.add(p.getShowPath());
        }
        intent.putStringArrayListExtra("keyOfEasyPhotosResultPaths", selectorPaths);
        intent.putExtra("keyOfEasyPhotosResultSelectedOriginal", Setting.selectedOriginal);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private void showDialog(Activity activity,String contents) {
        View bindingView = activity.getLayoutInflater().inflate(R.layout.photo_file_dialog, null);
        dialog = new AlertDialog.Builder(activity).create();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setView(bindingView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tv_confirm = bindingView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = bindingView.findViewById(R.id.tv_cancel);
        TextView contentTv = bindingView.findViewById(R.id.content_tv);
        contentTv.setText(contents);
        // Cancel only dismisses the dialog, leaving the activity open with no result set.
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        tv_confirm.setOnClickListener(v -> {
            done(activity);
        });
    }
}
