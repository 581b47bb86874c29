// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely ExoPlayer's DashSegmentIndex, from exoplayer-dash, which this build does not use.

package v1;

import w1.j_2;

public interface h_2 {
    long B();

    long G(long position);

    long H(long periodDurationUs, long nowUnixTimeUs);

    long b(long offsetUs);

    long d(long position, long positionUs);

    long h(long position, long positionOffset);

    long o(long timeUs, long positionUs);

    long t(long periodDurationUs, long nowUnixTimeUs);

    j_2 u(long timeUs);

    boolean y();
}
