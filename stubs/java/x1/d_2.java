// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package x1;

public class d_2 {
    public d_2(int count, float factor, boolean flag) {
    }
}
