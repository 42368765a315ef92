package a2;

/**
 * Null checks and null-safe equality for the lifecycle helpers.
 */
public class i_2 {
  public static boolean a(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }

  public static void b(Object value) {
    if (value == null)
      throw new NullPointerException(); 
  }

  public static void e(Object value, String name) {
    if (value == null)
      throw new NullPointerException("Parameter specified as non-null is null: " + name); 
  }
}
