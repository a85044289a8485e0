/*
 * Binds each group task row: the title, a deadline line, a done/total count and a star checkbox
 * whose checked state comes from the set of starred task ids held in taskIds rather than from the
 * row model. The hosting fragment replaces that set after each load, may toggle single ids after a
 * star request succeeds, and receives checkbox clicks through the star listener.
 */
package com.garsavan.spap.ui.group.task.main.fragment;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMainViewModel;
import com.garsavan.spap.ui.group.task.listener.onGroupTaskStarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 群任务 适配器
 */


public class GroupTaskAdapter extends BaseRecyclerViewAdapter<GroupTaskMainViewModel, BaseRecyclerViewHolder> {
    private onGroupTaskStarListener groupTaskStarLinstener;
    private Context mContext;
    /**
     * Starred task ids; convert checks each row's taskId against this list, so it alone decides
     * whether a checkbox shows as checked.
     */
    private List<String> taskIds = new ArrayList<>();

    public GroupTaskAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        mContext = context;
    }

    public void setTaskIds(List<String> taskIds) {
        // Keeps the given list itself, not a copy, so later toggles change the caller's list too.
        this.taskIds = taskIds;
    }

    public void addTaskId(String taskId) {
        //列表不包含 就进行添加，包含就删除
        if (!taskIds.contains(taskId)) {
            taskIds.add(taskId);
        } else {
            taskIds.remove(taskId);
        }
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, GroupTaskMainViewModel model, int position) {
        TextView tv_title = holder.getView(R.id.title_tv);
        TextView tv_time = holder.getView(R.id.time_tv);
        TextView tv_count = holder.getView(R.id.count_tv);
        CheckBox cb_task = holder.getView(R.id.task_cb);
        tv_title.setText(model.title);
        // A time of zero means no deadline and shows fixed text instead of a formatted date.
        if (model.time == 0) {
            tv_time.setText("截止时间: 不填");
        } else {
            tv_time.setText(mContext.getString(R.string.task_time, DateUtil.dateToString(model.time, "yyyy-MM-dd EEEE HH:mm")));//任务截止时间
        }
        // For example count 3 and number 10 render as "完成人数: 3/10".
        tv_count.setText("完成人数: " + String.valueOf(model.count) + "/" + String.valueOf(model.number));

        tv_title.setText(model.title);
        // Only rows with isMasterOrJoin set show the star box; the others hide it and take no
        // space.
        cb_task.setVisibility(model.isMasterOrJoin ? View.VISIBLE : View.GONE);
        cb_task.setChecked(taskIds.contains(model.taskId)); //星标

        //星标监听
        cb_task.setOnClickListener(v -> {
            groupTaskStarLinstener.star(model.taskId, position);
        });
    }


    //群任务星标监听
    public void setGroupTaskStarListener(onGroupTaskStarListener groupTaskStarListener) {
        this.groupTaskStarLinstener = groupTaskStarListener;

    }
}
