// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely ExoPlayer's SequenceableLoader.

package s1;

public interface Y_2 {
    long C();

    boolean L(long positionUs);

    long p();

    void N(long positionUs);

    boolean f();
}
