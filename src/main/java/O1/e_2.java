package O1;

/**
 * A value computed when first asked for.
 */
public interface e_2<T> {
  T getValue();
}
