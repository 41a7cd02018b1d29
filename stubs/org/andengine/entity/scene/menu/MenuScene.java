// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene of menu items: a down on an item selects it, an up on the selected item unselects it and clicks it.
 */
public class MenuScene extends Scene {

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	/**
	 * The camera is ignored in this stub; AndEngine's MenuScene is a CameraScene that maps touches
	 * through the camera, while here touches are tested in scene coordinates as they arrive.
	 */
	public MenuScene(final Camera pCamera) {
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.attachChild(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (super.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		this.select(null);
		return false;
	}

	@Override
	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		if (!(pTouchArea instanceof IMenuItem)) {
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.isActionUp()) {
			final boolean clicked = menuItem == this.mSelectedMenuItem;
			this.select(null);
			if (clicked && this.mOnMenuItemClickListener != null) {
				this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		} else {
			this.select(menuItem);
		}
		return true;
	}

	private void select(final IMenuItem pMenuItem) {
		if (pMenuItem == this.mSelectedMenuItem) {
			return;
		}
		if (this.mSelectedMenuItem != null) {
			this.mSelectedMenuItem.onUnselected();
		}
		this.mSelectedMenuItem = pMenuItem;
		if (pMenuItem != null) {
			pMenuItem.onSelected();
		}
	}
}
