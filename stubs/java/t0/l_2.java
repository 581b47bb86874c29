// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely Glide's EngineJobListener, which is package-private.

package t0;

public interface l_2 {
}
