package androidx.lifecycle;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A saved-state handle: the values in a, saved through the provider that c() returns.
 */
public final class SavedStateHandle {
  public final Map<String, String> a = new LinkedHashMap<>();

  /**
   * The provider builds a Bundle of the current values, or gives Bundle.EMPTY when there are none.
   */
  public final SavedStateRegistry.SavedStateProvider c() {
    return new SavedStateRegistry.SavedStateProvider() {
      public Bundle a() {
        if (SavedStateHandle.this.a.isEmpty())
          return Bundle.EMPTY; 
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : SavedStateHandle.this.a.entrySet())
          bundle.putString(entry.getKey(), entry.getValue()); 
        return bundle;
      }
    };
  }
}
