package androidx.lifecycle;

/**
 * A view model. a() clears it; d() is the hook that runs when it is cleared.
 */
public abstract class ViewModel {
  final void a() {
    d();
  }

  protected void d() {}
}
