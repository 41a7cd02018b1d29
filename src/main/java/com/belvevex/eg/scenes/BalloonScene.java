/*
 * Runs a decorative balloon scene over a sky background. The constructor loads an atlas of balloon
 * colours and the sky, plus pop, error and success sounds, then sets the background. Each frame,
 * onManagedUpdate waits a random 0 to 1499 ms, then spawns one balloon with a random colour, start
 * x, x offset, scale and speed, and registers it for touch. Touching a balloon plays the pop sound
 * chosen when it spawned and removes it. Balloons that finish their path or pass the right limit
 * are swept after a spawn, and palloncini is the list both paths remove from.
 */
package com.belvevex.eg.scenes;

import com.belvevex.eg.MainActivity;
import com.belvevex.eg.manager.MySoundFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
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

public class BalloonScene extends Scene {

    protected MainActivity main;

    /**
     * per le texture
     */
    private BuildableBitmapTextureAtlas bTextureAtlas;
    /**
     * Maps each asset path given to loadAndStoreTextureRegion to its region in bTextureAtlas; a
     * path never stored makes getTextureRegion return null.
     */
    private HashMap<String, ITextureRegion> mTexturesMap;

    /**
     * Holds the texture keys of the balloon colours. A random index into this list picks a
     * balloon's texture, so every entry must also be a key in mTexturesMap.
     */
    private List<String> balloonsFileNames = new ArrayList<String>(7);
    /**
     * Filled in loadResources, where a failing load stops any later sounds from being added.
     */
    private List<Sound> poppSounds = new ArrayList<Sound>(4);
    private Sound errorSound;
    private Sound successSound;
    /**
     * Spawn timer: a balloon appears once more than tempoAttesa milliseconds (0 to 1499) have
     * passed since tempoInizio, and both are reset after each spawn.
     */
    private long tempoInizio = System.currentTimeMillis();
    private long tempoAttesa = (int) (Math.random() * 1500);
    /**
     * Balloons currently alive; the touch handler and the sweep in onManagedUpdate both remove
     * from it.
     */
    private List<Sprite> palloncini = new ArrayList<Sprite>();
    /**
     * A balloon starts at y = -40 and moves by yLimitBalloon, so it ends at y = HEIGHT + 110,
     * exactly yStartBalloon + yLimitBalloon, which is what the sweep tests; one past x = WIDTH +
     * 150 is swept before its move ends.
     */
    private final float yStartBalloon = -40;
    private final float yLimitBalloon = MainActivity.HEIGHT + 150;
    private final float xLimitBalloon = MainActivity.WIDTH + 150;

    /**
     * Resources load before the background because the sky sprite is looked up in mTexturesMap,
     * which loadResources creates.
     */
    public BalloonScene(final MainActivity main) {
        super();
        this.main = main;
        //risorse
        loadResources();

        //sfondo
        final Sprite sfondoNuvole = new Sprite(MainActivity.WIDTH * 0.5f, MainActivity.HEIGHT * 0.5f,
                this.getTextureRegion("sfondo_nuvole/sky2.jpg"), main
                .getEngine().getVertexBufferObjectManager());
        sfondoNuvole.setSize(MainActivity.WIDTH, MainActivity.HEIGHT);
        final SpriteBackground background = new SpriteBackground(sfondoNuvole);
        super.setBackground(background);
    }

    /**
     * Creates the 2048 x 2048 atlas; every region must be created before build packs them and
     * before load hands the atlas to the texture manager, and a packing failure is only logged.
     */
    protected void loadResources() {
        //per il ballooning
        bTextureAtlas = new BuildableBitmapTextureAtlas(main.getTextureManager(), 2048, 2048,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mTexturesMap = new HashMap<String, ITextureRegion>();
        this.loadAndStoreTextureRegion("balloons/black.png");
        this.balloonsFileNames.add("balloons/black.png");
        this.loadAndStoreTextureRegion("balloons/blu.png");
        this.balloonsFileNames.add("balloons/blu.png");
        this.loadAndStoreTextureRegion("balloons/green.png");
        this.balloonsFileNames.add("balloons/green.png");
        this.loadAndStoreTextureRegion("balloons/orange.png");
        this.balloonsFileNames.add("balloons/orange.png");
        this.loadAndStoreTextureRegion("balloons/red.png");
        this.balloonsFileNames.add("balloons/red.png");
        this.loadAndStoreTextureRegion("balloons/violet.png");
        this.balloonsFileNames.add("balloons/violet.png");
        this.loadAndStoreTextureRegion("balloons/white.png");
        this.balloonsFileNames.add("balloons/white.png");

        // The sky is stored only in the map, never in balloonsFileNames, so it can never be picked
        // as a balloon.
        this.loadAndStoreTextureRegion("sfondo_nuvole/sky2.jpg");

        try {
            this.bTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,
                    0, 1));
            this.bTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        // Any exception is logged and the sounds after the failing call are skipped, so errorSound
        // or successSound can stay null.
        try {
            MySoundFactory mySoundFactory = new MySoundFactory(this.main);
            this.poppSounds.add(mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.BALLOON_POPP1));
            this.poppSounds.add(mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.BALLOON_POPP2));
            this.errorSound = mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.ERROR);
            this.successSound = mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.SUCCESS);

        } catch (final Exception e) {
            Debug.e(e);
        }
    }

    /**
     * The same path string is both the asset loaded and the key that getTextureRegion expects.
     */
    protected void loadAndStoreTextureRegion(final String pName) {
        final ITextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bTextureAtlas,
                this.main, pName);
        this.mTexturesMap.put(pName, textureRegion);
    }

    public ITextureRegion getTextureRegion(final String pFileName) {
        return mTexturesMap.get(pFileName);
    }

    /**
     * Resets the shared camera: HUD emptied and detached, no chase entity, zoom 1, centred on the
     * default half-screen point. Unloads the scene's textures.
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
     * The random values are drawn every frame but used only when the timer has run out; super is
     * called last so the children, with their modifiers, are updated in the same frame.
     */
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        final float xStartBalloon = (float) (MainActivity.WIDTH * Math.random());
        final float xFinalBalloon = (float) (MainActivity.WIDTH * Math.random());
        final int balloonNumber = (int) (Math.random() * this.balloonsFileNames.size());
        // Fixed at spawn time and captured by the balloon's touch handler.
        final int soundNumber = (int) (Math.random() * this.poppSounds.size());
        final float randomDistance = (float) Math.random();
        if (System.currentTimeMillis() - this.tempoInizio > this.tempoAttesa) {
            final Sprite spritePalloncino = new Sprite(xStartBalloon, this.yStartBalloon, getTextureRegion(this.balloonsFileNames
                    .get(balloonNumber)), this.main.getEngine().getVertexBufferObjectManager()) {
                // Plays the captured pop sound at volume 2 when sound is on, then detaches the
                // balloon, stops its touches and drops it from palloncini; returning true marks
                // the touch as handled.
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
                        final float pTouchAreaLocalY) {
                    if (MainActivity.SOUND_ENABLED) {// audio
                        final Sound sound = BalloonScene.this.poppSounds.get(soundNumber);
                        sound.setVolume(2);
                        sound.play();
                    }
                    this.detachSelf();
                    BalloonScene.this.unregisterTouchArea(this);
                    palloncini.remove(this);
                    return true;
                }

            };
            // The balloon moves by xFinalBalloon and yLimitBalloon over 5 / randomDistance
            // seconds. Example: randomDistance 0.5 gives 10 s, scale 0.5 and Z index 5; 0.05 gives
            // 100 s, scale clamped to 0.1 and Z index 0, so small balloons move slower and sit
            // behind big ones.
            spritePalloncino.registerEntityModifier(new MoveByModifier(1f / randomDistance * 5, xFinalBalloon, this.yLimitBalloon));
            spritePalloncino.setScale(randomDistance < 0.1 ? 0.1f : randomDistance);
            // Z index ranges over 0..9 and grows with scale. Sorting the children puts it in effect.
            spritePalloncino.setZIndex((int) (randomDistance * 10));
            this.attachChild(spritePalloncino);
            this.sortChildren(true);
            this.registerTouchArea(spritePalloncino);
            this.palloncini.add(spritePalloncino);
            this.tempoAttesa = (int) (Math.random() * 1500);
            this.tempoInizio = System.currentTimeMillis();

            // Walks backwards so that removing an entry does not shift the ones still to be
            // checked.
            for (int i = this.palloncini.size() - 1; i > -1; i--) {
                final Sprite palloncino = this.palloncini.get(i);
                if (palloncino.getY() >= this.yStartBalloon + this.yLimitBalloon || palloncino.getX() > this.xLimitBalloon) {
                    this.unregisterTouchArea(palloncino);
                    this.detachChild(palloncino);
                    this.palloncini.remove(palloncino);
                }
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
