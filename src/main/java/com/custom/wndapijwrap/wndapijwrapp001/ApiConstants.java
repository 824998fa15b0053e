/*
 * Holds one public static long that, lacking final, any code can reassign.
 */
package com.custom.wndapijwrap.wndapijwrapp001;

@SuppressWarnings("unused")
public class ApiConstants {

    public static long defaultValue = 0x00000101;
}
