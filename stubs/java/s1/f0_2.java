// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely ExoPlayer's TrackGroup.

package s1;

public class f0_2 {
}
