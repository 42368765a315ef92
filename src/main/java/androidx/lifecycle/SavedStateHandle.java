package androidx.lifecycle;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A saved-state handle: its values, saved through the provider that savedStateProvider() returns.
 */
public final class SavedStateHandle {
  public final Map<String, String> values = new LinkedHashMap<>();

  /**
   * The provider builds a Bundle of the current values, or gives Bundle.EMPTY when there are none.
   */
  public final SavedStateRegistry.SavedStateProvider savedStateProvider() {
    return new SavedStateRegistry.SavedStateProvider() {
      public Bundle saveState() {
        if (SavedStateHandle.this.values.isEmpty())
          return Bundle.EMPTY; 
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : SavedStateHandle.this.values.entrySet())
          bundle.putString(entry.getKey(), entry.getValue()); 
        return bundle;
      }
    };
  }
}
