// Stand-in (stubs/): minimal form of a minified library internal that ClickDispatcher.java
// names; only the members it uses. Not the library's code.

package s2;

public class h_2 {
    public void u() {
    }
}
