package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class z_2 {
  private static final String a = "androidx.lifecycle.internal.SavedStateHandlesVM";

  /**
   * The owner's B_2, created and stored in its store on first use.
   */
  public static final B_2 b(I_2 owner) {
    Intrinsics.checkNotNullParameter(owner, "<this>");
    H_2 store = owner.h();
    D_2 viewModel = store.b(a);
    if (viewModel instanceof B_2)
      return (B_2)viewModel; 
    B_2 handles = new B_2();
    store.d(a, handles);
    return handles;
  }
}
