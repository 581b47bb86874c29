// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely Glide's MultiModelLoaderFactory.

package x0;

public class w_2 {
}
