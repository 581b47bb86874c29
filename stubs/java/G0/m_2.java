// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Not identified.

package G0;

import android.content.Context;

public class m_2 {
    public m_2(Context context, int value) {
    }
}
