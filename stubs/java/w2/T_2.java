// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package w2;

import java.util.List;

public class T_2 {
    public List<Object> m;
    public S_2 o;
}
