package O1;

public final class f_2 {
  /**
   * The function runs once, on the first getValue(); later calls return the same value.
   */
  public static <T> e_2<T> a(final Z1.a_2<? extends T> initializer) {
    return new e_2<T>() {
      private Z1.a_2<? extends T> a = initializer;
      private T b;

      public T getValue() {
        if (this.a != null) {
          this.b = this.a.b();
          this.a = null;
        } 
        return this.b;
      }
    };
  }
}
