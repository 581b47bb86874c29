// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package k;

import androidx.appcompat.view.menu.MenuBuilder;

public class g {
    public MenuBuilder b;
}
