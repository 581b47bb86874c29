// Stand-in (stubs/): minimal form of a library internal that ClickDispatcher.java names by this
// short name; only the members it uses. Not the library's code.
// A Material date-picker internal; not identified.

package com.google.android.material.datepicker;

public class k_2 {
    public void g() {
    }
}
