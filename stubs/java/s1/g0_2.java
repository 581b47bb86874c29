// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely ExoPlayer's TrackGroupArray.

package s1;

public class g0_2 {
    public int j;

    public g0_2(f0_2... groups) {
    }

    public f0_2 a(int index) {
        return null;
    }
}
