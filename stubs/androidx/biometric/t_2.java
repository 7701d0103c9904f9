// Stand-in for the biometric library's manager injector: holds the context.
package androidx.biometric;

import android.content.Context;

public final class t_2 {
    public final Context k;

    public t_2(Context context) {
        this.k = context;
    }
}
