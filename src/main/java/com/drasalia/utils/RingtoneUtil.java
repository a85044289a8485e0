/*
 * Plays a raw sound resource through one shared static SoundPool: play loops it, and play1 plays
 * it once. Each call requests transient audio focus and starts playback from the load-complete
 * callback, keeping the sample and stream ids in static fields. release stops the stream, frees
 * the pool and abandons focus, and a looping sound stops only through it.
 */
package com.drasalia.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class RingtoneUtil {
	private static AudioManager audioManager;
	protected static SoundPool soundPool;
	private static int soundId;
	private static int streamId;

	public static void play(int local , Context context){
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		// The pool is built once with one stream at most. Its stream type is picked from the audio
		// mode at creation (voice call in communication mode, ring otherwise), and later calls
		// reuse it whatever the mode.
		if(soundPool == null)
			soundPool = new SoundPool(1, audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_RING, 50);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// Loop -1 repeats without end at half volume. It plays the static soundId assigned
				// by load() below, not the sampleId argument.
				streamId = soundPool.play(soundId, 0.5F, 0.5F, 1, -1, 1.0F);
			}
		});
		soundId = soundPool.load(context, local, 1);

	}
	public static void play1(int local , Context context){
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		if(soundPool == null)
			soundPool = new SoundPool(1, audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_RING, 50);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// Loop 0 plays the sound a single time.
				streamId = soundPool.play(soundId, 0.5F, 0.5F, 1, 0, 1.0F);
			}
		});
		soundId = soundPool.load(context, local, 1);

	}

	public static void release() {
		if(soundPool != null) {
			soundPool.setOnLoadCompleteListener(null);
			// Only the most recently stored stream id is stopped.
			soundPool.stop(streamId);
			soundPool.release();
			soundPool = null;
		}
		if(audioManager != null)
		{
			audioManager.abandonAudioFocus(null);
		}
	}
}
