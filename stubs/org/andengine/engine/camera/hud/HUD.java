// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * The camera's overlay scene.
 */
public class HUD extends Scene {
}
