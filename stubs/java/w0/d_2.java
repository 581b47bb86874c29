// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely Glide's GlideExecutor, the executor type that t0.o takes.

package w0;

public interface d_2 {
}
