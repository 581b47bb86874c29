// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package l;

public interface Z_2 {
    void F(int state);

    void K(int position, float offset);

    void i(int position);
}
