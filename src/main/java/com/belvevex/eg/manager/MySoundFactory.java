/*
 * Maps enum values to OGG assets and loads them as AndEngine Sound or Music objects through the
 * main activity's engine. Each call loads a fresh object from the asset; nothing is cached. Load
 * failures reach the caller as IllegalStateException or IOException.
 */
package com.belvevex.eg.manager;

import com.belvevex.eg.MainActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class MySoundFactory {

	public enum SOUND_TYPE {
		POPP1, POPP2, POPP3, POPP4, ERROR, SUCCESS, BALLOON_POPP1, BALLOON_POPP2, BALLOON_POPP3
	}

	public enum MUSIC_TYPE {
		MENU, INGAME
	}

	private MainActivity main;

	public MySoundFactory(MainActivity main) {
		this.main = main;
	}

	/**
	 * Every SOUND_TYPE constant has a case, so a non-null type always selects an asset.
	 */
	public Sound getSound(SOUND_TYPE type) throws IllegalStateException, IOException {
		Sound selectedSound = null;

		switch (type) {
		case POPP1:
			// The engine's sound manager must already exist, so this works only once the
			// activity's engine is set up.
			selectedSound = SoundFactory.createSoundFromAsset(main.getEngine().getSoundManager(), main, "popp1.ogg");
			break;
		case POPP2:
			selectedSound = SoundFactory.createSoundFromAsset(main.getEngine().getSoundManager(), main, "popp2.ogg");
			break;
		case POPP3:
			selectedSound = SoundFactory.createSoundFromAsset(main.getEngine().getSoundManager(), main, "popp3.ogg");
			break;
		case POPP4:
			selectedSound = SoundFactory.createSoundFromAsset(main.getEngine().getSoundManager(), main, "popp4.ogg");
			break;
		case ERROR:
			selectedSound = SoundFactory.createSoundFromAsset(main.getEngine().getSoundManager(), main, "error.ogg");
			break;
		case SUCCESS:
			// SUCCESS loads the file named success2.ogg.
			selectedSound = SoundFactory.createSoundFromAsset(main.getEngine().getSoundManager(), main, "success2.ogg");
			break;
		case BALLOON_POPP1:
			selectedSound = SoundFactory.createSoundFromAsset(main.getEngine().getSoundManager(), main, "balloon1.ogg");
			break;
		case BALLOON_POPP2:
			selectedSound = SoundFactory.createSoundFromAsset(main.getEngine().getSoundManager(), main, "balloon2.ogg");
			break;
		case BALLOON_POPP3:
			selectedSound = SoundFactory.createSoundFromAsset(main.getEngine().getSoundManager(), main, "balloon3.ogg");
			break;
		}

		return selectedSound;
	}

	/**
	 * Music uses the engine's music manager instead of the sound manager; asset names here contain
	 * spaces and parentheses and must match the files exactly.
	 */
	public Music getMusic(MUSIC_TYPE type) throws IllegalStateException, IOException {
		Music selectedSound = null;

		switch (type) {
		case MENU:
			selectedSound = MusicFactory.createMusicFromAsset(main.getEngine().getMusicManager(), main, "All Fall Down (Theme).ogg");
			break;
		case INGAME:
			selectedSound = MusicFactory.createMusicFromAsset(main.getEngine().getMusicManager(), main, "The Music Box (Theme).ogg");
			break;
		}

		return selectedSound;
	}

}
