/*
 * Public static int fields, each set in the static initializer to the hexadecimal value spelled in
 * its own name, so res_7f0c004a holds 0x7f0c004a. No field exists for 0x7f0c0047, 0x7f0c0056 or
 * 0x7f0c0057.
 */
package resources;

public final class ResourceIds {

    /**
     * The fields are not final, so any code can reassign them after the class loads.
     */
    public static int res_7f0c0041;
    public static int res_7f0c0042;
    public static int res_7f0c0043;
    public static int res_7f0c0044;
    public static int res_7f0c0045;
    public static int res_7f0c0046;
    public static int res_7f0c0048;
    public static int res_7f0c0049;
    public static int res_7f0c004a;
    public static int res_7f0c004b;
    public static int res_7f0c004c;
    public static int res_7f0c004d;
    public static int res_7f0c004e;
    public static int res_7f0c004f;
    public static int res_7f0c0050;
    public static int res_7f0c0051;
    public static int res_7f0c0052;
    public static int res_7f0c0053;
    public static int res_7f0c0054;
    public static int res_7f0c0055;

    public static int res_7f0c0058;





    static {
        // Runs once, when the class is first initialized, before any field can be read through the
        // class.
        res_7f0c0041 = 0x7f0c0041;
        res_7f0c0042 = 0x7f0c0042;
        res_7f0c0043 = 0x7f0c0043;
        res_7f0c0044 = 0x7f0c0044;
        res_7f0c0045 = 0x7f0c0045;
        res_7f0c0046 = 0x7f0c0046;

        res_7f0c0048 = 0x7f0c0048;
        res_7f0c0049 = 0x7f0c0049;
        res_7f0c004a = 0x7f0c004a;
        res_7f0c004b = 0x7f0c004b;
        res_7f0c004c = 0x7f0c004c;
        res_7f0c004d = 0x7f0c004d;
        res_7f0c004e = 0x7f0c004e;
        res_7f0c004f = 0x7f0c004f;
        res_7f0c0050 = 0x7f0c0050;
        res_7f0c0051 = 0x7f0c0051;
        res_7f0c0052 = 0x7f0c0052;
        res_7f0c0053 = 0x7f0c0053;
        res_7f0c0054 = 0x7f0c0054;
        res_7f0c0055 = 0x7f0c0055;
        res_7f0c0058 = 0x7f0c0058;
    }
}
