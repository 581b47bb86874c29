// Stand-in (stubs/): minimal form of a library internal that ClickDispatcher.java names by this
// short name; only the members it uses. Not the library's code.
// Not identified; same package as c_2 and r_2.

package s2;

public class h_2 {
    public void u() {
    }
}
