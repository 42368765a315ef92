package androidx.lifecycle;

/**
 * A lifecycle: its current state, moved on by events.
 */
public abstract class g_2 {
  public abstract b_2 b();

  public enum a_2 {
    ON_CREATE(b_2.CREATED), ON_START(b_2.STARTED), ON_STOP(b_2.CREATED), ON_DESTROY(b_2.DESTROYED);

    final b_2 a;

    a_2(b_2 target) {
      this.a = target;
    }
  }

  public enum b_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED
  }
}
