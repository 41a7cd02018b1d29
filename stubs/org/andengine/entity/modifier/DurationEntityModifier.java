// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Changes its entity over a duration, evenly or along an ease function, and calls onModifierFinished at the end.
 */
public abstract class DurationEntityModifier implements IEntityModifier {

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		final float secondsUsed = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed = secondsUsed < pSecondsElapsed ? this.mDuration : this.mSecondsElapsed + secondsUsed;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onSetValue(pItem, 1);
			this.onModifierFinished(pItem);
		} else {
			this.onSetValue(pItem, this.mEaseFunction == null ? this.mSecondsElapsed / this.mDuration
					: this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	protected void onModifierStarted(final IEntity pItem) {
	}

	protected void onModifierFinished(final IEntity pItem) {
	}

	/**
	 * @param pPercentage 0 at the start, 1 at the end.
	 */
	protected abstract void onSetValue(IEntity pItem, float pPercentage);
}
