// Stand-in (stubs/): minimal form of a minified library internal that ClickDispatcher.java
// names; only the members it uses. Not the library's code.

package s2;

import android.widget.EditText;

public class r_2 {
    public EditText f;

    public void q() {
    }
}
