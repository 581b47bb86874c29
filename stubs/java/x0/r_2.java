// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely Glide's ModelLoaderFactory, which also declares teardown().

package x0;

public interface r_2 {
    q_2 m(w_2 factory);
}
