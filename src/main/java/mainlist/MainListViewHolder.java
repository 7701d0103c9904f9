/*
 * Caches the views of one dashboard market row. They are found once in the constructor, so a
 * recycled row is bound without new lookups.
 */
package mainlist;

import android.view.View;
import android.widget.TextView;

import com.torvivex.gamaapp.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One market row of the dashboard (layout mainlist01).
 */
public final class MainListViewHolder extends RecyclerView.ViewHolder {
    public final View itemLayout;
    public final TextView gameNameText;
    public final TextView openTimeText;
    public final TextView closeTimeText;
    public final TextView openResultText;
    public final TextView closeResultText;
    public final TextView statusText;
    /**
     * The buttons are looked up as plain Views and their captions as separate TextViews, so a
     * caption's text can be set apart from the view that takes the click.
     */
    public final View chartButton;
    public final TextView chartLabel;
    public final View playButton;
    public final TextView playLabel;

    /**
     * An id missing from mainlist01 leaves its field null, and a view that is not a TextView where
     * one is cast makes the constructor throw ClassCastException.
     */
    public MainListViewHolder(View view) {
        super(view);
        this.itemLayout = view.findViewById(R.id.mainitemlayout);
        this.gameNameText = (TextView) view.findViewById(R.id.maingamename);
        this.openTimeText = (TextView) view.findViewById(R.id.mainopentime);
        this.closeTimeText = (TextView) view.findViewById(R.id.mainclosetime);
        this.openResultText = (TextView) view.findViewById(R.id.mainopenresult);
        this.closeResultText = (TextView) view.findViewById(R.id.maincloseresult);
        this.statusText = (TextView) view.findViewById(R.id.mainstatus);
        this.chartButton = view.findViewById(R.id.mainchartbtn);
        this.chartLabel = (TextView) view.findViewById(R.id.mainchartlabel);
        this.playButton = view.findViewById(R.id.mainplaybtn);
        this.playLabel = (TextView) view.findViewById(R.id.mainplaylabel);
    }
}
