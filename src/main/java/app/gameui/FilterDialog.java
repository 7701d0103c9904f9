/*
 * Serves two separate uses through one set of untyped fields. Built with the seven-argument
 * constructor, it acts as a Factory: get() resolves each stored provider and assembles a
 * TaskRunner from the results. Built with the no-argument constructor, showDialog fills the same
 * fields with a Dialog and its buttons, checkboxes and list, and wires the buttons to
 * DismissClickListener. get() expects the provider values, while showDialog overwrites them with
 * views.
 */
package app.gameui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import app.inject.InstanceProvider;
import app.time.TimeSource;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendLookup;
import clock.ClockProvider;
import clock.EventClocks;
import com.torvivex.gamaapp.R;
import app.core.ServiceHolder;
import eventstore.EventStore;
import factory.Factory;
import store.MetricsStorage;
import sync.SyncGuard;
import uptime.UptimeClocks;
import work.TaskRunner;
import work.TaskScheduler;

import java.util.concurrent.Executor;

// The fields hold either the providers used by get() or the views of the filter dialog.
public final class FilterDialog implements Factory {
    public Object dialog;

    public Object filterButton;
    public Object cancelButton;
    public Object openCheck;
    public Object closeCheck;
    public Object winCheck;
    public Object lossCheck;
    public Object pendingCheck;
    public Object itemList;

    @Override
    public final Object get() {
        // Asks each provider again on every call, so each get() builds a new TaskRunner from
        // whatever the providers return at that moment.
        Context context = (Context) ((InstanceProvider) dialog).get();
        BackendLookup backends = (BackendLookup) ((InstanceProvider) filterButton).get();
        EventStore eventStore = (EventStore) ((InstanceProvider) cancelButton).get();
        TaskScheduler scheduler = (TaskScheduler) ((InstanceProvider) openCheck).get();
        Executor executor = (Executor) ((InstanceProvider) closeCheck).get();
        SyncGuard guard = (SyncGuard) ((InstanceProvider) winCheck).get();
        TimeSource eventClock = (TimeSource) ((InstanceProvider) lossCheck).get();
        TimeSource uptimeClock = (TimeSource) ((InstanceProvider) pendingCheck).get();
        MetricsStorage metrics = (MetricsStorage) ((InstanceProvider) itemList).get();
        return new TaskRunner(
                context, backends, eventStore, scheduler, executor, guard,
                eventClock, uptimeClock, metrics);
    }

    /**
     * Maps the arguments to get()'s TaskRunner parts in this order: context, backends, event
     * store, scheduler (provider4), executor, sync guard (provider5) and metrics (provider6,
     * stored in itemList). The two clocks are not parameters; they come from the static
     * EventClocks and UptimeClocks providers.
     */
    public FilterDialog(InstanceProvider provider, InstanceProvider provider2, InstanceProvider provider3, ServiceHolder provider4, InstanceProvider executorProvider, InstanceProvider provider5, InstanceProvider provider6) {
        ClockProvider eventClock = EventClocks.eventClock;
        ClockProvider uptimeClock = UptimeClocks.uptimeClock;
        this.dialog =  provider;
        this.filterButton = provider2;
        this.cancelButton = provider3;
        this.openCheck = provider4;
        this.closeCheck = executorProvider;
        this.winCheck =provider5;
        this.lossCheck = eventClock;
        this.pendingCheck = uptimeClock;
        this.itemList = provider6;

    }

    /**
     * Used for the dialog role; all fields stay null until showDialog runs.
     */
    public FilterDialog(){}

    public final void showDialog(Activity activity) {

        // The owner activity is set so DismissClickListener can read it back and pass the choices
        // to it.
        dialog = new Dialog(activity);
        ((Dialog)dialog).setOwnerActivity(activity);

        ((Dialog)dialog).requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Dialog)dialog).setCancelable(false);
        ((Dialog)dialog).setContentView(R.layout.bidhistoryfilterdialog);
        ((Dialog)dialog).getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = ((Dialog)dialog).getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);

        // These lookups work only after setContentView has placed the layout in the dialog.
        filterButton = (Button) ((Dialog)dialog).findViewById(R.id.btnfilter);
        cancelButton = (Button) ((Dialog)dialog).findViewById(R.id.btncancle);
        openCheck = (CheckBox) ((Dialog)dialog).findViewById(R.id.checkopen);
        closeCheck = (CheckBox) ((Dialog)dialog).findViewById(R.id.checkclose);
        winCheck = (CheckBox) ((Dialog)dialog).findViewById(R.id.checkwin);
        lossCheck = (CheckBox) ((Dialog)dialog).findViewById(R.id.checkloss);
        pendingCheck = (CheckBox) ((Dialog)dialog).findViewById(R.id.checkpending);
        itemList = (RecyclerView) ((Dialog)dialog).findViewById(R.id.recycleritemcheck);


        ((Button) this.cancelButton).setOnClickListener(new DismissClickListener(this, 0));
        ((Button) this.filterButton).setOnClickListener(new DismissClickListener(this, 1));
        ((Dialog) this.dialog).show();
    }
}
