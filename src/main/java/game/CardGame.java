package game;

import app.AudioPlayer;
import app.ui.WidgetFactory;
import cards.LoadingScreen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Random;

import core.Engine;

import l0.h_2;
import l0.q_2;

import u0.i_2;

/**
 * Application class whose static fields hold settings and shared resources that screens read
 * directly.
 */
public class CardGame extends h_2 {

    private i_2 camera;
    private Stage stage;

    public static int openCount, spareCount, totalGames, playerWins, drawCount, roundNumber;
    public static String backgroundImage;
    public static String[] seatNames;
    public static String cardBackImage;
    public static String titleText;
    public static byte dealerSeat, currentSeat, turnSeat;
    public static byte handSize = 15;
    public static byte[][] boardGrid;
    public static byte phase;
    public static float cardWidth, cardHeight, gap, animationSpeed = .1f;
    public static boolean autoPlay, hintsEnabled;

    public static Stage overlayStage;
    public static float uiScale = 2;
    /**
     * This is the layout coordinate space. Screens size and place widgets as fractions of these
     * two values.
     */
    public static final float designWidth = 720.0f, designHeight = 1280.0f;

    public AudioPlayer assetManager = new AudioPlayer();
    public static CardGame instance;
    public static boolean musicOn, soundOn;
    public static Random random;
    public static BitmapFont largeFont, mediumFont, normalFont, tinyFont, mediumLargeFont, smallFont;
    public static String assetPrefix = "tnine/";

    public static p0.b_2 clickSound, magicSound, throwSound, handSound, trumpetSound;
    public static int openCountAtStart;
    /**
     * Can be null. e() checks for that before calling p.
     */
    public GameSession loadingScreen;

    public CardGame(GameSession loadingScreen) {

        this.loadingScreen = loadingScreen;
    }

    @Override
    public void a() {
        // Settings are reloaded after the superclass step.
        super.a();
        loadSettings();
    }

    @Override
    public void b() {
        // Settings are saved after the superclass step.
        super.b();
        saveSettings();
    }

    @Override
    public void d(int width, int height) {

        // The 360 and 640 match LoadingScreen.resize. Keep them in step.
        stage.getViewport().p(width, height);
        stage.getCamera().a.g = 360;
        stage.getCamera().a.h = 640;

        stage.getCamera().c();


    }

    @Override
    public void dispose() {
        super.dispose();
        stage.clear();
        stage.dispose();
        magicSound.dispose();
        clickSound.dispose();
        assetManager.dispose();
    }

    @Override
    public void e() {
        // Set first so that screens created later can reach CardGame.instance.
        instance = this;
        loadSettings();
        // Snapshot of openCount taken right after the stored settings load.
        openCountAtStart = openCount;
        // On a 720 width: card 93.6 x 128.16, and gap equals the card width.
        cardWidth = designWidth * .13f;
        cardHeight = designWidth * .178f;
        gap = cardWidth;

        // loadSettings only sets these when prefs is non-null. A stored round of 0 becomes 1.
        if (roundNumber == 0)
            roundNumber = 1;
        if (backgroundImage == null)
            backgroundImage = "bg1.jpg";

        if (cardBackImage == null)
            cardBackImage = "back0.png";
        // Index 0 is the local player, then Left, Top, Right.
        seatNames = new String[]{"You", "Left", "Top", "Right"};

        if (loadingScreen != null)
            loadingScreen.p(true, false);

        // Same font file at scales 1.26, 1.08, 0.72, 0.648, 0.576 and 0.864 on a 720 width.
        largeFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .00175f);
        mediumFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .0015f);
        normalFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .001f);
        smallFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .0009f);
        tinyFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .0008f);
        mediumLargeFont = WidgetFactory.loadFont(assetPrefix + "fontnew.fnt", designWidth * .0012f);

        random = new Random();

        clickSound = Engine.c.x(Engine.e.a("sound/click.ogg"));
        magicSound = Engine.c.x(Engine.e.a("sound/magic.mp3"));
        throwSound = Engine.c.x(Engine.e.a("sound/throw.mp3"));
        handSound = Engine.c.x(Engine.e.a("sound/hand.mp3"));
        trumpetSound = Engine.c.x(Engine.e.a("sound/trumpopen.mp3"));


        stage = new Stage(new O0.a_2(designWidth, designHeight));
        stage.getViewport().p((int) designWidth, (int) designHeight);
        stage.getCamera().c();

        // Must exist before LoadingScreen is constructed, because its constructor adds a group
        // here.
        overlayStage = new Stage();
        camera = new i_2(designWidth, designHeight);
        camera.a.l(camera.j / 2.0f, camera.k / 2.0f, 0);
        camera.c();
        overlayStage.getViewport().k(camera);


        // Created last: its show() needs largeFont, and its constructor needs both stages.
        c(new LoadingScreen(assetManager, stage));

    }

    @Override
    public void f() {
        super.f();
    }

    /**
     * Missing keys give sound and music off, "bg0.jpg", "back0.png" and round 1. The counters keep
     * their current values.
     */
    public void loadSettings() {
        q_2 prefs = Engine.a.r("t29cardgame");
        if (prefs != null) {
            soundOn = prefs.getBoolean("sound", false);
            musicOn = prefs.getBoolean("music", false);
            openCount = prefs.a("open", openCount);
            backgroundImage = prefs.getString("bg", "bg0.jpg");
            cardBackImage = prefs.getString("back", "back0.png");
            totalGames = prefs.a("total", totalGames);
            playerWins = prefs.a("ywin", playerWins);

            drawCount = prefs.a("draw", drawCount);
            roundNumber = prefs.a("round", 1);
        }
    }

    /**
     * Key names must match those read in loadSettings.
     */
    public void saveSettings() {
        q_2 prefs = Engine.a.r("t29cardgame");
        prefs.putBoolean("sound", soundOn);
        prefs.putBoolean("music", musicOn);
        prefs.b("open", openCount);
        prefs.putString("bg", backgroundImage);
        prefs.putString("back", cardBackImage);
        prefs.b("total", totalGames);
        prefs.b("ywin", playerWins);
        prefs.b("draw", drawCount);
        prefs.b("round", roundNumber);
        prefs.flush();
    }


}
