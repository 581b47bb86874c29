// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package l;

import k.n_2;
import k.y_2;

public class k_2 {
    public n_2 l;
    public y_2 n;
}
