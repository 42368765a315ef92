/*
 * Declares an empty interface in package h2, with no methods or constants.
 */
package h2;

/**
 * Implementers need no methods, so the type works as a tag.
 */
public interface H_2 {}
