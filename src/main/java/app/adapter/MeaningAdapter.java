/*
 * Renders each Meaning as a row with its context and definition, and shows their translations only
 * when they are non-empty. Each example becomes a generated TextView, and a progress bar follows
 * the meaning's loading flag. Each holder remembers the Meaning it was last bound to. One click
 * handler turns the five action buttons into an EventBus event that carries that meaning, a
 * plain-text clipboard copy of meaning.copy(), or a paywall event tagged "audio" or "chat".
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmelio.R;
import com.welmelio.models.Example;
import com.welmelio.models.Meaning;

import events.GetMoreExampleEvent;
import events.PaywallEvent;
import events.TranslateMeaningEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One row per meaning: context, definition, their translations when there are any, the examples
 * with theirs, and the actions. The list is the caller's, so the caller notifies its changes.
 */
public final class MeaningAdapter extends RecyclerView.Adapter<MeaningAdapter.MeaningHolder> {
    private final List<Meaning> meanings;

    public MeaningAdapter(List<Meaning> meanings) {
        this.meanings = meanings;
    }

    @Override
    public MeaningHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MeaningHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meaning, parent, false));
    }

    @Override
    public void onBindViewHolder(MeaningHolder holder, int position) {
        Meaning meaning = meanings.get(position);
        // onClick has no position to look up, so the holder keeps the Meaning bound now; the
        // buttons then act on the row as it is currently shown, not on the one the holder was
        // created for.
        holder.meaning = meaning;
        holder.context.setText(meaning.getContext());
        showIfAny(holder.contextTranslation, meaning.getContextTranslation());
        holder.def.setText(meaning.getDef());
        showIfAny(holder.defTranslation, meaning.getDefTranslation());
        // Holders are recycled, so the example views left from the previous meaning are removed
        // first; without this, examples from several rows would pile up in one card.
        holder.examples.removeAllViews();
        for (Example example : meaning.getExamples()) {
            TextView exampleView = new TextView(holder.itemView.getContext());
            String translation = example.getExTranslation();
            // Example: ex "It rains." with translation "Llueve." becomes "- It rains.\n  Llueve.";
            // with a null or empty translation only "- It rains." is shown.
            exampleView.setText("- " + example.getEx() + (translation == null || translation.isEmpty() ? "" : "\n  " + translation));
            holder.examples.addView(exampleView);
        }
        // GONE rather than INVISIBLE, so the bar takes no space while the meaning is not loading.
        holder.loading.setVisibility(meaning.isLoading() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return meanings.size();
    }

    /**
     * The text is set even when it is empty, so no stale text from a recycled row remains, and the
     * view collapses for null or empty input.
     */
    private static void showIfAny(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static final class MeaningHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView context, contextTranslation, def, defTranslation;
        public final LinearLayout examples;
        public final View loading;
        /**
         * Null until the first bind and replaced on every bind.
         */
        public Meaning meaning;

        public MeaningHolder(View view) {
            super(view);
            context = view.findViewById(R.id.tv_context);
            contextTranslation = view.findViewById(R.id.tv_context_translation);
            def = view.findViewById(R.id.tv_def);
            defTranslation = view.findViewById(R.id.tv_def_translation);
            examples = view.findViewById(R.id.ll_examples);
            loading = view.findViewById(R.id.pb_loading);
            // One listener serves all five buttons, and onClick tells them apart by view id.
            for (int id : new int[]{R.id.bt_more_examples, R.id.bt_translate, R.id.bt_copy, R.id.bt_audio, R.id.bt_chat}) {
                view.findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.bt_more_examples) {
                EventBus.getDefault().post(new GetMoreExampleEvent(meaning));
            } else if (id == R.id.bt_translate) {
                EventBus.getDefault().post(new TranslateMeaningEvent(meaning));
            } else if (id == R.id.bt_copy) {
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("meaning", meaning.copy()));
            } else if (id == R.id.bt_audio) {
                EventBus.getDefault().post(new PaywallEvent("audio"));
            } else {
                EventBus.getDefault().post(new PaywallEvent("chat"));
            }
        }
    }
}
