/*
 * Abstract class with no members of its own; h2.H_2 defines its contract.
 */
package androidx.lifecycle;

public abstract class h_2 implements h2.H_2 {}
