/*
 * Builds the screen shown after a level: a full-screen background, a restart button and an ok
 * button stacked in one column near the right edge, and a message text left of centre. Both
 * buttons let every touch action but release pass through consumed, then play a squeeze animation
 * and ask the activity to switch scene. Each button is registered as a touch area and attached,
 * since touches reach only registered areas.
 */
package com.belvevex.eg.scenes.util;

import com.belvevex.eg.MainActivity;
import com.belvevex.eg.manager.MyEntityModifierFactory;
import com.belvevex.eg.manager.MyTextFactory;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LevelCompletedScreen extends Scene{

	public enum StarsCount{ONE,TWO,THREE};
	private int levelSceneNumber;
	private MainActivity main;
	private TiledSprite star1,star2,star3;
	
	public LevelCompletedScreen(MainActivity main,final String messaggio,int num) {
		this.levelSceneNumber=num;
		// The background sprite is placed at the screen's middle and then stretched to the full
		// width and height.
		Sprite sfondo=new Sprite(MainActivity.WIDTH*0.5f,MainActivity.HEIGHT*0.5f, 
				main.get("gui/sfondo.png"), main.getEngine().getVertexBufferObjectManager());
		sfondo.setSize(MainActivity.WIDTH, MainActivity.HEIGHT);
		
		SpriteBackground background=new SpriteBackground(sfondo);
		this.setBackground(background);
		this.main=main;
		// Each press gets its own modifier from this factory.
		final MyEntityModifierFactory modifierFactory=new MyEntityModifierFactory();

		ButtonSprite restart=new ButtonSprite(0, 0, main.get("gui/restart.png"), main.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Restart reloads, on release, the scene whose number the activity reports as current.
				if(!pSceneTouchEvent.isActionUp())
					return true;
				// Inside the anonymous ButtonSprite this unqualified call resolves to the button
				// itself, so the button animates, not the scene.
				registerEntityModifier(modifierFactory.getModifier(MyEntityModifierFactory.MODIFIER.SEQUENCE_NARROW_WIDE, 1.0f));
				main.setActualScene(main.getActualSceneNumber());
				return true;
			}
			
		};
		// Restart sits one button height below mid-height; for example, with height 480 and a
		// 100-high button its y is 140.
		restart.setPosition(MainActivity.WIDTH-restart.getWidth()*0.7f, MainActivity.HEIGHT*0.5f-restart.getHeight());
		registerTouchArea(restart);
		this.attachChild(restart);
		
		ButtonSprite ok=new ButtonSprite(0, 0, main.get("gui/ok.png"), main.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionUp())
					return true;
				registerEntityModifier(modifierFactory.getModifier(MyEntityModifierFactory.MODIFIER.SEQUENCE_NARROW_WIDE, 1.0f));
				// On release, always goes to scene 2, whatever level was just completed.
				main.setActualScene(MainActivity.SCENE_LEVELMENU);
				return true;
			}
			
		};
		// Ok uses restart's width for x, so both share a column; its y is one button height above
		// mid-height.
		ok.setPosition(MainActivity.WIDTH-restart.getWidth()*0.7f, MainActivity.HEIGHT*0.5f+ok.getHeight());
		registerTouchArea(ok);
		this.attachChild(ok);
		
		// The message is built by MyTextFactory as a SMALL_LEVEL_COMPLETED text.
		Text text=new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALL_LEVEL_COMPLETED, messaggio);
		text.setPosition(MainActivity.WIDTH*0.4f, MainActivity.HEIGHT*0.5f);
		this.attachChild(text);
	}
	
	private void attachStars(VertexBufferObjectManager pSpriteVertexBufferObject){

		this.attachChild(star1);
		this.attachChild(star2);
		this.attachChild(star3);
	}
	
	
}
