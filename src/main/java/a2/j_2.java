package a2;

/**
 * Base of function objects; arity is the number of arguments the function takes.
 */
public abstract class j_2<R> {
  private final int a;

  public j_2(int arity) {
    this.a = arity;
  }
}
