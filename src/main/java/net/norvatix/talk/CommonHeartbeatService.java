/*
 * Sends one periodic heartbeat through a single Timer, shared by several Speaker connections.
 * start stores the speaker and interval and adds the caller's tag to a de-duplicated list joined
 * into one tag; only the first call creates the timer. Each tick asks the current speaker to send
 * a common heartbeat with that tag. updateLastHeartbeatTime records replies, wakes waiting threads
 * and calls the listener, while stop cancels the timer and clears all state.
 */
package net.norvatix.talk;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.norvatix.util.logger.Logger;

public class CommonHeartbeatService {

	private Timer mTimer;
	private boolean isStart;
	private long lastReceiveTime = 0;
	private long lastSendTime = 0;
	/**
	 * Timer period in milliseconds.
	 */
	private long heartbeatInterval = 15 * 1000;//default 15 seconds
	private int timeoutCount = 0;
	private Speaker mSpeaker;
	private HeartSpecialListener mListener;

	private List<String> mTags = new ArrayList<>();

	private String mTag;

	private static final int MAX_COUNT = 3;

	/**
	 * The holder class creates the instance lazily on first access, and JVM class initialization
	 * makes that thread-safe.
	 */
	public static CommonHeartbeatService getInstance(){
		return ServiceHolder.instance;
	}

	private static class ServiceHolder{
		public static final CommonHeartbeatService instance = new CommonHeartbeatService();
	}

	private CommonHeartbeatService(){}

	/**
	 * @desc: 设置新心跳间隔
	 */
	public void resetInterval(long newInterval){
		heartbeatInterval = newInterval;
		// A cancelled Timer cannot be reused, so a new one is built, and its first tick fires at
		// once (delay 0).
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = new Timer();
			mTimer.schedule(new HeartTask(), 0, heartbeatInterval);
		}
	}

	/**
	 * @desc: 更新心跳回复时间戳，并唤醒等待中的线程
	 */
	public void updateLastHeartbeatTime(long last){
		lastReceiveTime = last;
		// notifyAll must hold this object's monitor, or it throws IllegalMonitorStateException.
		synchronized (this){
			notifyAll();
		}

		if (mListener != null) {
			mListener.onReceiveHeartSpecial(mSpeaker.getRemoteTag());
		}
	}

	/**
	 * @param speaker    发送公共心跳的Speaker
	 * @param interval   心跳包间隔
	 * @param tag        Speaker的tag 用于区分同一个公共心跳是被哪些Speaker连接共用着
	 */
	public void start(Speaker speaker, long interval, String tag){
		mSpeaker = speaker;
		// For example, 1000 becomes 3000, while 20000 is kept.
		heartbeatInterval = interval >= 3 * 1000 ? interval : 3 * 1000;//最低是3秒
		if (!mTags.contains(tag)) {
			mTags.add(tag);
		}

		mTag = createTag(mTags);

		// Later calls keep the running timer and its old period, because only resetInterval
		// reschedules.
		if (isStart) {
			Logger.w(this.getClass(), "公共心跳正在运行中---加入新标识！tag: " + mTag);
			return;
		}
		mTimer = new Timer();
		mTimer.schedule(new HeartTask(), 0, heartbeatInterval);
		isStart = true;
	}

	/**
	 * @desc: 停止公共心跳
	 */
	public void stop(){
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}
		mTag = null;
		mTags.clear();
		lastReceiveTime = 0;
		lastSendTime = 0;
		mSpeaker = null;
		isStart = false;
		Logger.i(this.getClass(), "stop CommonHeartbeat---");
	}

	/**
	 * For example, the list [a, b] gives "a,b".
	 */
	private String createTag(List<String> list){
		StringBuilder sb = new StringBuilder();;
		for (int i = 0; i < list.size(); i++) {
			if (i == list.size()-1) {
				sb.append(list.get(i));
			}else{
				sb.append(list.get(i)).append(",");
			}
		}
		Logger.i(this.getClass(), "tag: " + sb.toString());
		return sb.toString();
	}

	private class HeartTask extends TimerTask {

		@Override
		public void run() {
			if (!mSpeaker.commonHeartbeat(mTag)) {
				Logger.e(CommonHeartbeatService.class, "send CommonHeartbeat failed");
			}
		}
	}
}
