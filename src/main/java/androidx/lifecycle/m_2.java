package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

/**
 * The lifecycle of one owner.
 */
public class m_2 extends g_2 {
  private g_2.b_2 b = g_2.b_2.INITIALIZED;

  public m_2(l_2 provider) {}

  public g_2.b_2 b() {
    return this.b;
  }

  /**
   * Moves the state to the one that event leads to.
   */
  public void h(g_2.a_2 event) {
    Intrinsics.checkNotNullParameter(event, "event");
    this.b = event.a;
  }
}
