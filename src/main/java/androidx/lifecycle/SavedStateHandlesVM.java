package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps an owner's saved-state handles by key.
 */
public final class SavedStateHandlesVM extends ViewModel {
  private final Map<String, SavedStateHandle> handles = new LinkedHashMap<>();

  public final Map<String, SavedStateHandle> getHandles() {
    return this.handles;
  }
}
