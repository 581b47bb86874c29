// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package c3;

import java.util.concurrent.ThreadFactory;

public interface a_2 extends ThreadFactory {
}
