// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package s1;

public interface X_2 {
    void r(Y_2 source);
}
