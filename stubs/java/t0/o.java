// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely Glide's EngineJob, whose constructor is package-private.

package t0;

import A0.z_2;
import w0.d_2;

public class o {
    public o(d_2 first, d_2 second, d_2 third, d_2 fourth, l_2 firstListener,
            l_2 secondListener, z_2 pool) {
    }
}
