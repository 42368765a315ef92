package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class SavedStateHandleSupport {
  private static final String a = "androidx.lifecycle.internal.SavedStateHandlesVM";

  /**
   * The owner's SavedStateHandlesVM, created and stored in its store on first use.
   */
  public static final SavedStateHandlesVM b(ViewModelStoreOwner owner) {
    Intrinsics.checkNotNullParameter(owner, "<this>");
    ViewModelStore store = owner.h();
    ViewModel viewModel = store.b(a);
    if (viewModel instanceof SavedStateHandlesVM)
      return (SavedStateHandlesVM)viewModel; 
    SavedStateHandlesVM handles = new SavedStateHandlesVM();
    store.d(a, handles);
    return handles;
  }
}
