// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Not identified.

package l;

public interface Z_2 {
    void F(int state);

    void K(int position, float offset);

    void i(int position);
}
