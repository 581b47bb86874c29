// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package D;

public class d_2 {
    public Object l_3;
    public Object m;
}
