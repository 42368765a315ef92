package androidx.lifecycle;

/**
 * Owner of a view-model store.
 */
public interface I_2 {
  H_2 h();
}
