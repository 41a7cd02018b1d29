/*
 * Shows the game-selection menu: start buttons for the pair, balloons and puzzle games plus a back
 * arrow. Each item's ID is the MainActivity scene constant it opens, so onMenuItemClicked passes
 * the ID straight to setActualScene. Buttons sit in a right-hand column and their labels sit
 * left-aligned at matching heights, both spaced by itemSizeScaled.
 */
package com.belvevex.eg.scenes.menu;

import com.belvevex.eg.MainActivity;
import com.belvevex.eg.manager.MyFontFactory;
import com.belvevex.eg.manager.MyPreferencesManager;
import com.belvevex.eg.manager.MyTextFactory;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class LevelMenuScene extends MenuScene implements MenuScene.IOnMenuItemClickListener {
    private SpriteMenuItem pairGameItem;
    private SpriteMenuItem balloonsGameItem;
    private SpriteMenuItem puzzleGameItem;
    private MyPreferencesManager preferencesManager;
    /**
     * Set while a click is being handled and cleared afterwards. A click that arrives while it is
     * set is ignored.
     */
    private boolean itemClicked = false;
    private MainActivity main;

    public LevelMenuScene(MainActivity main) {
        super(MainActivity.camera);
        this.main = main;
        // Called before any sprite is built; in this class it does nothing.
        loadResources();
        Sprite sprite = new Sprite(MainActivity.camera.getWidth() / 2, MainActivity.camera.getHeight() / 2, main.get("gui/sfondo.png"), main.getEngine().getVertexBufferObjectManager());
        sprite.setSize(MainActivity.WIDTH, MainActivity.HEIGHT);
        SpriteBackground background = new SpriteBackground(sprite);
        setBackground(background);
        MyFontFactory fontFactory = new MyFontFactory(main);
        fontFactory.getFont(MyFontFactory.FONT_TYPE.WALTOGRAPH, 24, Color.YELLOW_ARGB_PACKED_INT, "LS ");

        // Each ID is a scene constant, so the switch below can forward it unchanged.
        pairGameItem = new SpriteMenuItem(MainActivity.SCENE_PAIR_GAME, main.get("gui/start.png"), main.getVertexBufferObjectManager());
        balloonsGameItem = new SpriteMenuItem(MainActivity.SCENE_BALLOONS_GAME, main.get("gui/start.png"), main.getVertexBufferObjectManager());
        puzzleGameItem = new SpriteMenuItem(MainActivity.SCENE_PUZZLE_GAME, main.get("gui/start.png"), main.getVertexBufferObjectManager());

        // The decorator scales a selected button to 0.4 and an unselected one to 0.5. With
        // setScale(0.5) below, a pressed button shrinks slightly.
        IMenuItem pairGameButton = new ScaleMenuItemDecorator(pairGameItem, 0.4f, 0.5f);
        IMenuItem balloonsGameButton = new ScaleMenuItemDecorator(balloonsGameItem, 0.4f, 0.5f);
        IMenuItem puzzleGameButton = new ScaleMenuItemDecorator(puzzleGameItem, 0.4f, 0.5f);
        IMenuItem backButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MainActivity.SCENE_ROOTMENU, main.get("gui/leftarrow.png"),
                main.getVertexBufferObjectManager()), 0.4f, 0.5f);

        // Half the unscaled width, matching the 0.5 scale. For 200 px buttons this gives 100: the
        // title sits at HEIGHT - 100, the buttons at HEIGHT - 200, - 300 and - 400, and the back
        // arrow at y = 100.
        float itemSizeScaled = pairGameButton.getWidth()*0.5f;

        Text text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.BIG, "GAMES");
        text.setPosition(MainActivity.WIDTH*0.5f, MainActivity.HEIGHT - itemSizeScaled);
        attachChild(text);

        pairGameButton.setScale(0.5f);
        balloonsGameButton.setScale(0.5f);
        puzzleGameButton.setScale(0.5f);
        backButton.setScale(0.5f);

        addMenuItem(pairGameButton);
        addMenuItem(balloonsGameButton);
        addMenuItem(puzzleGameButton);
        addMenuItem(backButton);


        pairGameButton.setPosition(MainActivity.WIDTH-itemSizeScaled, MainActivity.HEIGHT - 2*itemSizeScaled);
        balloonsGameButton.setPosition(MainActivity.WIDTH-itemSizeScaled, MainActivity.HEIGHT - 3*itemSizeScaled);
        puzzleGameButton.setPosition(MainActivity.WIDTH-itemSizeScaled, MainActivity.HEIGHT - 4*itemSizeScaled);
        backButton.setPosition(MainActivity.WIDTH-itemSizeScaled, itemSizeScaled);


        text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALL_LEFT, "Pair");
        // Adding half the text height puts the label's bottom edge on the button's centre line.
        // The x formula puts its left edge at itemSizeScaled / 2.
        text.setPosition( (text.getWidth() + itemSizeScaled) * 0.5f , MainActivity.HEIGHT - 2*itemSizeScaled + text.getHeight() * 0.5f);
        attachChild(text);

        text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALL_LEFT, "Balloons");
        text.setPosition( (text.getWidth()+itemSizeScaled) * 0.5f , MainActivity.HEIGHT - 3*itemSizeScaled + text.getHeight() * 0.5f );
        attachChild(text);

        text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALL_LEFT, "Puzzle");
        text.setPosition((text.getWidth()+itemSizeScaled) * 0.5f , MainActivity.HEIGHT - 4*itemSizeScaled + text.getHeight() * 0.5f);
        attachChild(text);

        text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALLER_LEFT, "Back");
        // The "Back" label's bottom edge lines up with the back arrow's centre at itemSizeScaled.
        text.setPosition((text.getWidth()+itemSizeScaled) * 0.5f , text.getHeight() * 0.5f + itemSizeScaled);
        attachChild(text);

        setOnMenuItemClickListener(this);

    }

    protected void loadResources() {
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
                                     float pMenuItemLocalX, float pMenuItemLocalY) {
        if (!itemClicked) {
            itemClicked = !itemClicked;
            // Each case hands its own constant to setActualScene; SCENE_ROOTMENU comes from the
            // back arrow.
            switch (pMenuItem.getID()) {
                case MainActivity.SCENE_ROOTMENU:
                    main.setActualScene(MainActivity.SCENE_ROOTMENU);
                    break;
                case MainActivity.SCENE_PAIR_GAME:
                    main.setActualScene(MainActivity.SCENE_PAIR_GAME);
                    break;
                case MainActivity.SCENE_BALLOONS_GAME:
                    main.setActualScene(MainActivity.SCENE_BALLOONS_GAME);
                    break;
                case MainActivity.SCENE_PUZZLE_GAME:
                    main.setActualScene(MainActivity.SCENE_PUZZLE_GAME);
                    break;
            }
            itemClicked = !itemClicked;
        }
        return false;
    }

}
