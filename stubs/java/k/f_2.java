// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// The Runnable that appcompat's CascadingMenuPopup posts to open a submenu on hover
// (an anonymous class).

package k;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;

public class f_2 implements Runnable {
    public f_2(Object owner, g next, MenuItem item, MenuBuilder menu) {
    }

    @Override
    public void run() {
    }
}
