package androidx.lifecycle;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A saved-state handle: the values in a, saved through the provider that c() returns.
 */
public final class y_2 {
  public final Map<String, String> a = new LinkedHashMap<>();

  /**
   * The provider builds a Bundle of the current values, or gives Bundle.EMPTY when there are none.
   */
  public final androidx.savedstate.a_2.c_2 c() {
    return new androidx.savedstate.a_2.c_2() {
      public Bundle a() {
        if (y_2.this.a.isEmpty())
          return Bundle.EMPTY; 
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : y_2.this.a.entrySet())
          bundle.putString(entry.getKey(), entry.getValue()); 
        return bundle;
      }
    };
  }
}
