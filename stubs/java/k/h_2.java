// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package k;

import android.os.Handler;
import java.util.List;

public class h_2 {
    public Handler o;
    public List<Object> q;
}
