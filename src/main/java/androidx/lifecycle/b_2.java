/*
 * Five identical static hooks that each take an observer and an owner and do nothing else. A null
 * owner makes the check throw, while a null observer is accepted.
 */
package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every method only passes owner to Intrinsics.checkNotNullParameter. The observer is never read.
 */
public final class b_2 {
  public static void a(c_2 observer, l_2 owner) {
    Intrinsics.checkNotNullParameter(owner, "owner");
  }

  public static void b(c_2 observer, l_2 owner) {
    Intrinsics.checkNotNullParameter(owner, "owner");
  }

  public static void c(c_2 observer, l_2 owner) {
    Intrinsics.checkNotNullParameter(owner, "owner");
  }

  public static void d(c_2 observer, l_2 owner) {
    Intrinsics.checkNotNullParameter(owner, "owner");
  }

  public static void e(c_2 observer, l_2 owner) {
    Intrinsics.checkNotNullParameter(owner, "owner");
  }
}
