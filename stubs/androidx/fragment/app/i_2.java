// Stand-in for the fragment library's record of the fragment whose view is being detached.
package androidx.fragment.app;

public class i_2 {
}
