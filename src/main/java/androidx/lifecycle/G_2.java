/*
 * Returns owner.l() when owner is an f_2, otherwise the fixed I.a_2.a_3.b; a null owner throws.
 */
package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class G_2 {
  public static final I.a_2 a(ViewModelStoreOwner owner) {
    Intrinsics.checkNotNullParameter(owner, "owner");
    return (owner instanceof f_2) ? ((f_2)owner).l() : I.a_2.a_3.b;
  }
}
