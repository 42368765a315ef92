/*
 * Robolectric tests for the lifecycle helpers. They cover one-time restore and save merging in
 * SavedStateHandlesProvider, the ordering of ServiceLifecycleDispatcher events through the main
 * Looper, replacement and clear order in ViewModelStore, the owner tags on views, extras lookup,
 * and null checks in the callbacks.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LifecycleHelpersTest {
  /**
   * This is the registry key that SavedStateHandlesProvider.performRestore consumes.
   */
  private static final String KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider";

  private static Bundle bundleOf(String key, String value) {
    Bundle bundle = new Bundle();
    bundle.putString(key, value);
    return bundle;
  }

  @Test
  public void savedStateIsRestoredOnceAndMergedWithTheHandles() {
    Bundle restored = new Bundle();
    restored.putBundle("form", bundleOf("name", "ann"));
    restored.putBundle("page", bundleOf("n", "1"));
    Bundle outer = new Bundle();
    outer.putBundle(KEY, restored);
    // The registry is spied so verify() can count calls to consumeRestoredStateForKey.
    SavedStateRegistry registry = spy(new SavedStateRegistry(outer));
    ViewModelStore store = new ViewModelStore();
    ViewModelStoreOwner owner = () -> store;
    SavedStateHandlesProvider provider = new SavedStateHandlesProvider(registry, owner);

    provider.performRestore();
    // The second call does nothing, because the first set the restored flag. verify therefore sees
    // one call, and the registry has already dropped the key, so the direct call below returns
    // null.
    provider.performRestore();
    verify(registry, times(1)).consumeRestoredStateForKey(KEY);
    assertNull(registry.consumeRestoredStateForKey(KEY));

    SavedStateHandle page = new SavedStateHandle();
    page.values.put("n", "2");
    // The "page" handle is added after restore, so its value "2" should override the restored "1"
    // when state is saved.
    SavedStateHandleSupport.getSavedStateHandlesVM(owner).getHandles().put("page", page);
    // A handle with no values saves Bundle.EMPTY, which saveState() leaves out.
    SavedStateHandleSupport.getSavedStateHandlesVM(owner).getHandles().put("empty", new SavedStateHandle());
    Bundle saved = provider.saveState();

    // "form" comes only from the restored bundle, "page" from the handle overwriting it, and
    // "empty" is absent.
    assertEquals(new HashSet<>(Arrays.asList("form", "page")), saved.keySet());
    assertEquals("ann", saved.getBundle("form").getString("name"));
    assertEquals("2", saved.getBundle("page").getString("n"));
    provider.performRestore();
    // Three calls: the first performRestore, the direct call on the registry above, and this
    // performRestore. It runs again because saveState() cleared the flag.
    verify(registry, times(3)).consumeRestoredStateForKey(KEY);
  }

  @Test
  public void dispatcherDeliversEachEventOnceAndInOrder() {
    ServiceLifecycleDispatcher dispatcher = new ServiceLifecycleDispatcher(new l_2() {});
    g_2 lifecycle = dispatcher.a();
    // c() posts ON_CREATE to the front of the main queue, so the state stays INITIALIZED until the
    // Looper is idled.
    dispatcher.c();
    assertEquals(g_2.b_2.INITIALIZED, lifecycle.b());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(g_2.b_2.CREATED, lifecycle.b());
    dispatcher.b();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(g_2.b_2.STARTED, lifecycle.b());
    // d() first posts ON_STOP, then runs it synchronously when ON_DESTROY is queued. That is why
    // the state is CREATED before idling and DESTROYED after.
    dispatcher.d();
    assertEquals(g_2.b_2.CREATED, lifecycle.b());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(g_2.b_2.DESTROYED, lifecycle.b());
    // m_2.h sets the state from the event without checking the current one, so ON_START after
    // DESTROYED still yields STARTED.
    dispatcher.e();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(g_2.b_2.STARTED, lifecycle.b());
  }

  static class Model extends ViewModel {
    final List<String> log;
    final String name;

    Model(List<String> log, String name) {
      this.log = log;
      this.name = name;
    }

    @Override
    protected void onCleared() {
      log.add(name);
    }
  }

  @Test
  public void storeReplacesReadsCopiesAndClearsInOrder() {
    List<String> cleared = new ArrayList<>();
    ViewModelStore store = new ViewModelStore();
    Model first = new Model(cleared, "first");
    store.put("b", first);
    store.put("a", new Model(cleared, "second"));
    // Replacing "b" calls onCleared on "first" at once. The map keeps "b" in its original slot
    // ahead of "a".
    store.put("b", new Model(cleared, "third"));
    assertEquals(Arrays.asList("first"), cleared);
    assertEquals("third", ((Model) store.get("b")).name);

    // keys() returns a copy, so clearing it leaves the store untouched.
    store.keys().clear();
    assertEquals(new HashSet<>(Arrays.asList("a", "b")), store.keys());

    store.clear();
    // "first" was logged by the replacement. clear() then visits entries in insertion order, "b"
    // (third) and then "a" (second).
    assertEquals(Arrays.asList("first", "third", "second"), cleared);
    assertEquals(0, store.keys().size());
    assertNull(store.get("a"));
  }

  @Test
  public void ownersAreReadBackFromTheViewTags() {
    View view = new View(RuntimeEnvironment.getApplication());
    l_2 lifecycleOwner = new l_2() {};
    ViewModelStoreOwner storeOwner = ViewModelStore::new;
    ViewTreeLifecycleOwner.a(view, lifecycleOwner);
    ViewTreeViewModelStoreOwner.a(view, storeOwner);
    assertSame(lifecycleOwner, view.getTag(H.a_2.a));
    assertSame(storeOwner, view.getTag(I.e_2.a));
  }

  interface ExtrasOwner extends ViewModelStoreOwner, f_2 {}

  /**
   * The test expects G_2.a to return the owner's own extras when the owner implements f_2. A plain
   * ViewModelStoreOwner lambda should yield the shared empty extras instead.
   */
  @Test
  public void extrasComeFromTheOwnerOrAreEmpty() {
    I.a_2 extras = new I.a_2() {};
    ExtrasOwner owner = new ExtrasOwner() {
      public ViewModelStore getViewModelStore() {
        return new ViewModelStore();
      }

      public I.a_2 l() {
        return extras;
      }
    };
    assertSame(extras, G_2.a(owner));
    assertSame(I.a_2.a_3.b, G_2.a(ViewModelStore::new));
  }

  /**
   * The test expects a and e to accept a null first argument, c to throw a NullPointerException
   * naming "owner", and the callbacks to reject a null activity or a null outState.
   */
  @Test
  public void callbacksRefuseNullsAndPassTheRest() {
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    l_2 owner = new l_2() {};
    EmptyActivityLifecycleCallbacks callbacks = new EmptyActivityLifecycleCallbacks();
    b_2.a(null, owner);
    b_2.e(null, owner);
    callbacks.onActivityCreated(activity, null);
    callbacks.onActivitySaveInstanceState(activity, new Bundle());

    NullPointerException e = assertThrows(NullPointerException.class, () -> b_2.c(null, null));
    assertEquals(true, e.getMessage().endsWith("owner"));
    assertThrows(NullPointerException.class, () -> callbacks.onActivityStopped(null));
    assertThrows(NullPointerException.class, () -> callbacks.onActivitySaveInstanceState(activity, null));
  }
}
