// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package l;

import k.n_2;
import k.p_2;

public interface G0_2 {
    void e(n_2 menu, p_2 item);

    void s(n_2 menu, p_2 item);
}
