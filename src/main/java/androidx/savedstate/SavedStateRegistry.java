package androidx.savedstate;

import android.os.Bundle;

/**
 * The saved-state registry: holds the state restored for each key until its owner consumes it.
 */
public final class SavedStateRegistry {
  private Bundle a;

  public SavedStateRegistry(Bundle restoredState) {
    this.a = restoredState;
  }

  /**
   * Hands back the Bundle restored under key once, then forgets it. Null when there is none.
   */
  public final Bundle b(String key) {
    if (this.a == null)
      return null; 
    Bundle bundle = this.a.getBundle(key);
    this.a.remove(key);
    if (this.a.isEmpty())
      this.a = null; 
    return bundle;
  }

  /**
   * Supplies the state to save.
   */
  public interface SavedStateProvider {
    Bundle a();
  }
}
