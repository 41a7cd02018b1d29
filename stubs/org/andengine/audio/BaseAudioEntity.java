// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.audio;

/**
 * Keeps the state of a sound or a music track. The speaker is a device and is not rebuilt: nothing is heard.
 */
public abstract class BaseAudioEntity {

	private boolean mPlaying;
	private boolean mReleased;
	private boolean mLooping;
	private float mVolume = 1;

	public void play() {
		this.assertNotReleased();
		this.mPlaying = true;
	}

	public void stop() {
		this.assertNotReleased();
		this.mPlaying = false;
	}

	public void release() {
		this.assertNotReleased();
		this.mPlaying = false;
		this.mReleased = true;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public boolean isReleased() {
		return this.mReleased;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	private void assertNotReleased() {
		if (this.mReleased) {
			throw new IllegalStateException(this.getClass().getSimpleName() + " already released.");
		}
	}
}
