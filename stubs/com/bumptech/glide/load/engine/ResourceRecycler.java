// Stand-in for the image loader's resource recycler: recycles a resource now, or on the main thread's next turn when asked or already recycling.
package com.bumptech.glide.load.engine;

import android.os.Handler;
import android.os.Looper;

public final class ResourceRecycler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isRecycling;

    public final synchronized void recycle(Resource resource, boolean forceNextFrame) {
        if (this.isRecycling || forceNextFrame) {
            this.handler.post(resource::recycle);
        } else {
            this.isRecycling = true;
            resource.recycle();
            this.isRecycling = false;
        }
    }
}
