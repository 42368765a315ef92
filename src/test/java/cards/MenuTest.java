/*
 * Drives the main menu through the shared game harness: each test taps named actors or presses
 * keys, waits on a condition, then asserts on the screen's dialogs and on static settings held in
 * CardGame. Dialog fields on MainMenuScreen are null while a dialog is closed, so the waits for
 * opening and closing read those fields. A close also waits for busy to clear before the next tap.
 * CardGame statics such as soundOn, backgroundImage and roundNumber change with each tap, so later
 * steps in a test depend on the earlier ones.
 */
package cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;

import game.CardGame;

public class MenuTest extends GameHarness {
    /**
     * The cast holds only while the menu is the current screen.
     */
    MainMenuScreen menu() {
        return (MainMenuScreen) game.getScreen();
    }

    /**
     * The supplier is called again on every check rather than read once, because the dialog field
     * is assigned only after the tap is handled; the second call returns the dialog that ended the
     * wait.
     */
    Group open(String button, Supplier<Group> dialog) {
        tap(menu().menuGroup, button);
        until(() -> dialog.get() != null);
        return dialog.get();
    }

    @Test
    public void loadingHandsOverToTheMenuOnceEveryTextureIsLoaded() {
        // A progress of exactly 1 means every queued asset has finished loading by the time the
        // test body runs.
        assertEquals(1f, game.assetManager.getProgress(), 0f);
        for (String texture : LoadingScreen.textureFiles)
            assertTrue(texture, game.assetManager.isLoaded(CardGame.assetPrefix + texture));
        // One card face is checked by name, in addition to the textureFiles list.
        assertTrue(game.assetManager.isLoaded(CardGame.assetPrefix + "c31.png"));
        for (String button : new String[]{"start", "son", "setting", "rules", "exit"})
            assertNotNull(button, menu().menuGroup.findActor(button));
    }

    @Test
    public void soundTogglesAndSurvivesARestart() {
        // The actor is fetched once and kept, because its name switches between son and soff on
        // each tap; the waits therefore read the name rather than finding the actor again.
        Actor sound = onApp(() -> menu().menuGroup.findActor("son"));
        tap(sound);
        until(() -> "soff".equals(sound.getName()));
        assertTrue(CardGame.soundOn);
        // The toggle tints both the button and the actor inside the Container held as its user
        // object.
        assertEquals(Color.DARK_GRAY, sound.getColor());
        assertEquals(Color.DARK_GRAY, ((Container<?>) sound.getUserObject()).getActor().getColor());
        tap(sound);
        until(() -> "son".equals(sound.getName()));
        assertFalse(CardGame.soundOn);
        assertEquals(Color.WHITE, sound.getColor());
        tap(sound);
        // A third tap leaves sound on before the restart.
        until(() -> CardGame.soundOn);

        // The static flag is forced false between pause and create, so the assertion after it
        // shows that create sets soundOn back to true.
        run(() -> {
            game.pause();
            CardGame.soundOn = false;
            game.create();
        });
        assertTrue(CardGame.soundOn);
    }

    @Test
    public void settingsCycleTheirChoicesThenStartATable() {
        open("setting", () -> menu().settingsDialog);
        // The button to tap is looked up by the current value, so each pass taps a different
        // actor; three taps end back at bg0.jpg, showing that the choices wrap.
        for (String next : new String[]{"bg1.jpg", "bg2.jpg", "bg0.jpg"}) {
            tap(menu().settingsDialog, CardGame.backgroundImage);
            until(() -> next.equals(CardGame.backgroundImage));
        }
        for (String next : new String[]{"back1.png", "back2.png", "back0.png"}) {
            tap(menu().settingsDialog, CardGame.cardBackImage);
            until(() -> next.equals(CardGame.cardBackImage));
        }
        // Rounds step 1, 3, 5, 7, 10 and wrap to 1, and after each step boardGrid is resized so
        // that its length equals the round count.
        for (int next : new int[]{3, 5, 7, 10, 1}) {
            tap(menu().settingsDialog, "round" + CardGame.roundNumber);
            until(() -> CardGame.roundNumber == next);
            assertEquals(next, CardGame.boardGrid.length);
        }
        tap(menu().settingsDialog, "close");
        // The wait also requires busy to be false, so the next open is not tapped while the menu
        // still reports busy.
        until(() -> menu().settingsDialog == null && !menu().busy);

        tap(open("setting", () -> menu().settingsDialog), "start");
        until(() -> game.getScreen() instanceof CardTable);
    }

    @Test
    public void rulesPageForwardAndBack() {
        open("rules", () -> menu().rulesDialog);
        MainMenuScreen menu = menu();
        // Rule numbers visible on each of the eight pages: the first two pages show two rules
        // each, and pages 3 to 8 show one.
        String[][] pages = {{"1.", "2."}, {"3.", "4."}, {"5."}, {"6."}, {"7."}, {"8."}, {"9."}, {"10."}};
        for (int page = 0; page < pages.length; page++) {
            assertShows(pages[page]);
            // Back is hidden only on the first page, and next only on the last page, index 7.
            assertEquals(page > 0, menu.rulesDialog.findActor("back").isVisible());
            assertEquals(page < 7, menu.rulesDialog.findActor("next").isVisible());
            if (page < 7) {
                // The loop index is copied to an effectively final local so that the lambda can
                // capture it.
                int from = page;
                tap(menu.rulesDialog, "next");
                until(() -> menu.rulesPage == from + 1);
            }
        }
        // Walks back from page 7 to page 0, checking the contents of the page reached after each
        // tap.
        for (int page = 7; page > 0; page--) {
            int from = page;
            tap(menu.rulesDialog, "back");
            until(() -> menu.rulesPage == from - 1);
            assertShows(pages[page - 1]);
        }
        assertFalse(menu.rulesDialog.findActor("back").isVisible());
        tap(menu.rulesDialog, "close");
        until(() -> menu.rulesDialog == null && !menu.busy);
    }

    private void assertShows(String[] rules) {
        int shown = onApp(() -> {
            int count = 0;
            for (Actor actor : menu().rulesDialog.getChildren())
                if (actor instanceof Label && actor.isVisible() && ((Label) actor).getText().toString().matches("(?s)\\d+\\..*")) {
                    String text = ((Label) actor).getText().toString();
                    boolean expected = false;
                    // The trailing space keeps a prefix from matching a longer number: with rules
                    // {"10."}, a label starting "1. " fails startsWith("10. ").
                    for (String rule : rules) expected |= text.startsWith(rule + " ");
                    assertTrue(text, expected);
                    count++;
                }
            return count;
        });
        // The count must equal the number of expected rules, so an extra visible rule also fails.
        assertEquals(rules.length, shown);
    }

    @Test
    public void exitDialogClosesRatesAndEndsTheApp() throws InterruptedException {
        assertNotNull(label(open("exit", () -> menu().exitDialog), "Confirm Exit ?"));
        // The not button closes the dialog without any other effect checked here.
        tap(menu().exitDialog, "not");
        until(() -> menu().exitDialog == null && !menu().busy);

        tap(open("exit", () -> menu().exitDialog), "rate");
        until(() -> menu().exitDialog == null);
        // Rate closes the dialog, asks the session for the rate link and hands a link to
        // Gdx.net.openURI; both calls are verified on the harness's mocks.
        verify(session).getRateLink();
        verify(Gdx.net).openURI("market://details?id=tnine.cards");

        tap(open("exit", () -> menu().exitDialog), "yes");
        // Yes ends the app; the test fails if ended has not been released within ten seconds.
        assertTrue(ended.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void escapeOpensTheExitDialogAndEscapeAgainSlidesItAway() {
        // Escape is pressed while the action started by tapping the title is still attached to it.
        Actor title = onApp(() -> menu().menuGroup.findActor("play"));
        tap(title);
        until(() -> title.getActions().size == 1);
        press(Input.Keys.ESCAPE);
        until(() -> menu().exitDialog != null && label(menu().exitDialog, "Confirm Exit ?") != null);
        // The dialog is only settled once its x reaches 0, and BACK is pressed after that.
        until(() -> menu().exitDialog.getX() == 0);
        press(Input.Keys.BACK);
        until(() -> menu().exitDialog == null && !menu().busy);
        assertNull(menu().exitDialog);
    }
}
