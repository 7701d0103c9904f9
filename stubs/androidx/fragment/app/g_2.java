// Stand-in for the fragment library's exit-animation record: b() marks the animation ended once its view is detached.
package androidx.fragment.app;

public class g_2 {

    public boolean ended;

    public void b() {
        this.ended = true;
    }
}
