// Stand-in for the biometric library's delayed prompt start: shows the fragment's prompt.
package androidx.biometric;

public final class p_2 implements Runnable {
    public final BiometricFragment fragment;

    public p_2(BiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.c0();
    }
}
