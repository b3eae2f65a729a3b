/*
 * Holds two shared constants: a zero-length a1.a_2 array and an e_2 built from 29.
 */
package app.defaults;

import S0.e_2;

public abstract class Defaults {
    public static final a1.a_2[] EMPTY_ITEMS = new a1.a_2[0];
    public static final e_2 DEFAULT_POLICY = new e_2(29);
}
