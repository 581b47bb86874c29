// Stand-in (stubs/): minimal form of a minified library internal that ClickDispatcher.java
// names; only the members it uses. Not the library's code.

package com.google.android.material.datepicker;

public class k_2 {
    public void g() {
    }
}
