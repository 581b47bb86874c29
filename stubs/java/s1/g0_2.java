// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package s1;

public class g0_2 {
    public int j;

    public g0_2(f0_2... groups) {
    }

    public f0_2 a(int index) {
        return null;
    }
}
