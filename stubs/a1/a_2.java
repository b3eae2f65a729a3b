/* Stand-in for a minified library class that only Defaults names. */
package a1;

public final class a_2 {
}
