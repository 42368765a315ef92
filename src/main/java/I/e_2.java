package I;

public final class e_2 {
  /**
   * View tag key under which ViewTreeViewModelStoreOwner stores the view-model store owner.
   */
  public static int a = 0x7f0a0200;
}
