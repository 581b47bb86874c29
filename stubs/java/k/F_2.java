// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package k;

public class F_2 extends n_2 {
    public n_2 I;
}
