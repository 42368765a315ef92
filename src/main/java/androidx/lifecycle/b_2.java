package androidx.lifecycle;

/**
 * Every method only passes owner to a2.i_2.e. The observer is never read.
 */
public final class b_2 {
  public static void a(c_2 observer, l_2 owner) {
    a2.i_2.e(owner, "owner");
  }

  public static void b(c_2 observer, l_2 owner) {
    a2.i_2.e(owner, "owner");
  }

  public static void c(c_2 observer, l_2 owner) {
    a2.i_2.e(owner, "owner");
  }

  public static void d(c_2 observer, l_2 owner) {
    a2.i_2.e(owner, "owner");
  }

  public static void e(c_2 observer, l_2 owner) {
    a2.i_2.e(owner, "owner");
  }
}
