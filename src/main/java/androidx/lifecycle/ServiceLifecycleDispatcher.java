/*
 * Turns calls on c, b, e and d into events queued at the front of a Handler, each delivered once
 * to the m_2 built from the provider. Since f first runs any still-pending event, events reach the
 * m_2 in call order even if the Handler has not run yet.
 */
package androidx.lifecycle;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public class ServiceLifecycleDispatcher {
  private final Handler b;
  private DispatchRunnable c;
  private final m_2 a;

  public ServiceLifecycleDispatcher(l_2 provider) {
    Intrinsics.checkNotNullParameter(provider, "provider");
    this.a = new m_2(provider);
    // The no-argument Handler binds to the calling thread's Looper, so construction needs a thread
    // that has one.
    this.b = new Handler();
  }

  private final void f(g_2.a_2 event) {
    if (this.c != null)
      this.c.run(); 
    DispatchRunnable oneShotEvent = new DispatchRunnable(this.a, event);
    this.c = oneShotEvent;
    this.b.postAtFrontOfQueue(oneShotEvent);
  }

  public g_2 a() {
    return this.a;
  }

  public void c() {
    f(g_2.a_2.ON_CREATE);
  }

  public void b() {
    f(g_2.a_2.ON_START);
  }

  public void e() {
    f(g_2.a_2.ON_START);
  }

  public void d() {
    f(g_2.a_2.ON_STOP);
    f(g_2.a_2.ON_DESTROY);
  }

  public static final class DispatchRunnable implements Runnable {
    private boolean i;
    private final g_2.a_2 h;
    private final m_2 g;

    public DispatchRunnable(m_2 registry, g_2.a_2 event) {
      Intrinsics.checkNotNullParameter(registry, "registry");
      Intrinsics.checkNotNullParameter(event, "event");
      this.g = registry;
      this.h = event;
    }

    public void run() {
      if (!this.i) {
        this.g.h(this.h);
        this.i = true;
      } 
    }
  }
}
