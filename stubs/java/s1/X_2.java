// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely ExoPlayer's SequenceableLoader.Callback.

package s1;

public interface X_2 {
    void r(Y_2 source);
}
