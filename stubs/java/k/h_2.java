// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely appcompat's CascadingMenuPopup, which is package-private.

package k;

import android.os.Handler;
import java.util.List;

public class h_2 {
    public Handler o;
    public List<Object> q;
}
