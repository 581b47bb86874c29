// Stand-in (stubs/): minimal form of a library internal that DelegatingCallback.kt names by this
// short name; only the members it uses. Not the library's code.
// Likely androidx.core's Pools.Pool, the pool that t0.o and t0.i_2 take.

package A0;

public interface z_2 {
}
