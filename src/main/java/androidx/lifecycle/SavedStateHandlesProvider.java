package androidx.lifecycle;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds restored state in c and merges it with per-entry state whenever saveState() builds the
 * outgoing Bundle.
 */
public final class SavedStateHandlesProvider implements SavedStateRegistry.SavedStateProvider {
  private final SavedStateRegistry a;
  private final Lazy<SavedStateHandlesVM> d;
  private boolean b;
  private Bundle c;

  public SavedStateHandlesProvider(SavedStateRegistry savedStateRegistry,
      ViewModelStoreOwner viewModelStoreOwner) {
    Intrinsics.checkNotNullParameter(savedStateRegistry, "savedStateRegistry");
    Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
    this.a = savedStateRegistry;
    this.d = LazyKt.lazy(new SavedStateHandlesProvider$viewModel(viewModelStoreOwner));
  }

  /**
   * The value is created lazily on the first call, through SavedStateHandlesProvider$viewModel.
   */
  private final SavedStateHandlesVM getViewModel() {
    return this.d.getValue();
  }

  /**
   * Entries whose bundle equals Bundle.EMPTY are left out. Clearing b lets the next
   * performRestore() read the registry again.
   */
  public Bundle saveState() {
    Bundle bundle = new Bundle();
    Bundle bundle2 = this.c;
    if (bundle2 != null)
      bundle.putAll(bundle2); 
    for (Map.Entry<String, SavedStateHandle> entry : getViewModel().getHandles().entrySet()) {
      String str = entry.getKey();
      Bundle bundle1 = entry.getValue().savedStateProvider().saveState();
      if (!Intrinsics.areEqual(bundle1, Bundle.EMPTY))
        bundle.putBundle(str, bundle1); 
    } 
    this.b = false;
    return bundle;
  }

  /**
   * Runs only while b is false. Registry values overwrite same-named keys already in c.
   */
  public final void performRestore() {
    if (!this.b) {
      Bundle bundle = this.a.consumeRestoredStateForKey(
          "androidx.lifecycle.internal.SavedStateHandlesProvider");
      Bundle bundle1 = new Bundle();
      Bundle bundle2 = this.c;
      if (bundle2 != null)
        bundle1.putAll(bundle2); 
      if (bundle != null)
        bundle1.putAll(bundle); 
      this.c = bundle1;
      this.b = true;
      // Triggers the lazy initializer.
      getViewModel();
    } 
  }
}
