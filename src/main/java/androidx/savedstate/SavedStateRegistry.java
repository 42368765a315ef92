package androidx.savedstate;

import android.os.Bundle;

/**
 * The saved-state registry: holds the state restored for each key until its owner consumes it.
 */
public final class SavedStateRegistry {
  private Bundle restoredState;

  public SavedStateRegistry(Bundle restoredState) {
    this.restoredState = restoredState;
  }

  /**
   * Hands back the Bundle restored under key once, then forgets it. Null when there is none.
   */
  public final Bundle consumeRestoredStateForKey(String key) {
    if (this.restoredState == null)
      return null; 
    Bundle bundle = this.restoredState.getBundle(key);
    this.restoredState.remove(key);
    if (this.restoredState.isEmpty())
      this.restoredState = null; 
    return bundle;
  }

  /**
   * Supplies the state to save.
   */
  public interface SavedStateProvider {
    Bundle saveState();
  }
}
