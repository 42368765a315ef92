/*
 * Loads textures through the shared AssetManager while drawing a percentage label and a bar image
 * that moves with progress. show() blocks only for the background and the two bar images so the
 * screen can draw at once, then queues the rest for render() to load a step per frame. The
 * background lives on CardGame.overlayStage and the bar and label on the stage passed in. After
 * loading ends, a one-time fade action passes the same stage and AssetManager to MainMenuScreen.
 */
package cards;

import app.ui.AnimatedSprite;
import app.ui.WidgetFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.CardGame;

/**
 * First screen shown. It draws the background and a progress bar, and switches to MainMenuScreen
 * once assets.getProgress() returns exactly 1.
 */
public class LoadingScreen extends InputAdapter implements Screen {

    private Group progressGroup;
    private Group backgroundGroup;
    /**
     * Holds only the stage, so this class's own keyDown is not reached through it.
     */
    private InputMultiplexer inputProcessor;
    private AssetManager assets;
    private Stage stage;
    private AnimatedSprite progressBar;
    public Label percentLabel;
    float progress;
    /**
     * Set on the first frame at full progress so the fade-and-switch action is queued once, since
     * progress stays at 1 afterwards.
     */
    private boolean finished;
    boolean paused;

    public static String textureFiles[] = {"transparent.png", "title.png", "dialog.png", "back0.png",
            "back1.png", "back2.png", "bg0.jpg", "bg1.jpg", "bg2.jpg",
            "newbtn.png", "rect.png", "s0.png", "s1.png", "s2.png", "s3.png", "block.png", "restag.png", "hand.png"};

    public LoadingScreen(AssetManager assets, Stage stage) {
        this.stage = stage;
        this.assets = assets;
        progressGroup = new Group();
        stage.addActor(progressGroup);
        inputProcessor = new InputMultiplexer();
        inputProcessor.addProcessor(stage);
        backgroundGroup = new Group();
        // The overlay stage is static and must exist already; CardGame.create builds it before
        // constructing this screen.
        CardGame.overlayStage.addActor(backgroundGroup);

    }

    /**
     * Only queues each prefix + name path as a Texture; nothing loads until update() or
     * finishLoading() runs on assets.
     */
    public static void loadTextures(String prefix, String[] textures, AssetManager assets) {
        for (int i = 0; i < textures.length; i++) {
            assets.load(prefix + textures[i], Texture.class);
        }
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }


    @Override
    public void show() {
        Gdx.input.setInputProcessor(inputProcessor);
        assets.load(CardGame.assetPrefix + CardGame.backgroundImage, Texture.class);
        assets.load(CardGame.assetPrefix + "pin.png", Texture.class);
        assets.load(CardGame.assetPrefix + "pout.png", Texture.class);
        // finishLoading blocks until everything queued so far is loaded, so the images built just
        // below can read their textures at once.
        assets.finishLoading();
        assets.update();
        WidgetFactory.addScaledImage(backgroundGroup, CardGame.assetPrefix + CardGame.backgroundImage, 0, 0,
                CardGame.designWidth, CardGame.designHeight, 1, true, Touchable.disabled, assets);



        // Both bars are centred on the 720 wide design: pin spans x 111.6 to 608.4 at y 704 with
        // height 50.4, pout spans 115.2 to 604.8 at y 706.56 with height 45.36, so pout lies
        // inside pin.
        final float padding = CardGame.designWidth * 0.155f;
        final float width = CardGame.designWidth * 0.69f;
        final float barHeight = CardGame.designWidth * 0.07f;

        final float abovePadding = CardGame.designWidth * 0.16f;
        final float abovePaddingY = CardGame.designHeight * 0.552f;
        final float aboveWidth = CardGame.designWidth * 0.68f;
        final float aboveHeight = CardGame.designWidth * 0.063f;


        WidgetFactory.addImageWithLoader(progressGroup, CardGame.assetPrefix + "pin.png", padding, CardGame.designHeight * 0.55f,
                width, barHeight, 1, 1, true, Touchable.disabled, assets);

        progressBar = new AnimatedSprite(progressGroup, WidgetFactory.loadTextureWithLoader(CardGame.assetPrefix + "pout.png", assets),
                abovePadding, abovePaddingY, aboveWidth, aboveHeight);

        percentLabel = WidgetFactory.addSquareWrappedLabel(progressGroup, "0 %", CardGame.largeFont,
                Color.WHITE, CardGame.designWidth * 0.5f, CardGame.designHeight * 0.62f,
                CardGame.designWidth * 0.02f, true, Touchable.disabled, false, 2);
        // These 18 names plus the 32 card images below are only queued; render() loads them frame
        // by frame, which the bar then tracks.
        loadTextures(CardGame.assetPrefix, textureFiles, assets);
        for (int n = 0; n < 32; n++) {
            assets.load(CardGame.assetPrefix + "c" + n + ".png", Texture.class);
        }
    }

    @Override
    public void resize(int width, int height) {
        // 360 and 640 are half of the 720 x 1280 design size. CardGame.resize uses the same values.
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 360;
        stage.getCamera().position.y = 640;
        stage.getCamera().update();
    }

    @Override
    public void dispose() {
        if (progressGroup != null) {
            progressGroup.clear();
            progressGroup.remove();
        }
        if (backgroundGroup != null) {
            backgroundGroup.clear();
            backgroundGroup.remove();
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        // While paused, both stages still draw, but nothing acts and assets.update is not called.
        if (!paused) {
            CardGame.overlayStage.act();
            stage.act();
            assets.update();
        }

        CardGame.overlayStage.draw();
        stage.draw();
        // Read after update(), so label and bar show this frame's fraction; the cast truncates, so
        // 0.996 shows "99 % " and "100 % " appears only at exactly 1.
        progress = assets.getProgress();
        if (percentLabel != null) {
            percentLabel.setText((int) (assets.getProgress() * 100) + " % ");
            if (progressBar != null)
                progressBar.setOffset(progress * progressBar.getWidth(), progressBar.getY());
        }
        if (assets.getProgress() == 1 && !finished) {
            finished = true;
            // Fade out over 0.35 s, then clear the bar group and switch screens, then fade the
            // same stage back in for the next screen.
            stage.addAction(Actions.sequence(Actions.fadeOut(.35f), Actions.run(new Runnable() {
                public void run() {
                    progressGroup.clear();
                    // Game.setScreen calls hide() on this screen, which runs finishLoading and
                    // then dispose.
                    CardGame.instance.setScreen(new MainMenuScreen(stage, assets));
                }
            }), Actions.fadeIn(.35f)));
        }
    }

    @Override
    public void hide() {
        // Calls assets.finishLoading() before dispose removes both groups.
        assets.finishLoading();
        // Game.setScreen does not dispose the old screen, so this call is what removes both
        // groups.
        dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }
}
