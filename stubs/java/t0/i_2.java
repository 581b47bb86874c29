// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely Glide's DecodeJob, whose constructor is package-private.

package t0;

import A0.z_2;
import N0.h_2;

public class i_2 {
    public i_2(h_2 provider, z_2 pool) {
    }
}
