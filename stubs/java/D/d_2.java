// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely Glide's Engine.DecodeJobFactory, which is package-private.

package D;

public class d_2 {
    public Object l_3;
    public Object m;
}
