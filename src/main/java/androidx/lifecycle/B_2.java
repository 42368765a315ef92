package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps an owner's saved-state handles by key.
 */
public final class B_2 extends D_2 {
  private final Map<String, y_2> a = new LinkedHashMap<>();

  public final Map<String, y_2> e() {
    return this.a;
  }
}
