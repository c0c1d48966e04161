/*
 * Shared constants: a fonts folder name and text sizes from 14 to 28. They are not final, so any
 * class can change them.
 */
package com.lorvonor.codependent_relation.utils;

public class Util {
    public static String  FONT = "fonts";
    public static int SMALL = 16;
    public static int MED_FONT = 20;
    public static int LARGE_FONT = 22;
    public static int X_LARGE = 26;
    public static int XX_LARGE = 28;
    public static int X_SMALL = 14;
}
