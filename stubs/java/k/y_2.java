// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package k;

public interface y_2 {
    void a(n_2 menu, boolean allMenusAreClosing);

    boolean w(n_2 subMenu);
}
