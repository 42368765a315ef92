package androidx.lifecycle;

/**
 * Lazy initializer used by A_2. b() passes the stored owner to z_2.b.
 */
final class A_2$a extends a2.j_2<B_2> implements Z1.a_2<B_2> {
  final I_2 val$h;

  A_2$a(I_2 owner) {
    super(0);
    this.val$h = owner;
  }

  public final B_2 b() {
    return z_2.b(this.val$h);
  }
}
