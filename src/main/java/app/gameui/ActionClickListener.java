/*
 * Handles a click by running one of several actions, chosen by the action code given at
 * construction, and casts the target object to whatever type that action needs. Codes 0, 1 and 5
 * pass the stored position to BidDialog.submitBids; BidDialog stores its points total there. Code
 * 2 opens VideosActivity for a language row, code 3 posts a support chat request, and code 4 opens
 * a video link. Any other code moves a year-grid calendar to the chosen month. If the target's
 * type does not match the code, the cast throws ClassCastException.
 */
package app.gameui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.YearGridAdapter;

import com.torvivex.gamaapp.apppages.VideosActivity;

import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;
import validation.InputValidator;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * The position field changes meaning with the action: it is a row index for the adapter
     * branches, the points total for the BidDialog branches, and the year passed to Month.create
     * for the calendar branch.
     */
    public final int action;
    public final Object target;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((BidDialog) target).submitBids(position);
                return;
            case 1:
                ((BidDialog) target).submitBids(position);
                return;
            case 2:
                MultiListAdapter languageAdapter = (MultiListAdapter) target;
                Intent intent = new Intent(languageAdapter.context, VideosActivity.class);
                // Both extras come from the row at position, so position must be a valid index
                // into the adapter's items.
                intent.putExtra("id", ((LanguageItem) languageAdapter.items.get(position)).id);
                intent.putExtra("langname", ((LanguageItem) languageAdapter.items.get(position)).title);
                languageAdapter.context.startActivity(intent);
                return;
            case 3:
                final ItemAdapter adapter = (ItemAdapter) target;
                String heading = ((SupportItem) adapter.items.get(position)).heading.toString();
                String link = ((SupportItem) adapter.items.get(position)).link;
                // The request starts from InputValidator.create and then gets the session's app
                // key and unique token from SessionPrefs, followed by the row's heading as
                // issue_id and its link as msg.
                RequestParams params = InputValidator.create("env_type", "Prod");
                params.putString("app_key", SessionPrefs.get(adapter.context, "appKey"));
                params.putString("unique_token", SessionPrefs.get(adapter.context, "uniqueToken"));
                params.putString("issue_id", heading);
                params.putString("msg", link);
                // The call is enqueued and returns at once; IssueCallback is given the adapter so
                // it can act on the reply later.
                ApiHolder.getInstance().api.createTicketChat(params).enqueue(new IssueCallback(adapter));
                return;
            case 4:
                MultiListAdapter videoAdapter = (MultiListAdapter) target;
                // A row whose link is the empty string does nothing. The link must not be null, or
                // equals throws NullPointerException.
                if (!((VideoItem) videoAdapter.items.get(position)).link.equals("")) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(((VideoItem) videoAdapter.items.get(position)).link));
                    Intent retryIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(((VideoItem) videoAdapter.items.get(position)).link));
                    try {
                        videoAdapter.context.startActivity(viewIntent);
                        return;
                    } catch (Exception e) {
                        // Retries with a second, identical VIEW intent; when no app opens the
                        // link either time, the click does nothing.
                        try {
                            videoAdapter.context.startActivity(retryIntent);
                        } catch (ActivityNotFoundException e2) {
                        }
                        return;
                    }
                }
                return;
            case 5:
                ((BidDialog) target).submitBids(position);
                return;
            default:
                // This branch handles every action code other than 0 to 5, so the target must then
                // be a YearGridAdapter.
                YearGridAdapter yearAdapter = (YearGridAdapter) target;
                // Month.create takes the clicked year from position and keeps the month that the
                // calendar currently shows.
                Month month = Month.create(position, yearAdapter.materialCalendar.current.month);
                final MaterialCalendar calendar = yearAdapter.materialCalendar;
                // keep the picked month inside the calendar's allowed range
                if (month.firstOfMonth.compareTo(calendar.calendarConstraints.start.firstOfMonth) < 0) {
                    month = calendar.calendarConstraints.start;
                } else if (month.firstOfMonth.compareTo(calendar.calendarConstraints.end.firstOfMonth) > 0) {
                    month = calendar.calendarConstraints.end;
                }
                // Only the clamped month reaches calendar.setCurrentMonth.
                calendar.setCurrentMonth(month);
                calendar.setSelector(MaterialCalendar.CalendarSelector.DAY);
                return;
        }
    }

    public ActionClickListener(int position, int action, Object target) {
        this.action = action;
        this.target = target;
        this.position = position;
    }
}
