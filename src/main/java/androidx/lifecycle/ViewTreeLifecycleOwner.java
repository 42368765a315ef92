/*
 * Attaches owner to the view as its tag under key H.a_2.a; owner itself is not null-checked.
 */
package androidx.lifecycle;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTreeLifecycleOwner {
  public static final void a(View view, l_2 owner) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    view.setTag(H.a_2.a, owner);
  }
}
