// Stand-in for the compat library's colour lookup: the colour of a resource id, from the platform.
package b0;

import android.content.Context;

public final class c_2 {

    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
