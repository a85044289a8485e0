/*
 * Timer task that deletes one burn-after-reading message after a delay. Constructing it registers
 * it with SecretTaskManager, whose queue schedules it right away; run deletes the message from the
 * engine and the local store, posts events on success, and marks itself finished.
 */
package com.garsavan.cubeware.manager.secret;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;

import cube.service.CubeEngine;

import java.util.TimerTask;

public class SecretTask extends TimerTask {
    public long mDelay;
    public long mSn;
    public String mChatId;
    private State mState = State.NEW;

    public SecretTask(int delay, CubeMessage cubeMessage) {
        // The delay argument is in seconds; for example 10 becomes 10000 ms for Timer.schedule.
        mDelay = delay * 1000;
        mSn = cubeMessage.getMessageSN();
        mChatId = cubeMessage.getChatId();
        // Registration schedules the task, so fields must be set before this call.
        SecretTaskManager.getInstance().addTask(this);
    }

    @Override
    public void run() {
        CubeEngine.getInstance().getMessageService().deleteMessage(mSn);
        //删除本地消息
        CubeMessageRepository.getInstance().deleteMessageBySN(mSn)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        if (isSuccess) {
                            RxBus.getInstance().post("event_delete_message", Long.valueOf(mSn));
                            RxBus.getInstance().post("event_refresh_recent_secret_session_single", mChatId);
                            RecentSessionDataCenter.getInstance().queryAll();
                        }
                    }
                });
        // Called right after subscribing, so the task is marked finished and removed from the
        // queue without waiting for the local delete result.
        SecretTaskManager.getInstance().finishTask(this);
    }

    State getState() {
        return mState;
    }

    void setState(State state) {
        mState = state;
    }

    /**
     * Moves NEW to RUNNING when scheduled and to FINISHED when run ends.
     */
    enum State {
        NEW,
        RUNNING,
        FINISHED;
    }
}
