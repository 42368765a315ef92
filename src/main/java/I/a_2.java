package I;

/**
 * Extras handed to a view-model factory when it creates a view model.
 */
public abstract class a_2 {
  /**
   * The empty extras.
   */
  public static final class a_3 extends a_2 {
    public static final a_3 b = new a_3();

    private a_3() {}
  }
}
