// Stand-in for the recycler library's view holder base: holds one row's view.
package e1;

import android.view.View;

public class f1_2 {

    public final View itemView;

    public f1_2(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }
}
