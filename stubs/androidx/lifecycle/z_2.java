// Stand-in for androidx.lifecycle's MutableLiveData: f (postValue) hands the value to the main looper, where it becomes the current value.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class z_2 {
    public volatile Object value;

    public void f(Object value) {
        new Handler(Looper.getMainLooper()).post(() -> this.value = value);
    }
}
