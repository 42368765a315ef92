/*
 * Runs the main menu: each call to show resets the shared round state in CardGame, puts a
 * full-size backdrop on the overlay stage and a title, four stacked buttons and an exit button on
 * the main stage, and routes taps by the name of the actor that was hit. A tap plays a short press
 * animation, then sets busy and locks menuGroup before acting: it starts CardTable with a fade,
 * toggles sound, or opens the exit, settings or rules dialog. Each dialog slides in from the left,
 * becomes touchable only when the slide ends, and on close slides out, is cleared, has its field
 * set to null and unlocks the menu. Back and Escape reach keyDown and open or dismiss the exit
 * dialog. render advances both stages only while not paused and draws the overlay stage first, so
 * the backdrop sits under the menu.
 */
package cards;

import anim.Easing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import app.ui.WidgetFactory;
import game.CardGame;

/**
 * Extends InputAdapter so that, as the second processor in the multiplexer set up in show, it gets
 * the key events the stage does not handle, while the Screen methods tie it to the game's screen
 * lifecycle.
 */
public class MainMenuScreen extends InputAdapter implements Screen {
    /**
     * Passed to every WidgetFactory image call and handed on unchanged to CardTable when the game
     * starts.
     */
    public AssetManager audio;
    /**
     * Holds menuGroup and every dialog group. It also comes first in the input multiplexer, so its
     * actors get touches before keyDown here sees any keys.
     */
    public Stage stage;
    /**
     * Set by pause and cleared by resume. While true, render still draws both stages but does not
     * call act, so animations and timed actions freeze in place.
     */
    boolean paused;
    /**
     * A dialog field is null while that dialog is closed. Each show method builds its dialog only
     * when the field is null, which stops a second copy from opening, and the close paths set the
     * field back to null.
     */
    Group menuGroup,exitDialog,settingsDialog,rulesDialog;
    /**
     * Set when a menu button's action runs and cleared when a dialog finishes closing or the
     * screen hides. keyDown reads it together with exitDialog to choose between opening and
     * dismissing the exit dialog.
     */
    boolean busy;
    /**
     * The exit dialog's shade. It stays hidden while the dialog slides and is shown only after the
     * slide-in ends. showSettings declares a local of the same name for its own shade, which its
     * closures use instead of this field.
     */
    Image dimOverlay;
    /**
     * Lives on CardGame.overlayStage rather than on the main stage, and render draws that stage
     * first, so anything in this group appears behind the menu.
     */
    private Group backgroundLayer;
    /**
     * The backdrop image built in show. getBackground exposes it so the settings handler can swap
     * its texture while the menu stays open.
     */
    private Image background;
    /**
     * Current rules page, from 0 to 7. The next and back branches of the rules listener move it
     * one step at a time, and showRules resets it to 0.
     */
    byte rulesPage;

    /**
     * Only creates and attaches the two empty groups; their contents are built in show, so a
     * screen that is constructed but never shown draws nothing.
     */
    public MainMenuScreen(Stage stage, AssetManager audio) {
        this.stage=stage;
        this.audio=audio;
        menuGroup=new Group();
        this.stage.addActor(menuGroup);
        backgroundLayer=new Group();
        CardGame.overlayStage.addActor(backgroundLayer);
    }

    @Override
    public void resume() {
        // Lets render call act again on both stages.
        paused=false;
    }

    @Override
    public void pause() {
        // Stops render from calling act; drawing goes on.
        paused=true;
    }

    /**
     * Resets round state before building widgets, so every return to the menu starts a fresh deal
     * setup whatever the previous game left behind.
     */
    @Override
    public void show() {
        // Starts bidding with no target and a minimum bid of 16, and marks trump as not opened,
        // with -1 meaning that no suit has been chosen.
        CardGame.bidTarget = 0;
        CardGame.bidFloor = 16;
        CardGame.trumpOpen=false;
        CardGame.trumpSuit=-1;
        // nextInt(4) gives a value from 0 to 3, picking one of four seats as dealer; the cast to
        // byte cannot overflow in that range.
        CardGame.dealerSeat = (byte) CardGame.random.nextInt(4);
        // One row per round with two bytes each, so a roundNumber of 5 gives a 5 by 2 grid. The
        // settings handler reallocates it whenever the round count changes.
        CardGame.boardGrid = new byte[CardGame.roundNumber][2];
        // Returns the shared game phase to its starting value before CardTable can read it.
        CardGame.phase = 0;
        // The banner is shown only when a session exists.
        if(CardGame.instance.session!=null){
            // The two flags are passed through to the session as they stand; the menu does not
            // read them again.
            CardGame.instance.session.showBanner(true,false);
        }
        // Covers the whole design area from the origin and is not touchable, so taps never stop on
        // it. The returned image is kept in background so the settings dialog can retexture it.
        background = WidgetFactory.addImageWithLoader(backgroundLayer,CardGame.assetPrefix+CardGame.backgroundImage,0,0, CardGame.designWidth, CardGame.designHeight,1.0f,1.0f, true , Touchable.disabled,audio);
        // The title is named "play", which matches no branch in the tap handler, so tapping it
        // only plays the press animation and unlocks the menu. The forever action shrinks it to
        // 0.965 over 1.45 s and grows it back to 1 over 2.52 s, a pulse of about 3.97 s.
        WidgetFactory.addNamedImage(menuGroup,CardGame.assetPrefix+"title.png", CardGame.designWidth*0.2f, CardGame.designHeight*0.67f, CardGame.designWidth*0.3f*2f,CardGame.designWidth*0.192f*1.9f,1.0f, true , Touchable.enabled , "play",audio) .addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.965f,0.965f, 1.45f, Easing.gentle),Actions.scaleTo(1,1, 2.52f	, Easing.smooth))));
        // The lower-case form of each entry becomes the button's actor name, which the tap handler
        // compares against. Index 1 is the exception and gets a sound-state name.
        String btnNames[]={"Start","Sound","Setting","Rules"};
        // Stacks four buttons downward from 52 % of the height in steps of 0.285 of the width. For
        // example, with a width of 720 and a height of 1280, the bottoms land at 665.6, 460.4,
        // 255.2 and 50.0.
        for(byte i=0;i<4;i++){
            // The sound button is named after the action its next tap performs: "soff" when
            // soundOn is true and "son" when it is false. The two toggle branches flip this name
            // on each tap.
            Actor newBtn=WidgetFactory.addNamedImage(menuGroup,CardGame.assetPrefix+"newbtn.png", CardGame.designWidth*0.3f,CardGame.designHeight*0.52f - i*(0.285f* CardGame.designWidth),(0.4f* CardGame.designWidth),(0.175f*CardGame.designWidth),1.0f, true , Touchable.enabled , (i==1? (CardGame.soundOn ? "soff" : "son") : btnNames[i].toLowerCase()),audio);
            // The label container is stored as the button's user object. The tap handler then
            // animates it with the button and recolours its Label on sound toggles. It sits at
            // 43.5 % across and 82.5 % up the button, top-aligned, and is not touchable so taps
            // fall through to the button.
            newBtn.setUserObject( WidgetFactory.addNamedLabelContainer(menuGroup,btnNames[i].toUpperCase() , CardGame.mediumFont , Color.WHITE,newBtn.getX()+newBtn.getWidth()*0.435f,newBtn.getY()+newBtn.getHeight()*0.825f, CardGame.designWidth*0.05f,true,Touchable.disabled , false , Align.top , ""));
            // Greys out the sound button and its label when soundOn is true, the same look the
            // "son" branch gives after setting soundOn to true.
            if(i==1 && CardGame.soundOn) {
                newBtn.setColor(Color.DARK_GRAY);
                ((Label) ((Container) newBtn.getUserObject()).getActor()).setColor(Color.DARK_GRAY);
            }
        }
        // A smaller button near the bottom right named "exit", whose tap opens the exit dialog.
        // Its label uses the small font at 34 % across.
        Actor newBtn=WidgetFactory.addNamedImage(menuGroup,CardGame.assetPrefix+"newbtn.png",  CardGame.designWidth*0.85f,CardGame.designHeight*0.14f,(CardGame.designWidth*0.14f),(CardGame.designWidth*0.09f),1.0f, true , Touchable.enabled , "exit",audio);
        newBtn.setUserObject( WidgetFactory.addNamedLabelContainer(menuGroup,"EXIT" , CardGame.smallFont , Color.WHITE,newBtn.getX()+newBtn.getWidth()*0.34f,newBtn.getY()+newBtn.getHeight()*0.825f, CardGame.designWidth*0.05f,true,Touchable.disabled , false , Align.top , ""));

        // A single listener on the group serves every button. It hit-tests the touch itself
        // instead of attaching one listener per actor, so the actor's name alone decides what a
        // tap does.
        menuGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer counts, so a second finger cannot trigger a button at the
                // same time.
                if(pointer==0){
                    // The hit test uses group-local coordinates and skips actors that are not
                    // touchable, so the disabled backdrop and label containers never come back; a
                    // tap on a label finds the button beneath it.
                    final Actor target=menuGroup.hit(x,y,true);
                    // Unnamed actors fall through, and the method returns false without doing
                    // anything.
                    if(target!=null&&target.getName()!=null){
                        // The user object is expected to be a Container or null; the title has
                        // none, so only its own press animation runs.
                        final Container btn = (Container) target.getUserObject();
                        if (btn != null) {
                            // Gives the label the same 0.95 press pulse, over 0.1 s down and 0.1 s
                            // up, as the button so the two move together.
                            btn.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
                        }
                        // The click plays only while CardGame.soundOn is false.
                        if(!CardGame.soundOn) CardGame.clickSound.play();
                        // Writes the hit actor's name to standard output on every accepted tap.
                        System.out.println(" touch down tnine group actor "+target.getName());
                        // The branch logic runs inside the sequence, only after the 0.2 s press
                        // animation has finished; until then the menu is still touchable.
                        target.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Locks the menu before choosing a branch. Branches that neither
                                // open a dialog nor leave the screen unlock it again themselves.
                                busy=true;
                                menuGroup.setTouchable(Touchable.disabled);
                                // The 0.35 s fade-out runs on the shared stage, then the screen
                                // switches to a CardTable built on the same stage and audio, then
                                // the same stage fades back in under the new screen. busy is left
                                // set because hide clears it.
                                if("start".equalsIgnoreCase(target.getName())){
                                    stage.addAction(Actions.sequence(Actions.fadeOut(0.35f),Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            CardGame.instance.setScreen(new CardTable(stage,audio));
                                        }
                                    }), Actions.fadeIn(0.35f)));
                                    return;
                                }
                                // Turns soundOn off and whitens the button and label, renaming the
                                // button "son" so the next tap takes the other branch.
                                if("soff".equalsIgnoreCase(target.getName())){
                                    target.setName("son");
                                    CardGame.soundOn=false;
                                    ((Label)btn.getActor()).setColor(Color.WHITE);
                                    target.setColor(Color.WHITE);
                                    busy=false;
                                    menuGroup.setTouchable(Touchable.enabled);
                                    return;
                                }
                                // The inverse of the "soff" branch: sets soundOn, greys both
                                // actors and renames the button "soff".
                                if("son".equalsIgnoreCase(target.getName())){
                                    target.setName("soff");
                                    CardGame.soundOn=true;
                                    ((Label)btn.getActor()).setColor(Color.DARK_GRAY);
                                    target.setColor(Color.DARK_GRAY);
                                    busy=false;
                                    menuGroup.setTouchable(Touchable.enabled);
                                    return;
                                }
                                // Unlike the branches above, this comparison and the "mon" one are
                                // case-sensitive. It records musicOn as false and swaps the image
                                // to the "mon.png" texture.
                                if("moff".equals(target.getName())){
                                    target.setName("mon");
                                    CardGame.musicOn = false;
                                    ((Image)target).setDrawable(new SpriteDrawable(new Sprite(WidgetFactory.loadTexture(CardGame.assetPrefix + "mon.png"))));
                                    busy=false;
                                    menuGroup.setTouchable(Touchable.enabled);
                                    return;
                                }
                                // Records musicOn as true and swaps in the "moff.png" texture,
                                // renaming the actor so the two branches alternate.
                                if("mon".equals(target.getName())){
                                    target.setName("moff");
                                    CardGame.musicOn = true;
                                    ((Image)target).setDrawable(new SpriteDrawable(new Sprite(WidgetFactory.loadTexture(CardGame.assetPrefix + "moff.png"))));
                                    busy=false;
                                    menuGroup.setTouchable(Touchable.enabled);
                                    return;
                                }
                                // Opens the session's rate link with the platform's URI handler
                                // and unlocks the menu straight away.
                                if("rate".equalsIgnoreCase(target.getName())){
                                    Gdx.net.openURI(CardGame.instance.session.getRateLink());
                                    busy=false;
                                    menuGroup.setTouchable(Touchable.enabled);
                                    return;
                                }
                                // Leaves busy set and the menu locked. The exit dialog's close
                                // path, or keyDown, restores both.
                                if("exit".equalsIgnoreCase(target.getName())){
                                    showExitDialog();
                                    return;
                                }
                                // As with exit, the menu stays locked until the settings dialog's
                                // close path runs.
                                if("setting".equalsIgnoreCase(target.getName())){
                                    showSettings();
                                    return;
                                }
                                // The rules dialog's close path is what unlocks the menu again.
                                if("rules".equalsIgnoreCase(target.getName())){
                                    showRules();
                                    return;
                                }

                                // A name no branch matches, such as the title's "play", unlocks
                                // the menu again.
                                busy=false;
                                // Restores normal hit testing on the group for names no branch
                                // handles.
                                menuGroup.setTouchable(Touchable.enabled);
                            }
                        }) ));
                    }
                }
                // Returning false means this listener does not claim the touch, so it receives no
                // touchUp or drag events for it.
                return false;
            }
        });
        // The main stage, then this screen for Back and Escape, receive input. The backdrop on the
        // overlay stage is never hit.
        Gdx.input.setInputProcessor(new InputMultiplexer(new InputProcessor[]{stage, this}));
    }

    /**
     * Updates the viewport for the new window size, then forces the camera centre back to 360, 640
     * on every resize, overriding wherever the viewport update placed it.
     */
    @Override
    public void resize(int width, int height) {
        // The window size passes straight to the viewport, which recomputes its screen bounds from
        // it.
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 360.0f;
        stage.getCamera().position.y = 640.0f;
        // The camera's matrices must be recomputed after its position changes, or drawing would
        // keep the old centre.
        stage.getCamera().update() ;
    }

    /**
     * Each group is first cleared of its children and listeners, then detached from its stage. The
     * null checks skip dialogs that are closed. The fields themselves are not reset here.
     */
    @Override
    public void dispose() {
        if(menuGroup!=null) {
            menuGroup.clear();
            menuGroup.remove();
        }
        if(exitDialog!=null) {
            exitDialog.clear();
            exitDialog.remove();
        }
        if(backgroundLayer!=null) {
            backgroundLayer.clear();
            backgroundLayer.remove();
        }
        if(settingsDialog!=null) {
            settingsDialog.clear();
            settingsDialog.remove();
        }
        if(rulesDialog!=null){
            rulesDialog.clear();
            rulesDialog.remove();
        }
    }

    @Override
    public void render(float delta) {
        // Clears the frame to opaque black each frame before either stage draws.
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The no-argument Stage.act uses the frame delta capped at 1/30 s. Skipping it while
        // paused freezes every running action, including pending screen switches and dialog
        // slides.
        if(paused==false) {
            CardGame.overlayStage.act();
            stage.act();
        }
        // The overlay stage is drawn first, so the backdrop lands underneath the menu and dialogs
        // on the main stage.
        CardGame.overlayStage.draw();
        stage.draw();
    }

    /**
     * Called when another screen replaces this one. It runs the onHide hook, clears busy and then
     * disposes, so the menu's widgets are taken off both stages whenever the screen changes.
     */
    @Override
    public void hide() {
        onHide();
        busy=false;
        dispose();
    }

    /**
     * Handles Back and Escape. With no exit dialog and nothing busy, it opens the dialog. With the
     * dialog present and busy set, it slides the dialog out. Any other mix, such as busy while the
     * settings dialog is open, does nothing.
     */
    @Override
    public boolean keyDown(int keycode) {
        if(keycode==Input.Keys.BACK || keycode==Input.Keys.ESCAPE){
            // A tap that opened the exit dialog has already set busy, so a later Back press goes
            // to the dismiss branch below.
            if(exitDialog==null && !busy){
                busy=true;
                showExitDialog();
            }
            else if(busy && exitDialog!=null) {
                // The shade is hidden before the slide because it spans twice the screen and would
                // otherwise sweep across the view.
                dimOverlay.setVisible(false);
                // Slides to x = -designWidth*uiScale over 0.51 s. Only then is the group cleared
                // and the field nulled. The menu is set to childrenOnly, so its buttons take taps
                // again while the group itself is not a hit target.
                exitDialog.addAction(Actions.sequence(Actions.moveTo(-CardGame.designWidth* CardGame.uiScale,0,0.51f, Easing.smooth),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        exitDialog.clear();
                        exitDialog=null;
                        menuGroup.setTouchable(Touchable.childrenOnly);
                        busy = false;
                    }
                })));
            }
        }
        // Reports the key as unhandled; this screen is the last processor in the multiplexer.
        return false;
    }

    /**
     * Builds the exit dialog only when none exists. It starts one scaled screen width to the left,
     * with both the menu and the dialog untouchable until the slide-in ends.
     */
    public void showExitDialog() {
        if(exitDialog==null) {
            exitDialog = new Group();
            stage.addActor(exitDialog);
            menuGroup.setTouchable(Touchable.disabled);
            exitDialog.setTouchable(Touchable.disabled);
            // Off-screen start position; the slide at the end of this method moves it to 0, 0.
            exitDialog.setPosition(-CardGame.designWidth * CardGame.uiScale, 0);
            // The shade starts at minus one screen in both directions and is two screens wide and
            // tall, so it covers the whole view whatever the group offset. It stays invisible
            // until the slide-in finishes.
            dimOverlay = WidgetFactory.addNamedImage(exitDialog, CardGame.assetPrefix + "transparent.png", -CardGame.designWidth *CardGame.uiScale, -CardGame.designHeight * CardGame.uiScale,CardGame.designWidth * 2 * CardGame.uiScale, CardGame.designHeight * 2 * CardGame.uiScale,1.0f, false, Touchable.disabled, null, audio);
            // Panel 0.9 of the width wide and 0.45 of the width tall, 5 % from the left and 37.5 %
            // up.
            WidgetFactory.addTintedNamedImage(exitDialog, CardGame.assetPrefix + "dialog.png", Color.WHITE, CardGame.designWidth * 0.05f, 0.375f * CardGame.designHeight, CardGame.designWidth * 0.9f, CardGame.designWidth * 0.45f,1.0f, true, Touchable.disabled, null, audio);
            WidgetFactory.addSquareLabel(exitDialog, "Confirm Exit ?", CardGame.mediumFont, Color.WHITE, CardGame.designWidth * 0.48f, CardGame.designHeight * 0.60f, CardGame.designWidth * 0.05f, Align.center, true, Touchable.disabled);
            // The lower-case forms "yes", "rate" and "not" become the button names the handler
            // checks.
            String arr[] = {"Yes", "Rate", "Not"};
            for (byte btn = 0; btn < 3; btn++) {
                // Buttons 0.2 of the width wide at x = 0.1, 0.4 and 0.7 of the width, each 0.3 of
                // the width apart.
                Actor newBtn = WidgetFactory.addNamedImage(exitDialog, CardGame.assetPrefix + "newbtn.png", CardGame.designWidth * 0.1f + (btn) * (CardGame.designWidth * 0.3f), CardGame.designHeight * 0.425f, (CardGame.designWidth * 0.2f), (CardGame.designWidth * 0.12f),1.0f, true, Touchable.enabled, arr[btn].toLowerCase() , audio);
                newBtn.setUserObject( WidgetFactory.addNamedLabelContainer(exitDialog,arr[btn] , CardGame.normalFont , Color.WHITE,newBtn.getX()+newBtn.getWidth()*0.36f,newBtn.getY()+newBtn.getHeight()*0.8f, CardGame.designWidth*0.05f,true,Touchable.disabled,false, Align.top , ""));
            }
            exitDialog.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer == 0) {
                        // As in the menu, the hit skips untouchable actors, so the panel, shade
                        // and labels are passed over and only the three named buttons respond.
                        final Actor target = exitDialog.hit(x, y, true);
                        if (target != null && target.getName() != null) {
                            // Locks the dialog at once, so a second tap during the 0.2 s press
                            // animation cannot queue another action.
                            exitDialog.setTouchable(Touchable.disabled);
                            if (!CardGame.soundOn) CardGame.clickSound.play();

                            final Container btn = (Container) target.getUserObject();
                            if (btn != null) {
                                btn.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
                            }
                            target.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Hidden for every outcome, since each one either slides the
                                    // dialog away or fades the whole stage.
                                    dimOverlay.setVisible(false);
                                    // Fades both stages to alpha 0 over 0.25 s. The exit call
                                    // comes only after the main stage's fade, and busy is cleared
                                    // first.
                                    if ("yes".equalsIgnoreCase(target.getName())) {
                                        CardGame.overlayStage.addAction(Actions.sequence( Actions.alpha(0,0.25f)));
                                        stage.addAction(Actions.sequence( Actions.alpha(0,0.25f) ,Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                busy = false;
                                                Gdx.app.exit();
                                            }
                                        })));
                                        return;
                                    }
                                    // Opens the rate link only when a session exists. Both "rate"
                                    // and "not" then fall through to the same slide-out.
                                    if (CardGame.instance.session != null && "rate".equalsIgnoreCase(target.getName())) {
                                        Gdx.net.openURI(CardGame.instance.session.getRateLink());
                                    }
                                    // Slides out over 0.51 s, then clears the group and nulls the
                                    // field so showExitDialog can build a fresh one next time. The
                                    // menu's buttons are re-enabled and busy is cleared.
                                    exitDialog.addAction(Actions.sequence(Actions.moveTo(-CardGame.designWidth * CardGame.uiScale, 0, 0.51f, Easing.smooth), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            exitDialog.clear();
                                            exitDialog = null;
                                            menuGroup.setTouchable(Touchable.childrenOnly);
                                            busy = false;
                                        }
                                    })));
                                }
                            })));
                        }
                    }
                    return false;
                }
            });
            // Slides to 0, 0 over 0.51 s. The shade appears and the buttons become touchable only
            // when the slide ends.
            exitDialog.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.51f, Easing.smooth), Actions.run(new Runnable() {
                @Override
                public void run() {
                    dimOverlay.setVisible(true);
                    exitDialog.setTouchable(Touchable.childrenOnly);
                }
            })));
        }
    }

    /**
     * Empty hook. hide calls it first, so anything placed here runs before busy is reset and the
     * groups are disposed.
     */
    public void onHide() {
    }

    /**
     * Builds a paged rules dialog, using the same slide-in, lock and close pattern as the exit
     * dialog. Page 0 shows rules 1 and 2, page 1 rules 3 and 4, and pages 2 to 7 show rules 5 to
     * 10 one per page.
     */
    public void showRules() {
        if(rulesDialog==null) {
            // Every new opening starts on the first page, even if the dialog was last closed
            // further in.
            rulesPage=0;
            rulesDialog = new Group();
            stage.addActor(rulesDialog);
            menuGroup.setTouchable(Touchable.disabled);
            rulesDialog.setTouchable(Touchable.disabled);
            rulesDialog.setPosition(-CardGame.designWidth * CardGame.uiScale, 0);
            // Final local, captured by the listener and the slide actions so the close branch and
            // slide-in can toggle it.
            final Image rulesShade=WidgetFactory.addNamedImage(rulesDialog, CardGame.assetPrefix + "transparent.png", -CardGame.designWidth * CardGame.uiScale, -CardGame.designHeight * CardGame.uiScale, CardGame.designWidth * 2 * CardGame.uiScale, CardGame.designHeight * 2 * CardGame.uiScale,1.0f, false, Touchable.disabled, null, audio);
            WidgetFactory.addTintedNamedImage(rulesDialog, CardGame.assetPrefix + "dialog.png", Color.WHITE, CardGame.designWidth * 0.02f, 0.25f * CardGame.designHeight, CardGame.designWidth * 0.96f, CardGame.designWidth * 0.92f,1.0f, true, Touchable.disabled, null, audio);
            // A thin rule 0.4 of the width long and 0.007 of the width thick, just below the
            // title.
            WidgetFactory.addTintedNamedImage(rulesDialog, CardGame.assetPrefix + "rect.png", Color.WHITE, CardGame.designWidth * 0.275f, CardGame.designHeight * 0.70f, CardGame.designWidth * 0.4f, CardGame.designWidth * 0.007f,1.0f, true, Touchable.disabled, null, audio);
            WidgetFactory.addSquareLabel(rulesDialog, "Rules".toUpperCase(), CardGame.mediumFont, Color.WHITE, CardGame.designWidth * 0.45f, CardGame.designHeight * 0.75f, CardGame.designWidth * 0.05f, Align.center, true, Touchable.disabled);
            final Image closeBtn=WidgetFactory.addNamedImage(rulesDialog, CardGame.assetPrefix + "newbtn.png", CardGame.designWidth * 0.76f, CardGame.designHeight * 0.69f, (CardGame.designWidth * 0.2f), (CardGame.designWidth * 0.12f),1.0f, true, Touchable.enabled, "close".toLowerCase(), audio);
            closeBtn.setUserObject( WidgetFactory.addNamedLabelContainer(rulesDialog,"CLOSE"  , CardGame.normalFont , Color.WHITE,closeBtn.getX()+closeBtn.getWidth()*0.37f,closeBtn.getY()+closeBtn.getHeight()*0.8f, CardGame.designWidth*0.05f,true,Touchable.disabled , false , Align.top , ""));
            // Rules 1 and 2 are created visible and form page 0. Rules 3 to 10 are created hidden,
            // and the page branches reveal them.
            final Label rule1=WidgetFactory.addLabel(rulesDialog,"1.  29 card game is played by four players in teams of 2, partners facing each other.".toUpperCase(),CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.06f, CardGame.designHeight * 0.60f, CardGame.designWidth*0.85f, CardGame.designWidth*0.05f,true,Touchable.disabled,true,Align.center);
            final Label rule2=WidgetFactory.addLabel(rulesDialog,"2.  A Short Deck of 32 cards from a standard 52-card pack are used for play.".toUpperCase(),CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.06f, CardGame.designHeight * 0.425f, CardGame.designWidth*0.85f, CardGame.designWidth*0.05f,true,Touchable.disabled,true,Align.center);
            // Shares its y with rule 1, and rule 4 nearly shares rule 2's, so page 1 lays out like
            // page 0.
            final Label rule3=WidgetFactory.addLabel(rulesDialog,"3.  There are 8 cards in each suits: hearts, diamonds, clubs and spades.".toUpperCase(),CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.06f, CardGame.designHeight * 0.60f, CardGame.designWidth*0.85f, CardGame.designWidth*0.05f,false,Touchable.disabled,true,Align.center);
            final Label rule4=WidgetFactory.addLabel(rulesDialog,"4.  The cards in every suit rank from high to low: J-9-A-10-K-Q-8-7.".toUpperCase(),CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.06f, CardGame.designHeight * 0.42f, CardGame.designWidth*0.85f, CardGame.designWidth*0.05f,false,Touchable.disabled,true,Align.center);
            final Label rule5=WidgetFactory.addLabel(rulesDialog,("5.  The aim of the game is to win tricks containing valuable cards.\nThe values of the cards are:\n\nJacks - 3 points each\nNines - 2 points each\nAces - 1 point each\nTens - 1 point each\n" + "Other cards (K, Q, 8, 7) no points").toUpperCase(),CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.06f, CardGame.designHeight * 0.50f, CardGame.designWidth*0.85f, CardGame.designWidth*0.05f,false,Touchable.disabled,true,Align.center);
            final Label rule6=WidgetFactory.addLabel(rulesDialog,"6.  This gives a total of 28 points for cards. In the game, the last trick is worth an extra card point, for a total of 29: this total explains the name of the game.".toUpperCase(),CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.06f, CardGame.designHeight * 0.52f, CardGame.designWidth*0.85f, CardGame.designWidth*0.05f,false,Touchable.disabled,true,Align.center);
            final Label rule7=WidgetFactory.addLabel(rulesDialog,"7.  Deal and play are clockwise; the cards are shuffled by the dealer and cut by the player to dealer's right. Four cards are then dealt to each player, one at a time. \n\nBased on these four cards, players bid for the right to choose trumps.\n\nThe minimum bid allowed is 16 and the maximum is 28.".toUpperCase(),CardGame.tinyFont,Color.WHITE, CardGame.designWidth * 0.06f, CardGame.designHeight * 0.50f, CardGame.designWidth*0.85f, CardGame.designWidth*0.05f,false,Touchable.disabled,true,Align.center);
            final Label rule8=WidgetFactory.addLabel(rulesDialog,"8.  If any player bids, the auction continues for as many rounds as necessary until three players pass in succession.\n\nThe final bidder chooses a trump suit but does not show this card to the other players. The dealer then completes the deal, giving four more cards to each player, so that everyone has 8.".toUpperCase(),CardGame.tinyFont,Color.WHITE, CardGame.designWidth * 0.06f, CardGame.designHeight * 0.50f, CardGame.designWidth*0.85f, CardGame.designWidth*0.05f,false,Touchable.disabled,true,Align.center);
            final Label rule9=WidgetFactory.addLabel(rulesDialog,"9.  The player to the dealer's left leads to the first trick; players must follow suit if possible, and the winner of each trick leads to the next. Initially the trump suit is unknown to the players other than the bidder. The first player who is unable to follow suit must ask the bidder to declare the trump suit.".toUpperCase(),CardGame.tinyFont,Color.WHITE, CardGame.designWidth * 0.06f, CardGame.designHeight * 0.50f, CardGame.designWidth*0.85f, CardGame.designWidth*0.05f,false,Touchable.disabled,true,Align.center);
            final Label rule10=WidgetFactory.addLabel(rulesDialog,"10.  When all eight tricks have been played, each side counts the card points in the tricks it has won, the winners of the last trick adding an extra card point. If the bidding side took at least as many card points as they bid, they win the game otherwise they lose the game.".toUpperCase(),CardGame.tinyFont,Color.WHITE, CardGame.designWidth * 0.06f, CardGame.designHeight * 0.50f, CardGame.designWidth*0.85f, CardGame.designWidth*0.05f,false,Touchable.disabled,true,Align.center);
            // Next sits at the bottom right. It is hidden on page 7 and shown again by stepping
            // back.
            final Image nextBtn=WidgetFactory.addNamedImage(rulesDialog, CardGame.assetPrefix + "newbtn.png", CardGame.designWidth * 0.725f, CardGame.designHeight * 0.24f, (CardGame.designWidth * 0.2f), (CardGame.designWidth * 0.12f),1.0f, true, Touchable.enabled, "next".toLowerCase() , audio);
            nextBtn.setUserObject( WidgetFactory.addNamedLabelContainer(rulesDialog,"NEXT"  , CardGame.normalFont , Color.WHITE,nextBtn.getX()+nextBtn.getWidth()*0.37f,nextBtn.getY()+nextBtn.getHeight()*0.8f, CardGame.designWidth*0.05f,true,Touchable.disabled , false , Align.top , ""));
            // Back starts hidden, and its label copies that through isVisible, so the first page
            // offers no back button.
            final Image prevBtn = WidgetFactory.addNamedImage(rulesDialog, CardGame.assetPrefix + "newbtn.png", CardGame.designWidth * 0.075f, CardGame.designHeight * 0.24f, (CardGame.designWidth * 0.2f), (CardGame.designWidth * 0.12f),1.0f, false, Touchable.enabled, "back".toLowerCase() , audio);
            // The label's visibility is read from prevBtn at creation; the page branches later
            // toggle button and label together through the user object.
            prevBtn.setUserObject( WidgetFactory.addNamedLabelContainer(rulesDialog,"BACK"  , CardGame.normalFont , Color.WHITE,prevBtn.getX()+prevBtn.getWidth()*0.37f,prevBtn.getY()+prevBtn.getHeight()*0.8f, CardGame.designWidth*0.05f,prevBtn.isVisible(),Touchable.disabled , false , Align.top , ""));
            rulesDialog.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer == 0) {
                        final Actor target = rulesDialog.hit(x, y, true);
                        if (target != null && target.getName() != null) {
                            // Locks the dialog at once, so a second tap during the press animation
                            // cannot skip a page. Every branch below unlocks it again or closes
                            // it.
                            rulesDialog.setTouchable(Touchable.disabled);
                            if (!CardGame.soundOn) CardGame.clickSound.play();

                            final Container btn = (Container) target.getUserObject();
                            if (btn != null) {
                                btn.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
                            }
                            target.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Close hides the shade, slides out, then clears, removes and
                                    // nulls the dialog. The null check guards a field that may
                                    // already be gone.
                                    if ("close".equalsIgnoreCase(target.getName())) {
                                        rulesShade.setVisible(false);
                                        rulesDialog.addAction(Actions.sequence(Actions.moveTo(-CardGame.designWidth * CardGame.uiScale, 0, 0.51f, Easing.smooth), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(rulesDialog!=null) {
                                                    rulesDialog.clear();
                                                    rulesDialog.remove();
                                                    rulesDialog = null;
                                                }
                                                menuGroup.setTouchable(Touchable.childrenOnly);
                                                busy = false;
                                            }
                                        })));
                                        return;
                                    } else if ("next".equalsIgnoreCase(target.getName())) {
                                        // Steps forward one page, hiding the old rules and showing
                                        // the new ones. Any page from 1 up shows Back; reaching
                                        // page 7 also hides Next, so no branch is needed beyond 6.
                                        if(rulesPage==0){
                                            rulesPage=1;
                                            rule1.setVisible(false);
                                            rule2.setVisible(false);
                                            rule3.setVisible(true);
                                            rule4.setVisible(true);
                                            prevBtn.setVisible(true);
                                            ((Actor)prevBtn.getUserObject()).setVisible(true);
                                        }else if(rulesPage==1){
                                            rulesPage=2;
                                            rule3.setVisible(false);
                                            rule4.setVisible(false);
                                            rule5.setVisible(true);
                                            prevBtn.setVisible(true);
                                            ((Actor)prevBtn.getUserObject()).setVisible(true);
                                        }else if(rulesPage==2){
                                            rulesPage=3;
                                            rule5.setVisible(false);
                                            rule6.setVisible(true);
                                            prevBtn.setVisible(true);
                                            ((Actor)prevBtn.getUserObject()).setVisible(true);
                                        }else if(rulesPage==3){
                                            rulesPage=4;
                                            rule6.setVisible(false);
                                            rule7.setVisible(true);
                                            prevBtn.setVisible(true);
                                            ((Actor)prevBtn.getUserObject()).setVisible(true);
                                        }else if(rulesPage==4){
                                            rulesPage=5;
                                            rule7.setVisible(false);
                                            rule8.setVisible(true);
                                            prevBtn.setVisible(true);
                                            ((Actor)prevBtn.getUserObject()).setVisible(true);
                                        }else if(rulesPage==5){
                                            rulesPage=6;
                                            rule8.setVisible(false);
                                            rule9.setVisible(true);
                                            prevBtn.setVisible(true);
                                            ((Actor)prevBtn.getUserObject()).setVisible(true);
                                        }else if(rulesPage==6){
                                            rulesPage=7;
                                            rule9.setVisible(false);
                                            rule10.setVisible(true);
                                            prevBtn.setVisible(true);
                                            ((Actor)prevBtn.getUserObject()).setVisible(true);
                                            nextBtn.setVisible(false);
                                            ((Actor)nextBtn.getUserObject()).setVisible(false);
                                        }
                                        // Restores touch on the buttons after the flip.
                                        rulesDialog.setTouchable(Touchable.childrenOnly);
                                        return;
                                    } else if ("back".equalsIgnoreCase(target.getName())) {
                                        // Mirrors the next branch. Returning to page 0 hides Back
                                        // again, and leaving page 7 shows Next again. There is no
                                        // page-0 branch because Back is hidden there.
                                        if(rulesPage==1){
                                            rulesPage=0;
                                            rule1.setVisible(true);
                                            rule2.setVisible(true);
                                            rule3.setVisible(false);
                                            rule4.setVisible(false);
                                            prevBtn.setVisible(false);
                                            ((Actor)prevBtn.getUserObject()).setVisible(false);
                                        }else if(rulesPage==2){
                                            rulesPage=1;
                                            rule3.setVisible(true);
                                            rule4.setVisible(true);
                                            rule5.setVisible(false);
                                        }else if(rulesPage==3){
                                            rulesPage=2;
                                            rule5.setVisible(true);
                                            rule6.setVisible(false);
                                        }else if(rulesPage==4){
                                            rulesPage=3;
                                            rule6.setVisible(true);
                                            rule7.setVisible(false);
                                        }else if(rulesPage==5){
                                            rulesPage=4;
                                            rule7.setVisible(true);
                                            rule8.setVisible(false);
                                        }else if(rulesPage==6){
                                            rulesPage=5;
                                            rule8.setVisible(true);
                                            rule9.setVisible(false);
                                        }else if(rulesPage==7){
                                            rulesPage=6;
                                            rule9.setVisible(true);
                                            rule10.setVisible(false);
                                            nextBtn.setVisible(true);
                                            ((Actor)nextBtn.getUserObject()).setVisible(true);
                                        }
                                        // Restores touch on the buttons after the flip.
                                        rulesDialog.setTouchable(Touchable.childrenOnly);
                                        return;
                                    }
                                    // A named actor other than close, next and back reaches this
                                    // path: the rate link opens when a session exists, and the
                                    // dialog slides out.
                                    if (CardGame.instance.session != null) {
                                        Gdx.net.openURI(CardGame.instance.session.getRateLink());
                                    }
                                    // Slides out, then clears and nulls the dialog and unlocks the
                                    // menu.
                                    rulesDialog.addAction(Actions.sequence(Actions.moveTo(-CardGame.designWidth * CardGame.uiScale, 0, 0.51f, Easing.smooth), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            rulesDialog.clear();
                                            rulesDialog = null;
                                            menuGroup.setTouchable(Touchable.childrenOnly);
                                            busy = false;
                                        }
                                    })));
                                }
                            })));
                        }
                    }
                    return false;
                }
            });
            rulesDialog.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.51f, Easing.smooth), Actions.run(new Runnable() {
                @Override
                public void run() {
                    rulesShade.setVisible(true);
                    rulesDialog.setTouchable(Touchable.childrenOnly);
                }
            })));
        }
    }

    /**
     * Builds the settings dialog: tap-to-cycle previews for the backdrop and the card back, a
     * round-count button, Close and Start, all sharing one name-driven listener. Changes are
     * written at once to CardGame's static settings.
     */
    public void showSettings() {
        if(settingsDialog==null) {
            settingsDialog = new Group();
            stage.addActor(settingsDialog);
            settingsDialog.setTouchable(Touchable.disabled);
            menuGroup.setTouchable(Touchable.disabled);
            settingsDialog.setPosition(-CardGame.designWidth * CardGame.uiScale, 0);
            // This local shade is separate from the field of the same name; the listener and
            // slide-in here capture this one.
            final Image dimOverlay=WidgetFactory.addNamedImage(settingsDialog, CardGame.assetPrefix + "transparent.png", -CardGame.designWidth * CardGame.uiScale, -CardGame.designHeight * CardGame.uiScale, CardGame.designWidth * 2 * CardGame.uiScale, CardGame.designHeight * 2 * CardGame.uiScale,1.0f, false, Touchable.disabled, null, audio);
            WidgetFactory.addTintedNamedImage(settingsDialog, CardGame.assetPrefix + "dialog.png", Color.WHITE, CardGame.designWidth * 0.025f, 0.225f * CardGame.designHeight, CardGame.designWidth * 0.95f, CardGame.designWidth,1.0f, true, Touchable.disabled, null, audio);
            WidgetFactory.addSquareLabel(settingsDialog, "Settings".toUpperCase(), CardGame.mediumFont, Color.WHITE, CardGame.designWidth * 0.47f, CardGame.designHeight * 0.76f, CardGame.designWidth * 0.05f, Align.center, true, Touchable.disabled);
            WidgetFactory.addSquareLabel(settingsDialog, "Select Background".toUpperCase(), CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.3f, CardGame.designHeight * 0.64f, CardGame.designWidth * 0.05f, Align.center, true, Touchable.disabled);
            // An untouchable frame drawn just behind the backdrop preview, slightly larger than
            // it.
            WidgetFactory.addNamedImage(settingsDialog, CardGame.assetPrefix + "transparent.png", CardGame.designWidth * 0.075f, CardGame.designHeight * 0.45f, CardGame.designWidth * 0.22f, CardGame.designWidth * 0.22f,1.0f, true, Touchable.disabled, null, audio);
            // The preview's actor name is the current backdrop file name. The handler reads its
            // current choice from the name and writes the new file name back after cycling.
            WidgetFactory.addNamedImage(settingsDialog, CardGame.assetPrefix + CardGame.backgroundImage, CardGame.designWidth * 0.085f, CardGame.designHeight * 0.45f+ CardGame.designWidth * 0.01f, CardGame.designWidth * 0.2f, CardGame.designWidth * 0.2f,1.0f, true, Touchable.enabled, CardGame.backgroundImage, audio);
            final Actor closeBtn = WidgetFactory.addNamedImage(settingsDialog, CardGame.assetPrefix + "newbtn.png", CardGame.designWidth * 0.76f, CardGame.designHeight * 0.69f, (CardGame.designWidth * 0.2f), (CardGame.designWidth * 0.12f),1.0f, true, Touchable.enabled, "close".toLowerCase(), audio);
            closeBtn.setUserObject( WidgetFactory.addNamedLabelContainer(settingsDialog,"CLOSE"  , CardGame.normalFont , Color.WHITE,closeBtn.getX()+closeBtn.getWidth()*0.37f,closeBtn.getY()+closeBtn.getHeight()*0.8f, CardGame.designWidth*0.05f,true,Touchable.disabled , false , Align.top , ""));
            // Named "start", like the menu button, but handled by this dialog's own listener.
            final Actor startBtn=WidgetFactory.addNamedImage(settingsDialog,CardGame.assetPrefix+"newbtn.png", CardGame.designWidth*0.4f,CardGame.designHeight*0.2f,(CardGame.designWidth*0.25f),(CardGame.designWidth*0.14f),1.0f, true , Touchable.enabled , "start".toLowerCase() ,audio);
            startBtn.setUserObject( WidgetFactory.addNamedLabelContainer(settingsDialog,"START" , CardGame.normalFont , Color.WHITE,startBtn.getX()+startBtn.getWidth()*0.39f,startBtn.getY()+startBtn.getHeight()*0.75f, CardGame.designWidth*0.05f,true,Touchable.disabled , false , Align.top , ""));
            WidgetFactory.addSquareLabel(settingsDialog, "Select Back Card".toUpperCase(), CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.65f, CardGame.designHeight * 0.58f, CardGame.designWidth * 0.05f, Align.center, true, Touchable.disabled);
            WidgetFactory.addNamedImage(settingsDialog, CardGame.assetPrefix + "transparent.png", CardGame.designWidth * 0.6f, CardGame.designHeight * 0.42f, 0.18f * CardGame.designWidth, CardGame.designWidth * 0.22f,1.0f, true, Touchable.disabled, null, audio);
            // Card-back preview, named by its file name in the same way as the backdrop preview.
            WidgetFactory.addNamedImage(settingsDialog, CardGame.assetPrefix + CardGame.cardBackImage, CardGame.designWidth * 0.61f, CardGame.designHeight * 0.42f+ CardGame.designWidth * 0.01f, CardGame.designWidth * 0.16f, CardGame.designWidth * 0.2f,1.0f, true, Touchable.enabled, CardGame.cardBackImage, audio);
            WidgetFactory.addSquareLabel(settingsDialog, "Select Round".toUpperCase(), CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.23f, CardGame.designHeight * 0.40f, CardGame.designWidth * 0.05f, Align.center, true, Touchable.disabled);
            // The name encodes the current count, such as "round5", which the handler maps to the
            // next count. The label shows the bare number.
            final Actor roundBtn=WidgetFactory.addNamedImage(settingsDialog, CardGame.assetPrefix + "newbtn.png", CardGame.designWidth * 0.135f, CardGame.designHeight * 0.285f, (CardGame.designWidth * 0.2f), (CardGame.designWidth * 0.12f),1.0f, true, Touchable.enabled, ("round"+CardGame.roundNumber).toLowerCase() , audio);
            roundBtn.setUserObject( WidgetFactory.addNamedLabelContainer(settingsDialog,""+CardGame.roundNumber , CardGame.normalFont , Color.WHITE,roundBtn.getX()+roundBtn.getWidth()*0.37f,roundBtn.getY()+roundBtn.getHeight()*0.8f, CardGame.designWidth*0.05f,true,Touchable.disabled , false , Align.top , ""));
            settingsDialog.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer == 0) {
                        // Untouchable frames, labels and the shade are skipped, so only named
                        // previews and buttons respond.
                        final Actor target = settingsDialog.hit(x, y, true);
                        if (target != null && target.getName() != null) {
                            // Locks the dialog at once; each branch unlocks it again or closes it.
                            settingsDialog.setTouchable(Touchable.disabled);
                            if (!CardGame.soundOn) CardGame.clickSound.play();

                            final Container btn = (Container) target.getUserObject();
                            if (btn != null) {
                                btn.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
                            }
                            target.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Cycles bg0 → bg1 → bg2 → bg0 by file name. A name starting
                                    // with "bg" that is not one of the three leaves the setting
                                    // unchanged but still reloads its texture.
                                    if (target.getName().startsWith("bg")) {
                                        if ("bg0.jpg".equalsIgnoreCase(target.getName())) {
                                            CardGame.backgroundImage = "bg1.jpg";
                                        } else if ("bg1.jpg".equalsIgnoreCase(target.getName())) {
                                            CardGame.backgroundImage = "bg2.jpg";
                                        } else if ("bg2.jpg".equalsIgnoreCase(target.getName())) {
                                            CardGame.backgroundImage = "bg0.jpg";
                                        }
                                        target.setName(CardGame.backgroundImage);
                                        ((Image) target).setDrawable(new SpriteDrawable(new Sprite(WidgetFactory.loadTexture(CardGame.assetPrefix +CardGame.backgroundImage))));
                                        // Retextures the menu backdrop too, so the change shows
                                        // behind the dialog straight away.
                                        getBackground(MainMenuScreen.this).setDrawable(new SpriteDrawable(new Sprite(WidgetFactory.loadTexture(CardGame.assetPrefix +CardGame.backgroundImage))));
                                        settingsDialog.setTouchable(Touchable.childrenOnly);
                                        return;
                                    } else if (target.getName().startsWith("back")) {
                                        // Cycles back0 → back1 → back2 → back0, renames the
                                        // preview and reloads its texture. Only the stored file
                                        // name changes; no other actor here is updated.
                                        if ("back0.png".equalsIgnoreCase(target.getName())) {
                                            CardGame.cardBackImage = "back1.png";
                                        } else if ("back1.png".equalsIgnoreCase(target.getName())) {
                                            CardGame.cardBackImage = "back2.png";
                                        } else if ("back2.png".equalsIgnoreCase(target.getName())) {
                                            CardGame.cardBackImage = "back0.png";
                                        }
                                        target.setName(CardGame.cardBackImage);
                                        ((Image) target).setDrawable(new SpriteDrawable(new Sprite(WidgetFactory.loadTexture(CardGame.assetPrefix +CardGame.cardBackImage))));
                                        settingsDialog.setTouchable(Touchable.childrenOnly);
                                        return;
                                    }
                                    else if (target.getName().startsWith("round")) {
                                        // Cycles the round count 1 → 3 → 5 → 7 → 10 → 1. A name
                                        // with any other number keeps the count as it is.
                                        if ("round1".equalsIgnoreCase(target.getName())) {
                                            CardGame.roundNumber = 3;
                                        } else if ("round3".equalsIgnoreCase(target.getName())) {
                                            CardGame.roundNumber = 5;
                                        } else if ("round5".equalsIgnoreCase(target.getName())) {
                                            CardGame.roundNumber = 7;
                                        } else if ("round7".equalsIgnoreCase(target.getName())) {
                                            CardGame.roundNumber = 10;
                                        } else if ("round10".equalsIgnoreCase(target.getName())) {
                                            CardGame.roundNumber = 1;
                                        }
                                        // Reallocates the grid to match the new count; going from
                                        // 5 to 7 replaces the grid with a new byte[7][2].
                                        CardGame.boardGrid = new byte[CardGame.roundNumber][2];
                                        target.setName("round"+CardGame.roundNumber);
                                        ((Label)btn.getActor()).setText(""+CardGame.roundNumber);
                                        settingsDialog.setTouchable(Touchable.childrenOnly);
                                        return;
                                    }
                                    // Hides the shade, slides out, then clears, removes and nulls
                                    // the dialog and unlocks the menu.
                                    if ("close".equalsIgnoreCase(target.getName())) {
                                        dimOverlay.setVisible(false);
                                        settingsDialog.addAction(Actions.sequence(Actions.moveTo(-CardGame.designWidth * CardGame.uiScale, 0, 0.51f, Easing.smooth), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(settingsDialog!=null) {
                                                    settingsDialog.clear();
                                                    settingsDialog.remove();
                                                    settingsDialog = null;
                                                }
                                                menuGroup.setTouchable(Touchable.childrenOnly);
                                                busy = false;
                                            }
                                        })));
                                        return;
                                    }else if ("start".equalsIgnoreCase(target.getName())) {
                                        dimOverlay.setVisible(false);
                                        settingsDialog.addAction(Actions.sequence(Actions.moveTo(-CardGame.designWidth * CardGame.uiScale, 0, 0.51f, Easing.smooth), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(settingsDialog!=null) {
                                                    settingsDialog.clear();
                                                    settingsDialog.remove();
                                                    settingsDialog = null;
                                                }
                                                stage.addAction(Actions.sequence(Actions.fadeOut(0.35f),Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CardGame.instance.setScreen(new CardTable(stage,audio));
                                                    }
                                                }), Actions.fadeIn(0.35f)));
                                            }
                                        })));
                                        return;
                                    }
                                    // Any other named actor simply closes the dialog the same way
                                    // as Close.
                                    settingsDialog.addAction(Actions.sequence(Actions.moveTo(-CardGame.designWidth * CardGame.uiScale, 0, 0.51f, Easing.smooth), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(settingsDialog!=null) {
                                                settingsDialog.clear();
                                                settingsDialog.remove();
                                                settingsDialog = null;
                                            }
                                            menuGroup.setTouchable(Touchable.childrenOnly);
                                            busy = false;
                                        }
                                    })));
                                }
                            })));
                        }
                    }
                    return false;
                }
            });
            // Slides in over 0.51 s, then shows the shade and enables the dialog's buttons.
            settingsDialog.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.51f, Easing.smooth), Actions.run(new Runnable() {
                @Override
                public void run() {
                    dimOverlay.setVisible(true);
                    settingsDialog.setTouchable(Touchable.childrenOnly);
                }
            })));
        }
    }

    /**
     * Static accessor the settings listener uses to reach the backdrop. It returns null until show
     * has run on the given screen.
     */
    static Image getBackground(MainMenuScreen menuScreen) {
        return menuScreen.background;
    }
}
