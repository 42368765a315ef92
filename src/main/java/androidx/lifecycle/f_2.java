package androidx.lifecycle;

/**
 * An owner that supplies its own default creation extras.
 */
public interface f_2 {
  I.a_2 l();
}
