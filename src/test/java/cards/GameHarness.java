/*
 * A JUnit base class that boots CardGame headlessly before each test and shuts it down afterwards.
 * Tests reach the game only through onApp or run, which block until the app thread answers. until,
 * tap and press are built on these, and until advances both stages in fixed steps. Reflection
 * reads private fields such as the game's stage, and scripted supplies a predictable Random.
 */
package cards;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.mockito.ArgumentCaptor;

import game.CardGame;
import game.ConsoleSession;
import game.GameSession;

/**
 * Runs the real CardGame, as the launcher creates it, on libGDX's headless backend with a mocked
 * GL. Work on the app thread goes through postRunnable; animations are stepped with act(delta).
 */
public abstract class GameHarness {
    /**
     * Seconds of game time per act() step.
     */
    static final float STEP = 0.05f;
    protected HeadlessApplication app;
    protected CardGame game;
    protected GameSession session;
    protected Input input;
    /**
     * Counted down by the lifecycle listener's dispose(), so stop() can wait for a real shutdown.
     */
    protected final CountDownLatch ended = new CountDownLatch(1);

    @Before
    public void launch() {
        // Removes the saved preferences file so each test starts from defaults.
        new File(System.getProperty("user.home"), ".prefs/t29cardgame").delete();
        GL20 gl = mock(GL20.class);
        // Handing out non-zero shader and program ids, and reporting compile and link status as 1
        // (true), lets shader setup run against the mock GL.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = Gdx.gl20 = gl;
        session = spy(new ConsoleSession());
        game = new CardGame(session);
        app = new HeadlessApplication(game, new HeadlessApplicationConfiguration());
        // Input and Net are mocked after the application is built. press() can then capture the
        // processor a screen registers through setInputProcessor.
        input = mock(Input.class);
        Gdx.input = input;
        Gdx.net = mock(Net.class);
        app.addLifecycleListener(new LifecycleListener() {
            public void pause() {}
            public void resume() {}
            public void dispose() {
                ended.countDown();
            }
        });
        // Setup is complete only once the game has shown its main menu.
        until(() -> game.getScreen() instanceof MainMenuScreen);
    }

    @After
    public void stop() throws InterruptedException {
        // exit() is asynchronous. The test fails if dispose() has not run within 10 seconds.
        app.exit();
        assertTrue(ended.await(10, TimeUnit.SECONDS));
    }

    /** Runs the call on the app thread and waits for its result. */
    protected <T> T onApp(Callable<T> call) {
        // Slot 0 holds the call's result and slot 1 anything it threw. The latch publishes both to
        // the waiting test thread.
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        app.postRunnable(() -> {
            try {
                result[0] = call.call();
            } catch (Throwable t) {
                result[1] = t;
            }
            done.countDown();
        });
        try {
            if (!done.await(20, TimeUnit.SECONDS)) fail("app thread did not answer");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // A failure on the app thread is rethrown here, so it fails the test instead of being lost
        // on the other thread.
        if (result[1] != null) throw new AssertionError((Throwable) result[1]);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    protected void run(Runnable work) {
        onApp(() -> {
            work.run();
            return null;
        });
    }

    protected Stage stage() {
        // CardGame's field named "stage" is read by reflection.
        return (Stage) field(game, "stage");
    }

    /** Steps both stages until the condition holds, failing after two minutes of game time. */
    protected void until(BooleanSupplier condition) {
        // Each batch of 20 steps of 0.05 s is 1 second of game time. 120 batches give the
        // two-minute limit.
        for (int frame = 0; frame < 120; frame++) {
            boolean met = onApp(() -> {
                for (int i = 0; i < 20; i++) {
                    if (condition.getAsBoolean()) return true;
                    CardGame.overlayStage.act(STEP);
                    stage().act(STEP);
                }
                // The condition is checked once more after the last step of the batch.
                return condition.getAsBoolean();
            });
            if (met) return;
        }
        fail("condition not met");
    }

    /** Fires a touchDown at the actor's centre once it is the actor that a tap there would hit. */
    protected void tap(Actor actor) {
        // The wait lasts until the actor is staged, its parent has listeners, and a hit test at
        // its centre (touchable only) returns the actor itself. Without this, an actor still
        // animating into place could be tapped.
        until(() -> actor.getParent() != null && actor.getParent().getListeners().size > 0 && centre(actor) != null
                && actor.getStage().hit(centre(actor).x, centre(actor).y, true) == actor);
        run(() -> {
            Vector2 at = centre(actor);
            InputEvent event = new InputEvent();
            event.setType(InputEvent.Type.touchDown);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            event.setPointer(0);
            actor.fire(event);
        });
    }

    protected void tap(Group group, String name) {
        tap((Actor) onApp(() -> group.findActor(name)));
    }

    static Vector2 centre(Actor actor) {
        // Null when the actor is off stage, which keeps tap() waiting.
        return actor.getStage() == null ? null : actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    /** Presses a key on the input processor that the current screen registered. */
    protected void press(int keycode) {
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        // getValue() gives the last processor captured, which belongs to the most recently shown
        // screen.
        verify(input, atLeastOnce()).setInputProcessor(processor.capture());
        run(() -> processor.getValue().keyDown(keycode));
    }

    /** The visible label anywhere under the group whose text contains the words, or null. */
    protected static Label label(Group group, String words) {
        // Depth-first search in child order. Hidden labels and the whole subtree of a hidden group
        // are skipped.
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && actor.isVisible() && ((Label) actor).getText().toString().contains(words))
                return (Label) actor;
            if (actor instanceof Group && actor.isVisible()) {
                Label found = label((Group) actor, words);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A Random that answers the given values in turn, then the last one, each kept below its bound. */
    protected static Random scripted(int... values) {
        return new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                // Each value is clamped below the bound. For example, scripted(3, 9) with bound 5
                // returns 3, then 4, then 4 on every later call. Only nextInt(int) is overridden.
                int value = values[Math.min(next++, values.length - 1)];
                return Math.min(value, bound - 1);
            }
        };
    }
}
