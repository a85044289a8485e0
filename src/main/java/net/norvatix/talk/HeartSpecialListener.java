package net.norvatix.talk;

/**
 * Callbacks for the shared heartbeat, keyed by the speaker's remote tag.
 */
public interface HeartSpecialListener {

	/**
	 * @desc: 连接失败：连续MAX_COUNT次都没收到公共心跳的回复
	 */
	void onHeartSepcialFailed();

	/**
	 * @desc: 超时：比预设的心跳间隔稍长时间，仍未收到回复
	 */
	void onHeartSpecialTimeOut(String tag);

	/**
	 * @desc: 每次收到心跳回复 都回调
	 */
	void onReceiveHeartSpecial(String tag);
}
