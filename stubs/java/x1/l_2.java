// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely ExoPlayer HLS's HlsMediaPeriod, whose fields are private.

package x1;

import com.google.android.exoplayer2.source.TrackGroupArray;

public class l_2 {
    public int A;
    public TrackGroupArray B;
    public Period[] C;
    public Callback z;

    /** The element type of {@link #C}. */
    public static class Period {
        public TrackGroupArray R;

        public void d() {
        }
    }

    /** The type of {@link #z}. */
    public interface Callback {
        void j(l_2 period);

        void r(l_2 period);
    }
}
