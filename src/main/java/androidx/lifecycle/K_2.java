package androidx.lifecycle;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class K_2 {
  /**
   * Sets the owner as the view tag under I.e_2.a, replacing any earlier tag for that key.
   */
  public static final void a(View view, I_2 owner) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    view.setTag(I.e_2.a, owner);
  }
}
