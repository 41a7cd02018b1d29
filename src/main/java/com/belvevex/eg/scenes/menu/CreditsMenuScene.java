/*
 * Shows the credits screen: a background, a column of text lines, and a back arrow whose click
 * returns to the root menu. The scaled arrow size, itemSizeScaled, is used both as the screen
 * margin and as the vertical step between lines.
 */
package com.belvevex.eg.scenes.menu;

import com.belvevex.eg.MainActivity;
import com.belvevex.eg.manager.MyTextFactory;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class CreditsMenuScene extends MenuScene implements MenuScene.IOnMenuItemClickListener {
	/**
	 * Menu item ID of the back arrow; onMenuItemClicked matches on it.
	 */
	private final int MENU_MAIN 			= 2;
	
	private MainActivity main;

	public CreditsMenuScene(MainActivity main) {
		super(MainActivity.camera);
		this.main = main;
		
		Sprite sprite = new Sprite(MainActivity.camera.getWidth()/2, MainActivity.camera.getHeight()/2, main.get("gui/sfondo.png"), main.getEngine().getVertexBufferObjectManager());
		sprite.setSize(MainActivity.WIDTH, MainActivity.HEIGHT);
		SpriteBackground background = new SpriteBackground(sprite);
		setBackground(background);
				
		
		IMenuItem backButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MAIN, main.get("gui/leftarrow.png"),
						main.getVertexBufferObjectManager()), 0.4f, 1.0f);
		
		// The unscaled width times 0.4, matching the setScale(0.4) on the next line. For a 200 px
		// arrow this gives 80, which puts the arrow's centre at (WIDTH - 80, 80).
		float itemSizeScaled = backButton.getWidth()*0.4f;
		backButton.setScale(0.4f);
		backButton.setPosition(MainActivity.WIDTH-itemSizeScaled, itemSizeScaled);
		addMenuItem(backButton);
		
		int index=0;
		Text text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.BIG, "CREDITS");
		// The pre-increment moves every line one more step down. With 80 px steps the title sits
		// at HEIGHT - 80, "GFX" at HEIGHT - 160, and so on.
		text.setPosition(MainActivity.WIDTH*0.5f, MainActivity.HEIGHT - itemSizeScaled*++index);
		attachChild(text);
		
		
		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALLER_LEFT, "GFX");
		// Centring at (width + itemSizeScaled) / 2 puts the text's left edge at itemSizeScaled /
		// 2, which left-aligns every line at the same margin.
		text.setPosition((text.getWidth()+itemSizeScaled) * 0.5f , MainActivity.HEIGHT - itemSizeScaled*++index );
		attachChild(text);
		
		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALLER_LEFT, "* UI elements - Jordan Miles http://dribbble.com/jordanmiles");
		text.setPosition((text.getWidth()+itemSizeScaled) * 0.5f , MainActivity.HEIGHT - itemSizeScaled*++index );
		attachChild(text);
		
		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALLER_LEFT, "* Animal vector - http://vectorgoods.com/animal-vector/");
		text.setPosition((text.getWidth()+itemSizeScaled) * 0.5f , MainActivity.HEIGHT - itemSizeScaled*++index );
		attachChild(text);
		
		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALLER_LEFT, "* http://pixabay.com/");
		text.setPosition((text.getWidth()+itemSizeScaled) * 0.5f , MainActivity.HEIGHT - itemSizeScaled*++index );
		attachChild(text);
		
		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALLER_LEFT, "SFX");
		text.setPosition((text.getWidth()+itemSizeScaled) * 0.5f , MainActivity.HEIGHT - itemSizeScaled*++index );
		attachChild(text);
		
		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALLER_LEFT, "* http://www.freesound.org/");
		text.setPosition((text.getWidth()+itemSizeScaled) * 0.5f , MainActivity.HEIGHT - itemSizeScaled*++index);
		attachChild(text);
		
		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALLER_LEFT, "Music");
		text.setPosition((text.getWidth()+itemSizeScaled) * 0.5f , MainActivity.HEIGHT - itemSizeScaled*++index );
		attachChild(text);
		
		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALLER_LEFT, "* 'All Fall Down'  'The Music Box' - http://www.purple-planet.com/");
		text.setPosition((text.getWidth()+itemSizeScaled) * 0.5f , MainActivity.HEIGHT - itemSizeScaled*++index);
		attachChild(text);
		
		
		
		
		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALLER_LEFT, "Back");
		// The label's bottom edge sits at itemSizeScaled, the arrow's centre height, so it reads
		// as the arrow's caption on the left side.
		text.setPosition((text.getWidth()+itemSizeScaled) * 0.5f , text.getHeight() * 0.5f + itemSizeScaled);
		attachChild(text);
			
		setOnMenuItemClickListener(this);		
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// Only the back arrow's ID is handled; any other ID does nothing.
		switch (pMenuItem.getID()) {
		case MENU_MAIN:
			main.setActualScene(MainActivity.SCENE_ROOTMENU);
			break;
		}
		return false;
	}

}
