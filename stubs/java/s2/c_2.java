// Stand-in (stubs/): minimal form of a library internal that ClickDispatcher.java names by this
// short name; only the members it uses. Not the library's code.
// Likely Material's ClearTextEndIconDelegate, which is package-private.

package s2;

import android.widget.EditText;

public class c_2 {
    public EditText i;

    public void q() {
    }
}
