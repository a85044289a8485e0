package com.garsavan.spap.ui.group.task.listener;

/**
 * A task's star was tapped in a task list.
 */
public interface onGroupTaskStarListener {
    void star(String taskId, int position);
}
