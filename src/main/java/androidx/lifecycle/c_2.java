package androidx.lifecycle;

/**
 * A lifecycle observer.
 */
public interface c_2 {}
