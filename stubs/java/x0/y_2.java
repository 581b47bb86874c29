// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Not identified.

package x0;

public class y_2 {
    public y_2(int size) {
    }
}
