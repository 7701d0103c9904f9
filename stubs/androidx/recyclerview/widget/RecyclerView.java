// Stand-in for the recycler library's list view: lays out one row per adapter item in a LinearLayout, rebuilt when the adapter changes; its Adapter (getItemCount, onCreateViewHolder, onBindViewHolder, notifyDataSetChanged) and ViewHolder (a row's view).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {

    public Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation == 0 ? HORIZONTAL : VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.lists.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.lists.add(this);
        }
        fill();
    }

    public Adapter getAdapter() {
        return this.adapter;
    }

    /**
     * Ignored here; the library records it to skip relayout when only item contents change.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    /**
     * Makes and binds every row again.
     */
    public final void fill() {
        // Every item gets a new holder and view on each fill; the library creates only visible
        // rows and reuses holders.
        removeAllViews();
        if (this.adapter == null) {
            return;
        }
        int count = this.adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            ViewHolder holder = this.adapter.onCreateViewHolder(this, this.adapter.getItemViewType(position));
            this.adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    /**
     * The rows' source: counts them, makes a row's holder and binds it; notifyDataSetChanged redraws the lists it is set on.
     */
    public abstract static class Adapter {

        public final ArrayList<RecyclerView> lists = new ArrayList<>();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView list : this.lists) {
                list.fill();
            }
        }
    }

    /**
     * Holds one row's view.
     */
    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
