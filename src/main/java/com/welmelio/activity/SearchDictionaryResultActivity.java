/*
 * Shows the meanings of one saved search, named by the "sid" intent extra, and lets the user load
 * more meanings, more examples and translations. onCreate builds the list, its adapter and a
 * reusable language dialog; each onStart registers for bus events, checks the signed-in user and
 * runs LoadSearchTask, after which a LoadedSearchEvent replaces the list contents. User actions
 * arrive as local events that mark a meaning as loading and start MeaningApi calls; the network
 * results come back as events that swap in the meaning with the same id and clear its loading
 * flag. Unexpected codes and failed requests go through one handler that, by endpoint name, hides
 * the shimmer or clears loading flags. The meanings list, the current search and pendingMeaning
 * are state shared by these handlers and the dialog's listeners.
 */
package com.welmelio.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MeaningAdapter;

import com.welmelio.Welmelio;
import com.welmelio.R;
import com.welmelio.models.Language;
import com.welmelio.models.Meaning;
import com.welmelio.models.Search;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import events.GetMoreExampleEvent;
import events.GotExampleEvent;
import events.LoadedSearchEvent;
import events.PaywallEvent;
import events.RequestFailedEvent;
import events.SearchMoreMeaningEvent;
import events.TranslateMeaningEvent;
import events.TranslatedMeaningEvent;
import events.UnexpectedHttpCodeEvent;

import java.util.ArrayList;
import java.util.List;

import listeners.LanguageCancelListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.remote.EventReporter;
import app.remote.MeaningApi;

import app.services.Analytics;
import app.services.LanguageRepository;
import app.services.TaskRunner;

import app.ui.MultiClickListener;

@SuppressLint("NotifyDataSetChanged")
public class SearchDictionaryResultActivity extends AppCompatActivity {

    public final static int defaultCode = 0;
    /**
     * Loaded in onCreate and applied to each language radio button.
     */
    public Typeface typeface;

    public String searchId;
    /**
     * Set only when a LoadedSearchEvent arrives, so the translate dialog and the "more context"
     * click both rely on that event having come first.
     */
    public Search search;

    public RecyclerView meaningsList;
    /**
     * The list is shared with MeaningAdapter, so any change must be followed by a notify call.
     */
    public ArrayList<Meaning> meanings;
    public MeaningAdapter meaningsAdapter;

    public FirebaseAuth firebaseAuth;
    public FirebaseUser currentUser;

    public ActionBar actionBar;
    public ShimmerFrameLayout moreMeaningShimmer;
    /**
     * Acts as the "more meanings" link: hidden while a request is pending and while the list is
     * empty.
     */
    public TextView moreContextView;

    // Language Dialog;
    public AlertDialog.Builder dialogBuilder;
    public View languageDialogView;
    public AlertDialog languageDialog;
    public RadioGroup languageRadioGroup;
    public Button cancelButton;
    public Button okButton;
    /**
     * Holds the meaning chosen for translation while the language dialog is open.
     */
    public Meaning pendingMeaning;

    /**
     * The row is found with indexOf, so the event must carry the same object held in the list, or
     * one equal to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocalOnGetMoreExampleEvent(GetMoreExampleEvent event) {
        event.meaning.setLoading(true);
        meaningsAdapter.notifyItemChanged(meanings.indexOf(event.meaning));
        MeaningApi.getMoreExamples(event.meaning, currentUser);
    }

    /**
     * Matches by id rather than by object because the network returns a new Meaning; with no
     * break, every entry sharing that id is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NetworkOnGotExampleEvent(GotExampleEvent event) {
        for (int i = 0; i < meanings.size(); i++) {
            if (meanings.get(i).get_id().equals(event.meaning.get_id())) {
                event.meaning.setLoading(false);
                meanings.set(i, event.meaning);
                meaningsAdapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocalOnLoadedSearchEvent(LoadedSearchEvent event) {
        // Clearing and refilling keeps the same list instance the adapter holds, so a notify call
        // is enough to redraw it.
        meanings.clear();
        meanings.addAll(event.meanings);
        search = event.search;
        if (meanings.isEmpty()) {
            this.meaningsList.setVisibility(View.GONE);
        } else {
            this.meaningsList.setVisibility(View.VISIBLE);
            meaningsAdapter.notifyDataSetChanged();
            // The title gets its first letter upper-cased, for example "hello" becomes "Hello"; an
            // empty or null word is passed as is, and an empty result leaves the title unchanged.
            String word = search.getWord();
            // Title
            if (word != null && !word.isEmpty()) {
                word = word.substring(0, 1).toUpperCase() + word.substring(1);
            }
            actionBar.setTitle(word);
        }
        this.moreContextView.setVisibility(meanings.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The features "audio" and "chat" each send their own report code with an empty JSON object as
     * payload; every feature, reported or not, then opens PaywallActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocalOnPaywallEvent(PaywallEvent event) {
        if (event.feature.equals("audio")) {
            EventReporter.report(currentUser, "at", new JSONObject().toString());
        }

        if (event.feature.equals("chat")) {
            EventReporter.report(currentUser, "ct", new JSONObject().toString());
        }

        startActivity(new Intent(this, PaywallActivity.class));
    }

    /**
     * The event names only the endpoint, so the response is matched to what is waiting by that
     * name; endpoints not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUnexpectedHttpCodeEvent(UnexpectedHttpCodeEvent event) {
        if (event.endpoint.equals("searchMoreMeaning")) {
            moreMeaningShimmer.setVisibility(View.GONE);
            moreMeaningShimmer.stopShimmer();
            // 404 means there are no further meanings, so the link is hidden for good; any other
            // code shows it again so the user can retry.
            if (event.code == 404) {
                this.moreContextView.setVisibility(View.GONE);
                Toast.makeText(Welmelio.appContext, R.string.no_further_meanings, Toast.LENGTH_SHORT).show();
            } else {
                this.moreContextView.setVisibility(View.VISIBLE);
            }
        } else if (event.endpoint.equals("translateMeaning")) {
            // Without a meaning in the event, every row still loading is reset, including rows
            // waiting on a different endpoint.
            for (int i = 0; i < meanings.size(); i++) {
                if (meanings.get(i).isLoading()) {
                    meanings.get(i).setLoading(false);
                    meaningsAdapter.notifyItemChanged(i);
                }
            }
        } else if (event.endpoint.equals("getMoreExample")) {
            for (int i = 0; i < meanings.size(); i++) {
                if (meanings.get(i).isLoading()) {
                    meanings.get(i).setLoading(false);
                    meaningsAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    // A request that never reached the server ends its loading state as an unexpected code does.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRequestFailedEvent(RequestFailedEvent event) {
        // Code 0 never equals 404, so a failed searchMoreMeaning call shows the link again rather
        // than hiding it.
        OnUnexpectedHttpCodeEvent(new UnexpectedHttpCodeEvent(event.endpoint, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NetworkOnSearchMoreMeaningEvent(SearchMoreMeaningEvent event) {
        moreMeaningShimmer.setVisibility(View.GONE);
        moreMeaningShimmer.stopShimmer();
        // New meanings are appended after the existing ones, and the link is restored for a
        // further request.
        meanings.addAll(event.meanings);
        meaningsAdapter.notifyDataSetChanged();
        moreContextView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocalOnTranslateMeaningEvent(TranslateMeaningEvent event) {
        // The list of buttons is rebuilt on every open because the search's source language can
        // differ from one search to the next.
        pendingMeaning = event.meaning;
        List<Language> languages = LanguageRepository.getInstance().languages;
        // Remove all the existing RadioButtons (if any)
        languageRadioGroup.clearCheck();
        languageRadioGroup.removeAllViews();

        // Create and add RadioButtons dynamically
        for (int i = 0; i < languages.size(); i++) {
            // Skips "auto" and the search's own source language. Each button's id is its index in
            // the full list, so a checked id maps straight back to a language: with [auto, en, fr]
            // and source en, only fr is shown, with id 2.
            if (!languages.get(i).getCode().equals("auto") && !languages.get(i).getCode().equals(search.getLangSource())) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setId(i);
                radioButton.setText(languages.get(i).getNativeName());
                radioButton.setChecked(languages.get(i).isSource());
                radioButton.setTypeface(typeface);
                radioButton.setTextColor(ContextCompat.getColor(this, R.color.grey_dark));
                radioButton.setPadding(25, 0, 15, 5);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);

                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                // Converts 8 dp to pixels for the current density, for example 16 px at a density
                // of 2.0.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                params.setMargins(margin, margin, margin, margin);
                radioButton.setLayoutParams(params);
                languageRadioGroup.addView(radioButton);
            }
        }
        languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        languageDialog.show();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(languageDialog.getWindow().getAttributes());
        // The dialog is sized to 80% of the screen in each direction, for example 864 by 1920 px
        // on a 1080 by 2400 px display; these attributes are applied after show().
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.8f);
        layoutParams.height = (int) (displayMetrics.heightPixels * 0.8f);
        languageDialog.getWindow().setAttributes(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NetworkOnTranslatedMeaningEvent(TranslatedMeaningEvent event) {
        for (int i = 0; i < meanings.size(); i++) {
            if (meanings.get(i).get_id().equals(event.meaning.get_id())) {
                // The new object replaces the old one, so the loading flag is cleared on the
                // replacement, not on the object that was marked earlier.
                meanings.set(i, event.meaning);

                meanings.get(i).setLoading(false);
                meaningsAdapter.notifyItemChanged(i);
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_dictionary_result_activity);

        Toolbar mToolbar = findViewById(R.id.search_dictionary_result_activity_toolbar);
        getDelegate().setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");
        }

        if (mToolbar.getNavigationIcon() != null) {
            // Tints the up arrow white over the toolbar.
            mToolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }

        // Without a "sid" extra there is no search to show, so the screen closes before it starts.
        if (getIntent().getStringExtra("sid") == null) {
            finish();
            return;
        }
        this.searchId = getIntent().getStringExtra("sid");

        typeface = ResourcesCompat.getFont(this, R.font.notosans);

        this.firebaseAuth = FirebaseAuth.getInstance();
        moreMeaningShimmer = findViewById(R.id.shimmer_more_meaning);
        moreContextView = findViewById(R.id.tv_more_context);
        moreContextView.setPaintFlags(moreContextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        meaningsList = findViewById(R.id.rv_meanings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.meaningsList.setLayoutManager(layoutManager);
        // The adapter is given this same list, so later changes to it show up once a notify call
        // follows.
        this.meanings = new ArrayList<>();
        this.meaningsAdapter = new MeaningAdapter(this.meanings);
        this.meaningsList.setAdapter(this.meaningsAdapter);

        dialogBuilder = new AlertDialog.Builder(this);
        languageDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_language, null);
        dialogBuilder.setTitle("")
                .setView(languageDialogView);
        // Built once and reused for every translate request; only its radio buttons change between
        // uses.
        languageDialog = dialogBuilder.create();

        languageRadioGroup = languageDialogView.findViewById(R.id.radio_group_languages);
        cancelButton = languageDialogView.findViewById(R.id.select_language_cancel_button);
        okButton = languageDialogView.findViewById(R.id.select_language_ok_button);

        cancelButton.setOnClickListener(new LanguageCancelListener(this));
        okButton.setOnClickListener(new MultiClickListener(this, 3));

        // A click asks for more meanings with the search and user current at click time, then
        // shows the shimmer and hides the link until the success or failure handler restores it.
        this.moreContextView.setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                MeaningApi.searchMoreMeanings(SearchDictionaryResultActivity.this.search, SearchDictionaryResultActivity.this.currentUser);
                moreMeaningShimmer.setVisibility(View.VISIBLE);
                moreMeaningShimmer.startShimmer();
                moreContextView.setVisibility(View.GONE);
            }
        }));
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Read on every start so the screen follows the current sign-in state.
        this.currentUser = this.firebaseAuth.getCurrentUser();

        if (this.currentUser == null) {
            // With no signed-in user the main screen is opened, since it starts the anonymous
            // sign-in, and this screen finishes.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        Analytics.getInstance().track("SearchDictionaryResultActivity:Activity Started");
        // Runs on every start, so returning to this screen reloads the search and its
        // LoadedSearchEvent replaces the list.
        TaskRunner.execute(new LoadSearchTask(this));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts the same as the back button.
        this.onBackPressed();
        return true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
