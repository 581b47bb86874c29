// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package k;

public class f_2 implements Runnable {
    public f_2(Object owner, g next, p_2 item, n_2 menu) {
    }

    @Override
    public void run() {
    }
}
