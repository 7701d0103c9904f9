// Stand-in for a minified math helper of the androidx libraries: b(a, b, t, c) = (a - b) * t + c, a step of t from c along a - b.
package m3;

public final class o_2 {
    private o_2() {
    }

    public static float b(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
