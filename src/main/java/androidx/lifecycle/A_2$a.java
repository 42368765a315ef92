package androidx.lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer used by A_2. invoke() passes the stored owner to z_2.b.
 */
final class A_2$a extends Lambda<B_2> implements Function0<B_2> {
  final I_2 val$h;

  A_2$a(I_2 owner) {
    super(0);
    this.val$h = owner;
  }

  public final B_2 invoke() {
    return z_2.b(this.val$h);
  }
}
