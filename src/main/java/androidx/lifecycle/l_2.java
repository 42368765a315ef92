package androidx.lifecycle;

/**
 * A lifecycle owner.
 */
public interface l_2 {}
