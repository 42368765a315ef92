/*
 * Attaches owner to the view as its tag under key I.e_2.a, overwriting any owner set there before.
 */
package androidx.lifecycle;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTreeViewModelStoreOwner {
  public static final void a(View view, ViewModelStoreOwner owner) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    view.setTag(I.e_2.a, owner);
  }
}
