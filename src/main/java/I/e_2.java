package I;

public final class e_2 {
  /**
   * View tag key under which K_2 stores the view-model store owner.
   */
  public static int a = 0x7f0a0200;
}
