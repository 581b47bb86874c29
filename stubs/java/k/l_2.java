// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package k;

import android.view.MenuItem;

public interface l_2 {
    boolean A(n_2 menu, MenuItem item);

    void M(n_2 menu);
}
