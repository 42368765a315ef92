package androidx.lifecycle;

/**
 * A view model. clear() clears it; onCleared() is the hook that runs when it is cleared.
 */
public abstract class ViewModel {
  final void clear() {
    onCleared();
  }

  protected void onCleared() {}
}
