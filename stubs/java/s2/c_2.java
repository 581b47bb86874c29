// Stand-in (stubs/): minimal form of a minified library internal that ClickDispatcher.java
// names; only the members it uses. Not the library's code.

package s2;

import android.widget.EditText;

public class c_2 {
    public EditText i;

    public void q() {
    }
}
