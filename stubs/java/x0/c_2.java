// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// A Glide model loader; not identified.

package x0;

public class c_2 implements q_2 {
    public c_2(y_2 source, int value) {
    }
}
