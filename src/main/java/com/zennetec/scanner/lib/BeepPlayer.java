package com.zennetec.scanner.lib;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zennetec.scanner.R;

import java.util.HashMap;

public class BeepPlayer {

	private SoundPool    soundPool = null;
	private HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

	/**
	 * Instantiate new BeepPlayer.
	 *
	 * @param context Context that will be used to load resources.
	 */
	public BeepPlayer(Context context) {
		// Load sound effects
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// Keyed by resource id, so playBeep looks sounds up by resource id, not by pool sample id.
		soundIds.put(R.raw.bleep, soundPool.load(context, R.raw.bleep, 1));
	}

	/**
	 * Release the resources used by SoundPool.
	 */
	public void release() {
		soundPool.release();
	}

	/**
	 * Play a sound.
	 *
	 * @param soundId Sound to play.
	 */
	public void playBeep(int soundId) {
		// Only R.raw.bleep is loaded; any other id makes get return null, and unboxing then
		// throws.
		int id = soundIds.get(soundId);

		soundPool.play(
				id,          /* Sound ID */
				0.99F, 0.99F, /* Left/right volume */
				0,          /* Priority (currently unused) */
				0,           /* Repeat mode */
				1.0F         /* Playback rate */
		);
	}


}
