// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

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
