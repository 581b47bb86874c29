// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package s1;

public interface Y_2 {
    long C();

    boolean L(long positionUs);

    long p();

    void N(long positionUs);

    boolean f();
}
