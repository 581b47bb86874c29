// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package f0;

import java.io.Serializable;

public interface b_2 {
    void g(int code, Serializable data);

    void z();
}
