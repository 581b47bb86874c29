// Stand-in (stubs/): minimal form of a minified library internal that DelegatingCallback.kt
// names; only the members it uses. Not the library's code.

package u0;

public interface f_2 {
    Object d(int size, Class<?> arrayClass);

    void h(Object array);
}
