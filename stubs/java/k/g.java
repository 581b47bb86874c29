// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely appcompat's CascadingMenuPopup.CascadingMenuInfo, which is private.

package k;

import androidx.appcompat.view.menu.MenuBuilder;

public class g {
    public MenuBuilder b;
}
