/*
 * Runs a card-matching game. The constructor sizes the grid from the difficulty setting, loads
 * every image in the animals asset folder and the sounds, scales and centres the scene to fit the
 * camera, and deals the cards. Cards enter selectedCards through selectCard; once two are held,
 * onManagedUpdate compares their names, removing a matching pair with a pop sound or playing the
 * error sound. When cardList empties, a rocking success text appears and, 2000 ms later,
 * resetScene deals a fresh grid.
 */
package com.belvevex.eg.scenes;

import com.belvevex.eg.MainActivity;
import com.belvevex.eg.manager.MyPreferencesManager;
import com.belvevex.eg.manager.MySoundFactory;
import com.belvevex.eg.manager.MyTextFactory;
import com.belvevex.eg.scenes.util.CardButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBackOut;

public class PairScene extends Scene {

    public static enum SceneState {
        PLAY, END
    }


    private BuildableBitmapTextureAtlas bTextureAtlas;
    private HashMap<String, ITextureRegion> mTexturesMap;
    private int mCOLUMNS = 4;
    private int mROWS = 3;
    /**
     * Each cell is 64 units plus 15 of padding, so neighbouring cards are 79 apart.
     */
    private final int mTILE_DIMENSION = 64;
    private final int mTILE_PADDING = 15;
    private final int mWorldIndex = 1;
    /**
     * Computed from the default 4 x 3; the constructor recomputes it after choosing the grid.
     */
    private int mNumCards = this.mCOLUMNS * this.mROWS;
    private float mInitialX = 0, mInitialY = 0;
    private List<Sound> poppSounds = new ArrayList<Sound>(4);
    private Sound errorSound;
    private Sound successSound;
    /**
     * Time the last pair was removed, or 0 while a level is in play.
     */
    private long tempoLivelloTerminato = 0;
    private Text textSuccess = null;
    /**
     * Cards picked but not yet compared; at most two while callers check isCardSelectable.
     */
    private List<CardButton> selectedCards = new ArrayList<CardButton>(2);
    protected MainActivity main;

    private List<CardButton> cardList;

    public PairScene(final MainActivity main) {
        super();
        this.main = main;
        // Difficulty is compared by ordinal: LOW gives 4 x 3 = 12 cards, MEDIUM 7 x 4 = 28, and
        // any other value 9 x 4 = 36. All three counts are even, which createTiles needs to keep
        // whole pairs.
        if (MainActivity.DIFFICULTY.floatValue() == MyPreferencesManager.DIFFICULTY_INDICATOR.LOW.ordinal()) {
            this.mCOLUMNS = 4;
            this.mROWS = 3;
        } else if (MainActivity.DIFFICULTY.floatValue() == MyPreferencesManager.DIFFICULTY_INDICATOR.MEDIUM.ordinal()) {
            this.mCOLUMNS = 7;
            this.mROWS = 4;
        } else {
            this.mCOLUMNS = 9;
            this.mROWS = 4;
        }
        this.mNumCards = this.mCOLUMNS * this.mROWS;

        // risorse
        try {
            // Must run before createTiles, which deals from mTexturesMap; an IOException from
            // listing the folder is printed and construction goes on.
            this.loadResources();
        } catch (final IOException e) {
            e.printStackTrace();
        }

        this.cardList = new ArrayList<CardButton>(60);

        // componiamo lo sfondo
        final Sprite gameBoard = new Sprite(MainActivity.camera.getWidth() / 2, MainActivity.camera.getHeight() / 2, this.main.get("gui/sfondo.png"), this.main
                .getEngine().getVertexBufferObjectManager());
        gameBoard.setSize(MainActivity.WIDTH, MainActivity.HEIGHT);
        final SpriteBackground background = new SpriteBackground(gameBoard);
        super.setBackground(background);

        // The grid is laid out around the scene's origin, so placing the scene at the camera
        // centre and centring the camera on it keeps the grid in view.
        super.setPosition(MainActivity.camera.getWidth() / 2, MainActivity.camera.getHeight() / 2);

        // Fits the grid plus an outer padding into the camera. Example: 4 columns need 4 x 79 + 15
        // = 331 units and 3 rows need 3 x 79 + 15 = 252; the smaller ratio wins so the grid fits
        // both ways.
        final float scaleWidth = MainActivity.camera.getWidth() / (this.mCOLUMNS * (this.mTILE_DIMENSION + this.mTILE_PADDING)
                + this.mTILE_PADDING);

        final float scaleHeight = MainActivity.camera.getHeight() / (this.mROWS * (this.mTILE_DIMENSION + this.mTILE_PADDING)
                + this.mTILE_PADDING);

        this.setScale(Math.min(scaleWidth, scaleHeight));

        this.createTiles();

        MainActivity.camera.setCenter(this.getX(), this.getY());
    }

    /**
     * Each file in gfx/animals becomes a card face; all must fit the 768 x 768 atlas for build to
     * succeed, and a build failure is only logged.
     */
    protected void loadResources() throws IOException {

        final String[] filesAnimals = this.main.getAssets().list("gfx/animals");

        this.bTextureAtlas = new BuildableBitmapTextureAtlas(this.main.getTextureManager(), 768, 768,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mTexturesMap = new HashMap<String, ITextureRegion>();

        for (final String nomefile : filesAnimals) {

            this.loadAndStoreTextureRegion("animals/".concat(nomefile));
        }
        try {
            this.bTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.bTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        try {
            MySoundFactory mySoundFactory = new MySoundFactory(this.main);
            this.poppSounds.add(mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.POPP1));
            this.poppSounds.add(mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.POPP2));
            this.poppSounds.add(mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.POPP3));
            this.poppSounds.add(mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.POPP4));
            this.errorSound = mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.ERROR);
            this.successSound = mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.SUCCESS);

        } catch (final Exception e) {
            Debug.e(e);
        }
    }

    protected void loadAndStoreTextureRegion(final String pName) {
        final ITextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bTextureAtlas, this.main, pName);
        this.mTexturesMap.put(pName, textureRegion);
    }

    public ITextureRegion getTextureRegion(final String pFileName) {
        return this.mTexturesMap.get(pFileName);
    }

    /**
     * Resets the shared camera and HUD as a level leaves, then unloads the card atlas.
     */
    public void closeLevelResource() {
        MainActivity.camera.getHUD().detachChildren();
        MainActivity.camera.getHUD().clearTouchAreas();
        MainActivity.camera.getHUD().detachSelf();
        MainActivity.camera.setChaseEntity(null);
        MainActivity.camera.setZoomFactorDirect(1);
        MainActivity.camera.setCenterDirect(MainActivity.WIDTH * 0.5f, MainActivity.HEIGHT * 0.5f);
        this.bTextureAtlas.unload();

    }

    private void initHUD() {
        final Color primario = Color.YELLOW;
        final Color secondario = Color.BLACK;

    }

    public MainActivity getMainActivity() {
        return this.main;
    }

    /**
     * Cards are dealt row by row from the highest y. Example: 4 columns give mInitialX = -158 + 32
     * + 7.5 = -118.5, so columns fall at -118.5, -39.5, 39.5 and 118.5; 3 rows give mInitialY =
     * 118.5 - 39.5 = 79, with rows at 79, 0 and -79.
     */
    private void createTiles() {

        this.mInitialX = -(this.mCOLUMNS * (this.mTILE_DIMENSION + this.mTILE_PADDING) / 2f) + this.mTILE_DIMENSION / 2f
                + this.mTILE_PADDING / 2f;

        this.mInitialY = (this.mROWS * (this.mTILE_DIMENSION + this.mTILE_PADDING)) / 2f - this.mTILE_DIMENSION / 2f - this.mTILE_PADDING
                / 2f;

        float tempX = this.mInitialX;
        float tempY = this.mInitialY;

        int currentCard = 1;

        final ArrayList<String> usedTextureRegions = new ArrayList<String>(this.mNumCards);

        final Set<String> textureRegionNames = this.mTexturesMap.keySet();

        // replichiamo le figure finché coprono almeno metà delle carte
        while (usedTextureRegions.size() < this.mNumCards * 0.5f) {
            usedTextureRegions.addAll(textureRegionNames);
        }
        // mischiamo
        Collections.shuffle(usedTextureRegions);

        // duplichiamo ogni figura per formare le coppie
        for (int i = usedTextureRegions.size() - 1; i > -1; i--) {
            usedTextureRegions.add(i + 1, usedTextureRegions.get(i));
        }

        // togliamo le carte in eccesso
        if (usedTextureRegions.size() > this.mNumCards) {
            for (int i = usedTextureRegions.size() - 1; i > this.mNumCards - 1; i--) {
                usedTextureRegions.remove(i);
            }
        }
        // mischiamo ancora una volta
        Collections.shuffle(usedTextureRegions);

        for (int i = 0; i < this.mROWS; i++) {
            for (int o = 0; o < this.mCOLUMNS; o++) {
                // currentCard is 1-based, hence the -1.
                final String cardName = usedTextureRegions.get(currentCard - 1);
                final CardButton cardButton = new CardButton(this, cardName, tempX, tempY, this.mTILE_DIMENSION, this.mTILE_DIMENSION,
                        this.getTextureRegion(cardName), this.main.getEngine().getVertexBufferObjectManager());
                this.cardList.add(cardButton);
                this.attachChild(cardButton);
                this.registerTouchArea(cardButton);
                tempX += this.mTILE_DIMENSION + this.mTILE_PADDING;
                currentCard++;
                // Ends both loops after the last card; since mNumCards equals mCOLUMNS x mROWS
                // this happens only at the final cell.
                if (currentCard > this.mNumCards) {
                    o = this.mCOLUMNS;
                    i = this.mROWS;
                }
            }
            tempX = this.mInitialX;
            tempY -= this.mTILE_DIMENSION + this.mTILE_PADDING;
        }
    }

    /**
     * Only reached once cardList has emptied, so the old cards are already detached; the new lists
     * make any list taken earlier from getSelectedCards stale.
     */
    private void resetScene() {

        this.tempoLivelloTerminato = 0;
        this.selectedCards = new ArrayList<CardButton>(2);
        this.cardList = new ArrayList<CardButton>(60);
        if (this.textSuccess != null) {
            this.textSuccess.clearEntityModifiers();
            this.detachChild(this.textSuccess);
        }
        this.createTiles();
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        // During the 2000 ms wait no cards remain, so nothing new can be selected.
        if (this.tempoLivelloTerminato > 0 && System.currentTimeMillis() - this.tempoLivelloTerminato > 2000) {
            this.resetScene();
        } else if (this.selectedCards.size() == 2) {
            final CardButton card1 = this.selectedCards.get(0);
            final CardButton card2 = this.selectedCards.get(1);
            // Cards match by name, not identity, so any two cards showing the same image form a
            // pair.
            if (card1.getCardName().equals(card2.getCardName())) {
                final int soundNumber = (int) (Math.random() * this.poppSounds.size());
                if (MainActivity.SOUND_ENABLED) {// audio
                    this.poppSounds.get(soundNumber).play();
                }
                card1.setVisible(false);
                card2.setVisible(false);
                this.detachChild(card1);
                this.detachChild(card2);
                this.unregisterTouchArea(card1);
                this.unregisterTouchArea(card2);
                this.cardList.remove(card1);
                this.cardList.remove(card2);
                // Board cleared: the text is placed at the scene point the camera-space origin
                // maps to, and the reset timer starts.
                if (this.cardList.isEmpty()) {
                    this.textSuccess = new MyTextFactory(this.main).getText(MyTextFactory.TEXT_TYPE.BIG, "Well done!");
                    final SequenceEntityModifier sequenceModifier = new SequenceEntityModifier(new RotationModifier(1, -3, 3,
                            EaseBackOut.getInstance()), new RotationModifier(1, 3, -3, EaseBackOut.getInstance()));
                    this.textSuccess.registerEntityModifier(new LoopEntityModifier(sequenceModifier));
                    float[] centerCoordinates = new float[2];
                    centerCoordinates = MainActivity.camera.getSceneCoordinatesFromCameraSceneCoordinates(centerCoordinates);
                    this.textSuccess.setPosition(centerCoordinates[0], centerCoordinates[1]);
                    this.attachChild(this.textSuccess);
                    if (MainActivity.SOUND_ENABLED) {
                        this.successSound.play();
                    }
                    this.tempoLivelloTerminato = System.currentTimeMillis();
                }
            } else {
                if (MainActivity.SOUND_ENABLED) {// audio
                    this.errorSound.play();
                }
            }
            // Runs after either outcome; clearing the selection makes each pair be judged only
            // once.
            card1.unregisterLoopModifier();
            card2.unregisterLoopModifier();
            this.selectedCards.clear();
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    public List<CardButton> getSelectedCards() {
        return this.selectedCards;
    }

    /**
     * selectCard adds without checking the size, so this is the guard that keeps the selection at
     * two.
     */
    public boolean isCardSelectable() {
        return this.selectedCards.size() < 2;
    }

    public void selectCard(final CardButton card) {
        this.selectedCards.add(card);
    }
}
