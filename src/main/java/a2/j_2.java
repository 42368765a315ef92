package a2;

/**
 * Base of function objects; arity is the number of arguments the function takes.
 */
public abstract class j_2<R> {
  public j_2(int arity) {}
}
