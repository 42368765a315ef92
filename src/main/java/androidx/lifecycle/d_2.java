package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every callback only passes its non-null arguments to a2.i_2.e and does nothing else.
 * onActivitySaveInstanceState checks outState as well. Override only the callbacks that need
 * behaviour.
 */
public class d_2 implements Application.ActivityLifecycleCallbacks {
  public void onActivityCreated(Activity activity, Bundle bundle) {
    a2.i_2.e(activity, "activity");
  }

  public void onActivityDestroyed(Activity activity) {
    a2.i_2.e(activity, "activity");
  }

  public void onActivityPaused(Activity activity) {
    a2.i_2.e(activity, "activity");
  }

  public void onActivityResumed(Activity activity) {
    a2.i_2.e(activity, "activity");
  }

  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    a2.i_2.e(activity, "activity");
    a2.i_2.e(outState, "outState");
  }

  public void onActivityStarted(Activity activity) {
    a2.i_2.e(activity, "activity");
  }

  public void onActivityStopped(Activity activity) {
    a2.i_2.e(activity, "activity");
  }
}
