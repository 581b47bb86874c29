// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Not identified.

package w2;

import java.util.List;

public interface q_2 {
    List<Object> f();
}
