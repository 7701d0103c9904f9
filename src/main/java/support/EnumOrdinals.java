/*
 * Turns a stored state int back into an ordinal: 3 gives 2, and 0 (none) gives -1.
 */
package support;

/**
 * A work state int is its ordinal plus one, 0 being none.
 */
public final class EnumOrdinals {
    public static int ordinal(int state) {
        return state - 1;
    }
}
