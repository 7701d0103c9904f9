// Stand-in for the image loader's resource recycler: recycles a resource now, or on the main thread's next turn when asked or already recycling.
package m2;

import android.os.Handler;
import android.os.Looper;

public final class h0_2 {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean recycling;

    public final synchronized void a(e0_2 resource, boolean nextTurn) {
        if (this.recycling || nextTurn) {
            this.handler.post(resource::recycle);
        } else {
            this.recycling = true;
            resource.recycle();
            this.recycling = false;
        }
    }
}
