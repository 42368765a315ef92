/*
 * Groups six layout resource ids as public static ints; none is final, so any code can reassign
 * them.
 */
package app.res;

public final class ResourceIds {
    public static int dialogLayoutId = 2131492892;
    public static int cardLayoutId = 2131492893;
    public static int buttonLayoutId = 2131492895;
    public static int labelLayoutId = 2131492896;
    public static int padLayoutId = 2131492897;
    public static int imageLayoutId = 2131492899;
}
