// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package w2;

import java.util.List;

public interface q_2 {
    List<Object> f();
}
