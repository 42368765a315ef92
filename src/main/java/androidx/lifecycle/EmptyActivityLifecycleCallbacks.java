/*
 * Base class for Application activity lifecycle callbacks in which every event is accepted without
 * effect. A subclass can override only the events it reacts to and inherit the rest.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every callback only null-checks its non-null arguments and does nothing else.
 * onActivitySaveInstanceState checks outState as well. Override only the callbacks that need
 * behaviour.
 */
public class EmptyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  /**
   * The Bundle is not checked, so a null savedInstanceState passes, as happens when an activity is
   * created for the first time.
   */
  public void onActivityCreated(Activity activity, Bundle bundle) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  public void onActivityDestroyed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  public void onActivityPaused(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  public void onActivityResumed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  /**
   * Unlike onActivityCreated, this callback rejects a null Bundle, because the platform always
   * supplies one to fill in.
   */
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(outState, "outState");
  }

  public void onActivityStarted(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  public void onActivityStopped(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }
}
