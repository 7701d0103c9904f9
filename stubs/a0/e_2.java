// Stand-in for the compat library's resource helper object, which MultiListAdapter only reads.
package a0;

public final class e_2 {

    public static final Object a = new Object();
}
