// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely Glide's DecodeJob.DiskCacheProvider, which is package-private.

package N0;

public interface h_2 {
}
