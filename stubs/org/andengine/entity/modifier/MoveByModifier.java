// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Moves its entity by a distance from where it is when the modifier starts.
 */
public class MoveByModifier extends DurationEntityModifier {

	private final float mX;
	private final float mY;
	private float mFromX;
	private float mFromY;

	public MoveByModifier(final float pDuration, final float pX, final float pY) {
		super(pDuration, null);
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	protected void onModifierStarted(final IEntity pItem) {
		this.mFromX = pItem.getX();
		this.mFromY = pItem.getY();
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setPosition(this.mFromX + this.mX * pPercentage, this.mFromY + this.mY * pPercentage);
	}
}
