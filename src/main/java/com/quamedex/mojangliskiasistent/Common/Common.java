/*
 * Holds process-wide mutable strings that screens write before starting another activity, plus the
 * asset paths of two font files.
 */
package com.quamedex.mojangliskiasistent.Common;

public class Common {

    public static String title = "";
    public static String subtitle = "";
    public static String commonTitle = "";

    public static String FONT_PATH = "fonts/PFBeauSansPro-Bold.ttf";
    public static String FONT_PATH_REGULAR = "fonts/PFBeauSansPro-Reg.ttf";
}
