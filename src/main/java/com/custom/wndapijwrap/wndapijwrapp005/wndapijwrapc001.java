/*
 * Holds two public static string constants and has no state or behavior.
 */
package com.custom.wndapijwrap.wndapijwrapp005;

public class wndapijwrapc001 {

    public static final String wndapijwrapm001 = "";
    // version string
    public static final String wndapijwrapm002 = "1.04";


    public wndapijwrapc001(){

    }
}
