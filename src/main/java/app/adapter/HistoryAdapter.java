/*
 * Binds each stored Search to a history row that shows its word and context. The list is held by
 * reference in the public searches field, so whoever changes it must also notify the adapter.
 * Tapping a row starts SearchDictionaryResultActivity with the search id under the "sid" extra.
 * The delete button only posts an event on the default EventBus and leaves the list untouched, so
 * the row disappears only when a subscriber removes it from searches and notifies.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmelio.R;
import com.welmelio.activity.SearchDictionaryResultActivity;
import com.welmelio.models.Search;

import events.DeleteSearchEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The history rows: a past search's word and context. Tapping a row opens the search; its delete
 * button posts a DeleteSearchEvent, which HistoryFragment confirms.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.SearchViewHolder> {
    /**
     * Not copied: getItemCount and onBindViewHolder read this list directly, so a change made
     * without a matching notify call leaves rows and data out of step.
     */
    public final List<Search> searches;

    public HistoryAdapter(List<Search> searches) {
        this.searches = searches;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        Search search = searches.get(position);
        holder.word.setText(search.getWord());
        holder.context.setText(search.getContext());
        // Both listeners are set again on every bind, replacing the ones from the holder's earlier
        // row, so a recycled holder never opens or deletes the search it showed before.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), SearchDictionaryResultActivity.class);
            intent.putExtra("sid", search.get_id());
            view.getContext().startActivity(intent);
        });
        // The position is read on the tap, since removals above the row move it.
        holder.deleteButton.setOnClickListener(view ->
                EventBus.getDefault().post(new DeleteSearchEvent(search.get_id(), holder.getBindingAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return searches.size();
    }

    public static final class SearchViewHolder extends RecyclerView.ViewHolder {
        public final TextView word;
        public final TextView context;
        public final View deleteButton;

        public SearchViewHolder(View itemView) {
            super(itemView);
            word = itemView.findViewById(R.id.tv_word);
            context = itemView.findViewById(R.id.tv_context);
            deleteButton = itemView.findViewById(R.id.delete_button);
        }
    }
}
