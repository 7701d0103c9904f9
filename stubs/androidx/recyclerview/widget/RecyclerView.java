// Stand-in for the recycler library's list view: lays out one row per adapter item in a LinearLayout, rebuilt when the adapter changes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import e1.f1_2;
import e1.g0_2;

public class RecyclerView extends LinearLayout {

    public g0_2 adapter;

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

    public void setAdapter(g0_2 adapter) {
        if (this.adapter != null) {
            this.adapter.lists.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.lists.add(this);
        }
        fill();
    }

    public g0_2 getAdapter() {
        return this.adapter;
    }

    public void setHasFixedSize(boolean fixed) {
    }

    /**
     * Makes and binds every row again.
     */
    public final void fill() {
        removeAllViews();
        if (this.adapter == null) {
            return;
        }
        int count = this.adapter.a();
        for (int position = 0; position < count; position++) {
            f1_2 holder = this.adapter.f(this, this.adapter.getItemViewType(position));
            this.adapter.e(holder, position);
            addView(holder.itemView);
        }
    }

    /**
     * The adapter under the names that ItemAdapter overrides.
     */
    public abstract static class Adapter extends g0_2 {

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        @Override
        public final int a() {
            return getItemCount();
        }

        @Override
        public final void e(f1_2 holder, int position) {
            onBindViewHolder((ViewHolder) holder, position);
        }

        @Override
        public final f1_2 f(RecyclerView parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }
    }

    public abstract static class ViewHolder extends f1_2 {
        public ViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }
}
