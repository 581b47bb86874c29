// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Not identified.

package w2;

public class u_2 {
    public static Object a() {
        return null;
    }
}
