/*
 * Runs a drag-and-drop jigsaw. It picks a puzzle image from the assets, splits it into a square
 * grid sized by the difficulty setting, and scatters the pieces at random on the screen as
 * draggable rectangles. A piece's own touch handler marks it as selected when pressed and clears
 * it when released. Meanwhile onSceneTouchEvent moves the selected piece on each move event. Every
 * three seconds onManagedUpdate asks isPuzzleTerminato whether the pieces form the grid; when they
 * do, it shows an animated message and stamps tempoLivelloTerminato, and the next three-second
 * check reloads the current scene through MainActivity.
 */
package com.belvevex.eg.scenes;

import com.belvevex.eg.MainActivity;
import com.belvevex.eg.manager.MyPreferencesManager;
import com.belvevex.eg.manager.MySoundFactory;
import com.belvevex.eg.manager.MyTextFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBackOut;

public class PuzzleScene extends Scene {

    /**
     * Last touch position in scene coordinates, written on each drag move in onSceneTouchEvent.
     */
    private float x;
    private float y;
    /**
     * Grid size: columns and rows. The 2x2 defaults are replaced in the constructor before any
     * resources load.
     */
    private int numColonne = 2;
    private int numRighe = 2;

    private Sound errorSound;
    private Sound successSound;

    /**
     * Gap between the touch point and the tile's centre at press time. Subtracting it while
     * dragging keeps the tile from jumping so its centre sits under the finger.
     */
    private float xPointerOffset;
    private float yPointerOffset;

    /**
     * The tile being dragged. It is set on press and nulled on release; while it is null, move
     * events move nothing.
     */
    private Rectangle selectedTile;
    private List<Sound> poppSounds = new ArrayList<Sound>(4);
    /**
     * The initial capacity comes from the default 2x2 field values at construction, not from the
     * chosen difficulty; it only sizes the map and sets no limit.
     */
    private HashMap<String, Rectangle> mapTilesPuzzle = new HashMap<String, Rectangle>(numColonne * numRighe);

    private BitmapTextureAtlas bitmapTextureAtlas;
    private TiledTextureRegion tiledTextureRegion;
    private BuildableBitmapTextureAtlas bTextureAtlas;
    private HashMap<String, ITextureRegion> mTexturesMap;
    /**
     * Stays 0 until the puzzle is solved, then holds the time of solving. Any positive value makes
     * the next three-second check reload the scene.
     */
    long tempoLivelloTerminato = 0;
    protected MainActivity main;

    public PuzzleScene(MainActivity main) {

        super();
        this.main = main;

        // LOW gives 2x2 and MEDIUM gives 4x4; any other value gives 6x6. This must run before
        // loadResources, because the tiled texture region is cut using these counts.
        if (MainActivity.DIFFICULTY == MyPreferencesManager.DIFFICULTY_INDICATOR.LOW.ordinal()) {
            numColonne = 2;
            numRighe = 2;

        } else if (MainActivity.DIFFICULTY == MyPreferencesManager.DIFFICULTY_INDICATOR.MEDIUM.ordinal()) {
            numColonne = 4;
            numRighe = 4;
        } else {
            numColonne = 6;
            numRighe = 6;
        }


        // An IOException from listing the assets is only printed, not rethrown, so construction
        // carries on.
        try {
            loadResources();
        } catch (IOException e) {

            e.printStackTrace();
        }


        // The background sprite is centred and stretched to the full design width and height.
        Sprite sprite = new Sprite(MainActivity.WIDTH * 0.5f, MainActivity.HEIGHT * 0.5f,
                main.get("gui/sfondo.png"), main.getEngine().getVertexBufferObjectManager());
        sprite.setSize(MainActivity.WIDTH, MainActivity.HEIGHT);
        SpriteBackground background = new SpriteBackground(sprite);
        setBackground(background);

        // i is the row and j the column. The texture index numColonne * i + j walks the tiled
        // region row by row: on a 4x4 grid, row 1 column 2 takes tile 6.
        for (int i = 0; i < numRighe; i++) {
            for (int j = 0; j < numColonne; j++) {
                Sprite puzzleElement = new Sprite(0, 0,
                        tiledTextureRegion.getTextureRegion(numColonne * i + j),
                        main.getEngine().getVertexBufferObjectManager());
                // Overwritten for each tile. isPuzzleTerminato uses these values as the expected
                // spacing between neighbours.
                tileWidth = puzzleElement.getWidth();
                tileHeight = puzzleElement.getHeight();

                // Each tile's centre lands anywhere in [0, WIDTH) x [0, HEIGHT), so a solved
                // layout has to be built entirely by dragging.
                float x = (float) (Math.random() * MainActivity.WIDTH);
                float y = (float) (Math.random() * MainActivity.HEIGHT);
                Rectangle tileBackground = new Rectangle(x, y,
                        puzzleElement.getWidth(),
                        puzzleElement.getHeight(), main.getEngine().getVertexBufferObjectManager()) {
                    @Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                                 float pTouchAreaLocalY) {
                        // On press, z-index 10 and a re-sort draw the grabbed tile above the
                        // others. The grab offset is measured from the tile's centre, because
                        // local coordinates start at its corner.
                        if (pSceneTouchEvent.isActionDown()) {
                            setZIndex(10);
                            if (getParent() != null) {
                                getParent().sortChildren(true);
                            }
                            selectedTile = this;
                            xPointerOffset = pTouchAreaLocalX - this.getWidth() * 0.5f;
                            yPointerOffset = pTouchAreaLocalY - this.getHeight() * 0.5f;

                        } else if (pSceneTouchEvent.isActionUp()) {
                            setZIndex(0);
                            if (getParent() != null) {
                                getParent().sortChildren(true);
                            }
                            selectedTile = null;

                        }
                        // Returning true consumes the touch for this tile.
                        return true;
                    }
                };
                // In the rectangle's local coordinates, half its size is the centre, so the image
                // covers the rectangle exactly.
                puzzleElement.setPosition(puzzleElement.getWidth() * 0.5f, puzzleElement.getHeight() * 0.5f);
                tileBackground.attachChild(puzzleElement);
                // The key "row,col" is the lookup scheme that isPuzzleTerminato relies on.
                mapTilesPuzzle.put(i + "," + j, tileBackground);
                attachChild(tileBackground);
                // Registering the rectangle as a touch area is what lets its onAreaTouched receive
                // presses and releases.
                registerTouchArea(tileBackground);

            }
        }
        // Starts the three-second clock used by onManagedUpdate.
        startTime = System.currentTimeMillis();
    }


    protected void loadResources() throws IOException {
        // Lists the puzzle images and shuffles the names so the picked file varies between plays.
        String[] filesPuzzle = main.getAssets().list("gfx/animals_puzzles");
        ArrayList<String> listaFiles = new ArrayList<String>();
        listaFiles.addAll(Arrays.asList(filesPuzzle));
        Collections.shuffle(listaFiles);

        String nomeFile = "animals_puzzles/".concat(listaFiles.get((int) Math.random() * listaFiles.size()));
        // The image is loaded into a 250x250 atlas and cut into numColonne x numRighe equal tiles.
        this.bitmapTextureAtlas = new BitmapTextureAtlas(main.getTextureManager(), 250, 250, TextureOptions.BILINEAR);
        this.tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmapTextureAtlas, main, nomeFile, 0, 0, numColonne, numRighe);

        this.bitmapTextureAtlas.load();

        // A separate buildable atlas and a name-to-region map back loadAndStoreTextureRegion and
        // getTextureRegion. Build failures are only logged.
        this.bTextureAtlas = new BuildableBitmapTextureAtlas(main.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mTexturesMap = new HashMap<String, ITextureRegion>();
        try {
            this.bTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.bTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        // Two pop sounds plus the error and success sounds. Any exception is logged and loading
        // continues.
        try {
            MySoundFactory mySoundFactory = new MySoundFactory(main);
            poppSounds.add(mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.BALLOON_POPP1));
            poppSounds.add(mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.BALLOON_POPP2));
            this.errorSound = mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.ERROR);
            this.successSound = mySoundFactory.getSound(MySoundFactory.SOUND_TYPE.SUCCESS);
        } catch (final Exception e) {
            Debug.e(e);
        }
    }

    /**
     * Creates a region from the named asset on the buildable atlas and stores it under that same
     * name for getTextureRegion.
     */
    protected void loadAndStoreTextureRegion(String pName) {
        final ITextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.bTextureAtlas, main, pName);
        this.mTexturesMap.put(pName, textureRegion);
    }

    /**
     * Returns null for a name that was never stored.
     */
    public ITextureRegion getTextureRegion(String pFileName) {
        return mTexturesMap.get(pFileName);
    }

    /**
     * Returns the shared camera to a neutral state for the next scene: HUD emptied and detached,
     * no chase target, zoom 1, centred on the screen. Unloads the scene's textures.
     */
    public void closeLevelResource() {
        MainActivity.camera.getHUD().detachChildren();
        MainActivity.camera.getHUD().clearTouchAreas();
        MainActivity.camera.getHUD().detachSelf();
        MainActivity.camera.setChaseEntity(null);
        MainActivity.camera.setZoomFactorDirect(1);
        MainActivity.camera.setCenterDirect(MainActivity.WIDTH * 0.5f, MainActivity.HEIGHT * 0.5f);
        this.bitmapTextureAtlas.unload();
        this.bTextureAtlas.unload();

    }

    private void initHUD() {
        Color corInfo = Color.YELLOW;
        Color corBorder = Color.BLACK;
    }

    public MainActivity getMainActivity() {
        return main;
    }

    private long startTime;

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Checks run at most once every three seconds, not every frame.
        if (System.currentTimeMillis() - startTime > 3000) {
            if (tempoLivelloTerminato > 0) {
                // The level was solved on an earlier check, so the current scene number is set
                // again, which rebuilds the level.
                main.setActualScene(main.getActualSceneNumber());
            }
            if (isPuzzleTerminato()) {
                Text text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.BIG, "Well done!");
                SequenceEntityModifier sequenceModifier = new SequenceEntityModifier(
                        new RotationModifier(1, -3, 3, EaseBackOut.getInstance()),
                        new RotationModifier(1, 3, -3, EaseBackOut.getInstance()));
                text.registerEntityModifier(new LoopEntityModifier(sequenceModifier));

                // All tiles are removed, and the map is cleared so later checks see an empty map
                // and return false. This keeps the success from repeating.
                detachChildren();
                mapTilesPuzzle.clear();
                text.setPosition(MainActivity.WIDTH * 0.5f, MainActivity.HEIGHT * 0.5f);
                attachChild(text);

                if (MainActivity.SOUND_ENABLED) {
                    this.successSound.play();
                }

                tempoLivelloTerminato = System.currentTimeMillis();
            }
            // Resetting here measures the next three seconds from this check.
            startTime = System.currentTimeMillis();
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // Only move events with a tile held reposition it. Presses and releases reach the tiles
        // through the super call below.
        if (selectedTile != null && pSceneTouchEvent.isActionMove()) {
            x = pSceneTouchEvent.getX();
            y = pSceneTouchEvent.getY();
            selectedTile.setPosition(x - xPointerOffset, y - yPointerOffset);
        }
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    /**
     * Straight-line distance between the two entities' positions: for (0,0) and (3,4), it gives 5.
     */
    private double getDistance(Entity entity1, Entity entity2) {
        return Math.sqrt(Math.pow(entity1.getX() - entity2.getX(), 2) + Math.pow(entity1.getY() - entity2.getY(), 2));
    }

    private float tileWidth;
    private float tileHeight;

    // The puzzle counts as solved when every tile lies about one tile size below its upper neighbour and right of its left one.
    private boolean isPuzzleTerminato() {
        // An empty map, as after a win, never counts as solved.
        if (!mapTilesPuzzle.isEmpty()) {
            boolean puzzleTerminato = true;
            // Compares each tile with the one in the next row, same column. Their distance must
            // fall within 10% of tileHeight; for example, 100 px tiles need 90–110 px. The next row
            // must lie below, in line within 10% of tileWidth.
            for (int i = 0; i < numRighe - 1; i++) {
                for (int j = 0; j < numColonne; j++) {
                    Rectangle tile1 = mapTilesPuzzle.get(i + "," + j);
                    Rectangle tile2 = mapTilesPuzzle.get((i + 1) + "," + j);
                    double distanza = getDistance(tile1, tile2);
                    if (distanza > tileHeight * 1.1 || distanza < tileHeight * 0.9
                            || tile2.getY() > tile1.getY() || Math.abs(tile1.getX() - tile2.getX()) > tileWidth * 0.1) {
                        puzzleTerminato = false;
                        break;
                    }
                }
                if (!puzzleTerminato) {
                    break;
                }
            }
            if (puzzleTerminato) {
                // Runs only if every row pair passed. It checks neighbours within a row against
                // tileWidth, using the same ±10% band, with the next column to the right and in line.
                for (int i = 0; i < numColonne - 1; i++) {
                    for (int j = 0; j < numRighe; j++) {
                        // In this loop the roles swap: i is the column and j the row.
                        Rectangle tile1 = mapTilesPuzzle.get(j + "," + i);
                        Rectangle tile2 = mapTilesPuzzle.get(j + "," + (i + 1));
                        double distanza = getDistance(tile1, tile2);
                        if (distanza > tileWidth * 1.1 || distanza < tileWidth * 0.9
                                || tile2.getX() < tile1.getX() || Math.abs(tile1.getY() - tile2.getY()) > tileHeight * 0.1) {
                            puzzleTerminato = false;
                            break;
                        }
                    }
                    if (!puzzleTerminato) {
                        break;
                    }
                }
            }

            return puzzleTerminato;
        }
        return false;
    }

}
