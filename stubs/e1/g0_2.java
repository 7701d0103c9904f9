// Stand-in for the recycler library's adapter base: a() counts the rows, f() makes a row's holder, e() binds it, d() redraws the lists it is set on.
package e1;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class g0_2 {

    public final ArrayList<RecyclerView> lists = new ArrayList<>();

    public abstract int a();

    public abstract void e(f1_2 holder, int position);

    public abstract f1_2 f(RecyclerView parent, int viewType);

    public int getItemViewType(int position) {
        return 0;
    }

    public final void d() {
        for (RecyclerView list : this.lists) {
            list.fill();
        }
    }

    public final void notifyChanged() {
        d();
    }

    public final void notifyDataSetChanged() {
        d();
    }
}
