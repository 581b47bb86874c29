// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely ExoPlayer's RangedUri, from exoplayer-dash, which this build does not use.

package w1;

public class j_2 {
}
