// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// A narrower form of profileinstaller's ProfileInstaller.DiagnosticsCallback, whose two
// methods take (int, Object): g is its onResultReceived, z the single diagnostic logged here.

package f0;

import java.io.Serializable;

public interface b_2 {
    void g(int code, Serializable data);

    void z();
}
