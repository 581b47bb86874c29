// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package r0;

import java.io.File;

public interface b_2 {
    boolean k(Object data, File file, h_2 options);
}
