/*
 * Sets up the whole app in create(): restores preferences, sizes cards, loads fonts and sounds,
 * builds a stretched main stage and an overlay stage, then opens LoadingScreen. Shared state and
 * resources sit in public static fields, reached through the class or CardGame.instance. pause()
 * saves the persisted fields to the "t29cardgame" preferences and resume() reads them back, and
 * dispose() releases what create() made.
 */
package game;

import app.ui.WidgetFactory;
import cards.LoadingScreen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Random;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class CardGame extends Game {

    private OrthographicCamera camera;
    private Stage stage;

    /**
     * openCount, totalGames, playerWins, drawCount and roundNumber are saved to preferences;
     * trumpSuit is not.
     */
    public static int openCount, trumpSuit, totalGames, playerWins, drawCount, roundNumber;
    public static String backgroundImage;
    public static String[] seatNames;
    public static String cardBackImage;
    public static String marriageFound;
    public static byte dealerSeat, currentSeat, bidTarget;
    public static byte bidFloor = 15;
    public static byte[][] boardGrid;
    public static byte phase;
    public static float cardWidth, cardHeight, gap, animationSpeed = .1f;
    public static boolean trumpOpen, trumpAsked;

    /**
     * Has its own camera, set in create(); LoadingScreen puts its background group here.
     */
    public static Stage overlayStage;
    public static float uiScale = 2;
    public static final float designWidth = 720.0f, designHeight = 1280.0f;

    public AssetManager assetManager = new AssetManager();
    public static CardGame instance;
    public static boolean musicOn, soundOn;
    public static Random random;
    public static BitmapFont largeFont, mediumFont, normalFont, tinyFont, mediumLargeFont, smallFont;
    /**
     * Prefixed to the font and texture paths; the sound files are read from sound/ without it.
     */
    public static String assetPrefix = "tnine/";

    public static Sound clickSound, magicSound, throwSound, handSound, trumpSound;
    public static int openCountAtStart;
    /**
     * Can be null. create() checks for that before calling showBanner.
     */
    public GameSession session;

    public CardGame(GameSession session) {

        this.session = session;
    }

    @Override
    public void resume() {
        super.resume();
        loadSettings();
    }

    @Override
    public void pause() {
        super.pause();
        saveSettings();
    }

    @Override
    public void resize(int width, int height) {

        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 360;
        stage.getCamera().position.y = 640;

        stage.getCamera().update();


    }

    @Override
    public void dispose() {
        // super.dispose() first hides the current screen while the stages and assets it may touch
        // still exist.
        super.dispose();
        stage.clear();
        stage.dispose();
        magicSound.dispose();
        clickSound.dispose();
        throwSound.dispose();
        handSound.dispose();
        trumpSound.dispose();
        overlayStage.dispose();
        for (BitmapFont font : new BitmapFont[]{largeFont, mediumFont, normalFont, tinyFont, mediumLargeFont, smallFont})
            font.dispose();
        assetManager.dispose();
    }

    @Override
    public void create() {
        // Set first so the screens created below, including their runnables, can reach this game.
        instance = this;
        loadSettings();
        openCountAtStart = openCount;
        // Both sizes come from designWidth: 720 * 0.13 = 93.6 and 720 * 0.178 = 128.16.
        cardWidth = designWidth * .13f;
        cardHeight = designWidth * .178f;
        gap = cardWidth;

        // loadSettings already defaults the round to 1, so this covers a stored 0 or preferences
        // that could not be read.
        if (roundNumber == 0)
            roundNumber = 1;
        // These defaults apply only when loadSettings read nothing, since its getString calls
        // supply their own defaults.
        if (backgroundImage == null)
            backgroundImage = "bg1.jpg";

        if (cardBackImage == null)
            cardBackImage = "back0.png";
        seatNames = new String[]{"You", "Left", "Top", "Right"};

        if (session != null)
            session.showBanner(true, false);

        // One .fnt file loaded six times at scales 1.26, 1.08, 0.72, 0.648, 0.576 and 0.864, each
        // designWidth times its factor.
        largeFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .00175f);
        mediumFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .0015f);
        normalFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .001f);
        smallFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .0009f);
        tinyFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .0008f);
        mediumLargeFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .0012f);

        random = new Random();

        // Sounds are created directly rather than through assetManager, so dispose() frees each
        // one itself.
        clickSound = Gdx.audio.newSound(Gdx.files.internal("sound/click.ogg"));
        magicSound = Gdx.audio.newSound(Gdx.files.internal("sound/magic.mp3"));
        throwSound = Gdx.audio.newSound(Gdx.files.internal("sound/throw.mp3"));
        handSound = Gdx.audio.newSound(Gdx.files.internal("sound/hand.mp3"));
        trumpSound = Gdx.audio.newSound(Gdx.files.internal("sound/trumpopen.mp3"));


        // StretchViewport maps the 720 x 1280 world onto any window, stretching when aspect ratios
        // differ.
        stage = new Stage(new StretchViewport(designWidth, designHeight));
        stage.getViewport().update((int) designWidth, (int) designHeight);
        stage.getCamera().update();

        overlayStage = new Stage();
        camera = new OrthographicCamera(designWidth, designHeight);
        // Centres the camera at (360, 640), so overlay world coordinates start at the design
        // area's bottom-left.
        camera.position.set(camera.viewportWidth / 2.0f, camera.viewportHeight / 2.0f, 0);
        camera.update();
        overlayStage.getViewport().setCamera(camera);


        // Must come last: LoadingScreen's constructor adds to overlayStage and its show() reads
        // assetPrefix and the fonts.
        setScreen(new LoadingScreen(assetManager, stage));

    }

    @Override
    public void render() {
        super.render();
    }

    public void loadSettings() {
        Preferences prefs = Gdx.app.getPreferences("t29cardgame");
        if (prefs != null) {
            soundOn = prefs.getBoolean("sound", false);
            musicOn = prefs.getBoolean("music", false);
            // Integer fields fall back to their current in-memory value when the key is absent, so
            // a missing entry changes nothing.
            openCount = prefs.getInteger("open", openCount);
            backgroundImage = prefs.getString("bg", "bg0.jpg");
            cardBackImage = prefs.getString("back", "back0.png");
            totalGames = prefs.getInteger("total", totalGames);
            playerWins = prefs.getInteger("ywin", playerWins);

            drawCount = prefs.getInteger("draw", drawCount);
            roundNumber = prefs.getInteger("round", 1);
        }
    }

    public void saveSettings() {
        Preferences prefs = Gdx.app.getPreferences("t29cardgame");
        prefs.putBoolean("sound", soundOn);
        prefs.putBoolean("music", musicOn);
        prefs.putInteger("open", openCount);
        prefs.putString("bg", backgroundImage);
        prefs.putString("back", cardBackImage);
        prefs.putInteger("total", totalGames);
        prefs.putInteger("ywin", playerWins);
        prefs.putInteger("draw", drawCount);
        prefs.putInteger("round", roundNumber);
        // flush() writes the values out; the puts alone only change the in-memory Preferences.
        prefs.flush();
    }


}
