// Stand-in for androidx.lifecycle's MutableLiveData: postValue hands the value to the main looper, where it becomes the current value.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class MutableLiveData {
    private volatile Object value;

    public void postValue(Object value) {
        // Unlike androidx, posts aren't coalesced.
        new Handler(Looper.getMainLooper()).post(() -> this.value = value);
    }

    public Object getValue() {
        return this.value;
    }
}
