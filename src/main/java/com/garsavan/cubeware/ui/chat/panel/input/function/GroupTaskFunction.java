/*
 * Adds a group-task entry to the chat input panel. The constructor looks up the group id and the
 * user's role for the given cube id and stores them in fields, and onClick later reads them. A
 * click opens a bottom popup with two items. The first publishes a task: roles 1 and 2 go straight
 * to the publish screen, and any other role is capped at 10 tasks per local calendar day by
 * counting today's tasks first. The second opens the task list, and both screens receive the cube
 * id under "mGroupCube".
 */
package com.garsavan.cubeware.ui.chat.panel.input.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drasalia.utils.ReflectionUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeGroupSummaryModel;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GroupTaskFunction extends BaseFunction {

    /**
     * groupId and role are set only by the constructor's lookup callback. Until it runs, they hold
     * null and 0, so a click before then takes the daily-limit branch with a null group id.
     */
    private String groupId;
    private String cubeId;
    private int role;

    @Override
    public String getChatId() {
        return super.getChatId();
    }

    @Override
    public CubeSessionType getChatType() {
        return super.getChatType();
    }

    public GroupTaskFunction(CubeSessionType chatType, String cubeId) {
        super(R.drawable.ic_task_down, R.string.group_task);
        this.cubeId = cubeId;

        // The result is delivered to a subscriber. _onError is empty, so a failed lookup leaves
        // groupId and role at their defaults.
        CubeUI.getInstance().getCubeDataProvider().getGroupIdByCube(cubeId).subscribe(new CubeSubscriber<CubeGroupSummaryModel>() {
            @Override
            protected void _onNext(CubeGroupSummaryModel groupSummaryModel) {
                groupId = groupSummaryModel.groupId;
                role = groupSummaryModel.role;
            }

            @Override
            protected void _onError(String message, int code) {

            }
        });
    }

    @Override
    public void onClick() {
        List<String> strings = new ArrayList<>();
        strings.add(getActivity().getString(R.string.release_a_task));
        strings.add(getActivity().getString(R.string.group_task_list));
        // The order of these two strings fixes the positions tested in onItemClick: 0 is publish
        // and 1 is the task list.
        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(getActivity(), strings);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.show();

        bottomPopupDialog.setCancelable(true);
        // 设置 item 的点击监听
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 点击 position 处的操作
                if(position == 0){
                    // role 为 1 或 2 时不受每日发布数量限制
                    if (role == 1 || role == 2) {
                        // The activity is named by a class-name string, so a renamed or moved
                        // class breaks this at run time, not at compile time.
                        Intent intent = ReflectionUtil.getIntent(getActivity(), "com.garsavan.spap.ui.group.task.publish.GroupTaskPublishActivity");
                        Bundle bundle = new Bundle();
                        bundle.putString("mGroupCube", cubeId);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        // 当天起始时间戳
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                        // Zeroing hour, minute, second and millisecond moves the default-zone
                        // calendar to local midnight. For example, if midnight is T, the query
                        // range is [T, T + 86,399,999], which ends at 23:59:59.999 of the same
                        // day.
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        long timestamp = calendar.getTimeInMillis();
                        // observeOn(mainThread) makes onNext run on the UI thread, where it starts
                        // an activity or shows a toast. onError is empty, so a failed count query
                        // does nothing.
                        CubeUI.getInstance().getCubeDataProvider().queryTodayTaskCount(groupId, timestamp, timestamp + 86400000L - 1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Integer>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Integer length) {
                                        // A count of 0 to 9 allows one more task: with 9
                                        // published, the tenth goes through. At 10 or more, the
                                        // user sees only a toast.
                                        if(length < 10){
                                            Intent intent = ReflectionUtil.getIntent(getActivity(), "com.garsavan.spap.ui.group.task.publish.GroupTaskPublishActivity");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("mGroupCube", cubeId);
                                            intent.putExtras(bundle);
                                            getActivity().startActivity(intent);
                                        }else {
                                            ToastUtil.showToast(getActivity(), "你每天最多可以发布10个任务");
                                        }
                                    }
                                });
                    }
                    // The dialog closes as soon as the count query is subscribed, so any publish
                    // screen for a limited role opens later, from onNext.
                    bottomPopupDialog.dismiss();
                }else if(position == 1){
                    Intent intent = ReflectionUtil.getIntent(getActivity(), "com.garsavan.spap.ui.group.task.main.GroupTaskMainActivity");
                    Bundle bundle = new Bundle();
                    bundle.putString("mGroupCube", cubeId);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);

                    bottomPopupDialog.dismiss();
                }
            }
        });

        bottomPopupDialog.setOnDismissListener(dialog -> dialog.dismiss());
    }
}
