// Stand-in for the fragment library's special effects controller, reduced to its Operation: the record of the fragment whose view is being detached.
package androidx.fragment.app;

public class SpecialEffectsController {

    public static class Operation {
    }
}
