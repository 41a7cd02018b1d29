// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {

	/**
	 * Changes the entity for up to pSecondsElapsed more of the modifier's time.
	 *
	 * @return the seconds used, less than pSecondsElapsed only when the modifier finished.
	 */
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	/**
	 * Starts the modifier over.
	 */
	void reset();
}
