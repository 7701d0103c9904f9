// Stand-in for the fragment library's special effects controller, reduced to its exit-animation record: completeSpecialEffect() marks the animation ended once its view is detached.
package androidx.fragment.app;

public class DefaultSpecialEffectsController {

    public static class AnimationInfo {

        public boolean ended;

        public void completeSpecialEffect() {
            this.ended = true;
        }
    }
}
