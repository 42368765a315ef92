package H;

public final class a_2 {
  /**
   * View tag key under which ViewTreeLifecycleOwner stores the lifecycle owner.
   */
  public static int a = 0x7f0a0201;
}
