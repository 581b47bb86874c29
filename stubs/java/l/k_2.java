// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely appcompat's ActionMenuPresenter, which is package-private (l is its protected
// mMenu, n its private mCallback).

package l;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class k_2 {
    public MenuBuilder l;
    public MenuPresenter.Callback n;
}
