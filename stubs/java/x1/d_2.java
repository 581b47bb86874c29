// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely the LinkedHashMap subclass inside ExoPlayer HLS's FullSegmentEncryptionKeyCache
// (an anonymous class).

package x1;

public class d_2 {
    public d_2(int count, float factor, boolean flag) {
    }
}
