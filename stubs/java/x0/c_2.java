// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package x0;

public class c_2 implements q_2 {
    public c_2(y_2 source, int value) {
    }
}
