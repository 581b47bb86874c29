// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package G0;

import android.content.Context;

public class m_2 {
    public m_2(Context context, int value) {
    }
}
