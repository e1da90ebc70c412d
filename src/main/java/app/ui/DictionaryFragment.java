/*
 * Runs the dictionary search screen. search() checks the word and the user's credits, sets the
 * searching flag and starts an ID-token request through SearchResultListener. Replies and failures
 * come back as EventBus events on the main thread. Those events change the flags searching,
 * searchFailed and loadingMore, and the meanings list that MeaningAdapter shares, and then
 * updateViews() picks which layout to show. Per-meaning actions (more examples, translation) mark
 * one meaning as loading, then swap in the returned copy by matching _id. onViewCreated must run
 * before onStart, because onStart reads auth, and events only arrive between onStart and onStop.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MeaningAdapter;
import app.services.Analytics;
import app.services.LanguageRepository;
import app.services.SessionManager;
import app.services.TaskRunner;
import events.GetMoreExampleEvent;
import events.GotConfigEvent;
import events.GotExampleEvent;
import events.PaywallEvent;
import events.RequestFailedEvent;
import events.SearchEvent;
import events.SearchMoreMeaningEvent;
import events.TranslateMeaningEvent;
import events.TranslatedMeaningEvent;
import events.UnexpectedHttpCodeEvent;
import app.remote.EventReporter;
import app.remote.HttpClientHolder;
import app.remote.MeaningApi;
import app.remote.SearchResultListener;
import app.tooltip.Tooltip;
import app.tooltip.TooltipManager;

import com.welmelio.Welmelio;
import com.welmelio.R;
import com.welmelio.activity.MainActivity;
import com.welmelio.activity.PaywallActivity;
import com.welmelio.models.Language;
import com.welmelio.models.Meaning;
import com.welmelio.models.Search;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

// Tela de busca/dicionário.
//
// Estados que a tela pode exibir:
//  - buscando  → shimmer animado
//  - falhou    → mensagem de erro
//  - resultados → lista de meanings
//  - inicial   → instrução pro usuário comeĉar a buscar
//
// Os eventos do EventBus atualizam as flags de estado e o updateViews() reflete
// o novo estado na UI.
public class DictionaryFragment extends Fragment {

    /**
     * Set in onCreateView by casting the host activity; supplies the drawer layout and the
     * currentUser that search() sends requests as.
     */
    public MainActivity mainActivity;
    public AlertDialog.Builder sourceDialogBuilder, targetDialogBuilder;
    public AlertDialog sourceLanguageDialog, targetLanguageDialog;
    public View sourceLanguageView, targetLanguageView;
    public Button sourceCancelButton, sourceOkButton, targetCancelButton, targetOkButton;
    public RadioGroup sourceLanguageGroup, targetLanguageGroup;
    /**
     * First read from auth in onStart, then replaced by search() with the activity's current user;
     * the more-examples and paywall calls use whichever value was set last.
     */
    public FirebaseUser user;
    /**
     * Assigned in onViewCreated and dereferenced in onStart, so the view must be created before
     * the fragment starts.
     */
    public FirebaseAuth auth;
    public AppCompatEditText wordInput, contextInput;
    public RecyclerView resultList;
    public TextView languageSource, moreContextText;
    /**
     * shimmerContainer is started in search() and stopped by updateViews() once searching is
     * false; moreMeaningShimmer is started and stopped only by updateViews() according to
     * loadingMore.
     */
    public ShimmerFrameLayout shimmerContainer, moreMeaningShimmer;

    // O currentSearch fica guardado aqui para saber a linguagem de origem
    // quando o usuário troca o idioma alvo de uma tradução.
    public Search currentSearch;
    /**
     * Built in onViewCreated and handed to MeaningAdapter as the same instance, so handlers change
     * it in place (clear, addAll, set) and notify the adapter; assigning a new list would leave
     * the adapter showing the old one.
     */
    public ArrayList<Meaning> meanings;
    public ImageButton searchButton, searchCancelButton;
    public CollapsingToolbarLayout collapsingToolbar;
    public LinearLayout searchNowLayout, searchErrorLayout;
    public RelativeLayout contextLayout;
    public Typeface typeface;
    public ImageView tooltipIcon, clearContextIcon;
    public TooltipManager tooltipManager;
    public Tooltip tooltip;

    // pra saber qual tradução está em andamento quando o dialog de idioma abre
    public Meaning pendingMeaning;

    // flags de controle do estado das requisições — updateViews() lê isso
    // pra decidir qual layout mostrar
    public boolean searching;       // tem busca em andamento
    public boolean searchFailed;    // última busca deu erro
    public boolean loadingMore;     // tem "carregar mais acepções" em andamento

    /**
     * Registering here, before the startup task runs, lets events posted by that task reach this
     * fragment.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this); // começa a ouvir o EventBus
        user = auth.getCurrentUser(); // usuário atual logado
        Analytics.getInstance().track("DictionaryFragment:Fragment Started");
        TaskRunner.execute(new StartupTask());
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the register in onStart; events posted while the fragment is stopped are not
        // delivered to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears and refills the shared list instead of replacing it; if event.meanings is empty,
     * updateViews() shows the initial "search now" layout rather than an empty result list.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSearchEvent(SearchEvent event) {
        Analytics.getInstance().track("Search Succeded");
        searching = false;
        searchFailed = false;
        meanings.clear();
        meanings.addAll(event.meanings);
        currentSearch = event.search; // guarda pra usar como língua de origem em futuras traduções
        updateViews();
    }

    /**
     * Dispatches on the endpoint string. An endpoint not named here, such as "deleteSearch", falls
     * through with no effect on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUnexpectedHttpCodeEvent(UnexpectedHttpCodeEvent event) {
        if (event.endpoint.equals("search")) {
            searching = false;
            searchFailed = true;
            updateViews();
            return;
        }

        if (event.endpoint.equals("searchMoreMeaning")) {
            loadingMore = false;
            // Only 404 gets a toast; any other code just ends the more-meanings shimmer and brings
            // the "more" link back.
            if (event.code == 404) {
                Toast.makeText(Welmelio.context, R.string.no_further_meanings, Toast.LENGTH_SHORT).show();
            }
            updateViews();
            return;
        }

        // Em getMoreExample e translateMeaning, limpa a flag isLoading das acepções
        // que estavam carregando.
        if (event.endpoint.equals("getMoreExample") || event.endpoint.equals("translateMeaning")) {
            // The event carries only an endpoint and a code, so it cannot name one meaning; every
            // meaning still flagged loading is reset, even if it belongs to a request that has not
            // failed.
            for (int i = 0; i < meanings.size(); i++) {
                if (meanings.get(i).isLoading()) {
                    meanings.get(i).setLoading(false);
                    meaningAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Code 0 never equals 404, so a failed "searchMoreMeaning" request ends its shimmer without
     * the "no further meanings" toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRequestFailedEvent(RequestFailedEvent event) {
        // A request that never reached the server ends its loading state as an unexpected code
        // does; a search the user cancelled has already reset its views.
        if (!event.endpoint.equals("search") || searching)
            OnUnexpectedHttpCodeEvent(new UnexpectedHttpCodeEvent(event.endpoint, 0));
    }

    /**
     * Reports a feature-specific event with an empty JSON payload for "audio" and "chat" only, but
     * opens PaywallActivity for every feature.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocalOnPaywallEvent(PaywallEvent event) {
        if(event.feature.equals("audio")) {
            EventReporter.report(user,
                    "at", new JSONObject().toString());
        }

        if(event.feature.equals("chat")) {
            EventReporter.report(user,
                    "ct", new JSONObject().toString());
        }

        Intent intent = new Intent(requireContext(), PaywallActivity.class);
        startActivity(intent);
    }

    /**
     * Rebuilds the target-language choices each time a translation is requested; the chosen
     * language is handled later by the OK button's listener, which can read pendingMeaning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocalOnTranslateMeaningEvent(TranslateMeaningEvent event) {
        pendingMeaning = event.meaning; // guarda qual acepção vai ser traduzida depois que o usuário escolher o idioma

        List<Language> languages = LanguageRepository.getInstance().languages;

        // Clearing the check and removing the old buttons keeps choices from an earlier opening
        // from stacking up or staying selected.
        targetLanguageGroup.clearCheck();
        targetLanguageGroup.removeAllViews();
        for (int i = 0; i < languages.size(); i++) {
            // Reads currentSearch, which OnSearchEvent sets before any meaning row exists; the
            // "auto" entry and the last search's source language are never offered as targets.
            boolean isAuto = languages.get(i).getCode().equals("auto");
            boolean isSource = !isAuto && languages.get(i).getCode().equals(currentSearch.getLangSource());

            if (isAuto || isSource)
                continue;

            RadioButton radioButton = new RadioButton(requireContext());
            // The id is the language's index in the repository list, not the button's position in
            // the group. If "auto" is at 0 and the source language at 3, the ids run 1, 2, 4, and
            // so on.
            radioButton.setId(i);
            radioButton.setText(languages.get(i).getNativeName());
            radioButton.setChecked(languages.get(i).isSource());
            radioButton.setTypeface(typeface);
            radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_dark));
            radioButton.setPadding(25,0, 15, 5);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);

            // Converts 8 dp to pixels for the current density; at density 2.0 this gives 16 px on
            // every side.
            int margins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            params.setMargins(margins, margins, margins, margins);
            radioButton.setLayoutParams(params);

            targetLanguageGroup.addView(radioButton);
        }

        // A transparent window background lets the dialog layout's own background and corners
        // show.
        targetLanguageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        targetLanguageDialog.show();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(targetLanguageDialog.getWindow().getAttributes());

        // The size is applied after show() and taken from the full display in pixels; a 1080×2400
        // display gives an 864×1920 dialog.
        layoutParams.width = (int)(displayMetrics.widthPixels * 0.80f);
        layoutParams.height = (int)(displayMetrics.heightPixels * 0.80f);
        targetLanguageDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Marks the meaning as loading and redraws only its row before the request starts; the reply
     * arrives as GotExampleEvent, or, on failure, as an unexpected-code event that clears the
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocalOnGetMoreExampleEvent(GetMoreExampleEvent event) {
        event.meaning.setLoading(true); // marca a acepção como carregando enquanto a requisição está em andamento
        meaningAdapter.notifyItemChanged(meanings.indexOf(event.meaning));

        // Sends as the user stored in the user field, which search() last set.
        MeaningApi.getMoreExamples(event.meaning, user);
    }

    /**
     * The returned meaning is a different object from the list entry, so it is matched by _id and
     * put in that slot; every entry with the same _id is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NetworkOnGotExampleEvent(GotExampleEvent event) {
        for (int i = 0; i < meanings.size(); i++) {
            if (meanings.get(i).get_id().equals(event.meaning.get_id())) {
                // limpa o loading antes de substituir o objeto na lista
                event.meaning.setLoading(false);
                meanings.set(i, event.meaning);
                meaningAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Appends the new meanings after the existing ones, and clears loadingMore so updateViews()
     * swaps the shimmer back for the "more" link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NetworkOnSearchMoreMeaningEvent(SearchMoreMeaningEvent event) {
        loadingMore = false;
        meanings.addAll(event.meanings);
        updateViews();
    }

    /**
     * Same replace-by-_id pattern as the examples handler; here loading is cleared on the new
     * object after it is placed in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NetworkOnTranslatedMeaningEvent(TranslatedMeaningEvent event) {
        for (int i = 0; i < meanings.size(); i++) {
            if (meanings.get(i).get_id().equals(event.meaning.get_id())) {
                meanings.set(i, event.meaning);
                meanings.get(i).setLoading(false);
                meaningAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Only refreshes the views, for example the source-language label, which updateViews() reads
     * from LanguageRepository.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NetworkOnGotConfigEvent(GotConfigEvent event) {
        updateViews();
    }

    /**
     * Gets the search result through events rather than a return value: either a SearchEvent, or
     * an UnexpectedHttpCodeEvent or RequestFailedEvent for "search".
     */
    public final void search() {
        JSONObject searchObject = new JSONObject();
        // The word is not trimmed, so a word of only spaces passes this check.
        if (wordInput.getText() == null || wordInput.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.you_must_specify_a_word, Toast.LENGTH_SHORT).show();
            return;
        }

        // confere se há usuário e se ele ainda tem créditos antes de chamar a API
        if (SessionManager.getInstance().getUser() != null) {
            int credits = SessionManager.getInstance().getUser().getFreeCredits();
            // Paid and free credits are summed. With 0 and 0 the search is blocked; with -1 and 2
            // the total is 1, so it goes ahead.
            if ((SessionManager.getInstance().getUser().getCredits() + credits) <= 0) {
                Toast.makeText(getActivity(), R.string.out_of_credits, Toast.LENGTH_SHORT).show();
                HashMap<String, String> propMap = new HashMap<>();
                propMap.put("cause", "OUT_OF_CREDITS");
                Analytics.getInstance().trackWithProperties("SearchFailed", propMap);
                return;
            }

            HashMap<String, String> propMap = new HashMap<>();

            // The source language is read once here and used for both the analytics property and
            // the request.
            String language = LanguageRepository.getInstance().getSourceLanguage().getCode();

            // Whitespace-only context is reset to "" before contextText is read below, so "   "
            // goes out as an empty context.
            if (contextInput.getText() == null || contextInput.getText().toString().trim().isEmpty()) {
                contextInput.setText("");
                propMap.put("context", "no");
            } else {
                propMap.put("context", "yes");
            }

            propMap.put("language", language);
            Analytics.getInstance().trackWithProperties("SearchStarted", propMap);
            HttpClientHolder.prepare();
            // searching is set and the views refreshed before the request is sent, so the shimmer
            // and cancel button are visible while it runs.
            searching = true;
            shimmerContainer.startShimmer();
            updateViews();

            FirebaseUser currentUser = mainActivity.currentUser;
            // Row actions and "more meanings" send their requests as the user of the last search.
            user = currentUser;
            String word = wordInput.getText().toString();
            String contextText = contextInput.getText().toString();
            // With no signed-in user, a 401 for "search" is posted; because searching is already
            // true, the handler turns it into the error layout.
            if (currentUser == null) {
                EventBus.getDefault().post(new UnexpectedHttpCodeEvent("search", 401));
            } else {
                // getIdToken(false) uses the cached token unless it has expired; the listener
                // sends the search once the token is ready.
                currentUser.getIdToken(false).addOnCompleteListener(
                        new SearchResultListener(currentUser, word, contextText, language));
            }

            // fecha o teclado assim que a busca começa
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else {
            // Reached when SessionManager has no user; this is reported to the user as the
            // connection being off.
            Toast.makeText(getActivity(), R.string.error_connection_off, Toast.LENGTH_SHORT).show();
            HashMap<String, String> propMap = new HashMap<>();
            propMap.put("cause", "USER_NULL");
            Analytics.getInstance().trackWithProperties("SearchFailed", propMap);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateViews() {
        Language sourceLanguage = LanguageRepository.getInstance().getSourceLanguage();

        if (sourceLanguage != null)
            languageSource.setText(sourceLanguage.getNativeName());

        if (searching) {
            searchButton.setVisibility(View.GONE);
            searchNowLayout.setVisibility(View.GONE);
            searchErrorLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            shimmerContainer.setVisibility(View.VISIBLE);
            searchCancelButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
            shimmerContainer.setVisibility(View.GONE);
            searchCancelButton.setVisibility(View.GONE);
            // Stops the animation whenever no search is running, including after a cancel or a
            // failure.
            shimmerContainer.stopShimmer();
        }

        if (!searching && searchFailed) {
            searchErrorLayout.setVisibility(View.VISIBLE);
            // The toolbar title goes back to the app name whenever no result is on screen, and
            // shows the searched word only when results are listed.
            collapsingToolbar.setTitle(getString(R.string.app_name));
        } else {
            searchErrorLayout.setVisibility(View.GONE);
        }

        if(!searching && !searchFailed) {
            if(meanings.isEmpty()) {
                resultList.setVisibility(View.GONE);
                searchNowLayout.setVisibility(View.VISIBLE);
                collapsingToolbar.setTitle(getString(R.string.app_name));
            } else {
                resultList.setVisibility(View.VISIBLE);
                searchNowLayout.setVisibility(View.GONE);
                meaningAdapter.notifyDataSetChanged();
                collapsingToolbar.setTitle(currentSearch.getWord());
            }
        }

        // The "more meanings" link appears only with results on screen; while loadingMore is true
        // its shimmer takes the link's place.
        if(searching || searchFailed || meanings.isEmpty()) {
            moreContextText.setVisibility(View.GONE);
        } else {
            if(loadingMore) {
                moreContextText.setVisibility(View.GONE);
                moreMeaningShimmer.setVisibility(View.VISIBLE);
                moreMeaningShimmer.startShimmer();
            } else {
                moreMeaningShimmer.setVisibility(View.GONE);
                moreMeaningShimmer.stopShimmer();
                moreContextText.setVisibility(View.VISIBLE);
            }
        }
    }

    // Infla o layout e configura a toolbar com o menu de navegação lateral.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from XML are not applied
        // against the container.
        View view = inflater.inflate(R.layout.main_dictionary_fragment, null);

        mainActivity = (MainActivity) getActivity();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
        if (compatActivity != null)
            compatActivity.getDelegate().setSupportActionBar(toolbar);


        // Uses the host's drawer; the toggle puts the menu button in this fragment's toolbar and
        // opens that drawer.
        DrawerLayout drawer = mainActivity.drawerLayout;
        // adiciona o menu de navegação lateral na toolbar
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);

        // sincroniza o ícone do toggle com o estado atual da gaveta
        toggle.syncState();
        return view;
    }

    // Todos os componentes da tela são inicializados aqui — findViewById, configuração do
    // RecyclerView, listeners de clique, Tooltip e os Dialogs de seleção de idioma.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Resets every state flag and currentSearch, so a recreated view starts in the initial
        // "search now" state.
        this.auth = FirebaseAuth.getInstance();
        this.typeface = ResourcesCompat.getFont(requireContext(), R.font
                .notosans);
        this.searching = false;
        this.searchFailed = false;
        this.currentSearch = null;
        this.loadingMore = false;
        collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
        languageSource = view.findViewById(R.id.language_source);
        wordInput = view.findViewById(R.id.ed_word);
        contextInput = view.findViewById(R.id.ed_context);
        searchButton = view.findViewById(R.id.search_button);
        searchCancelButton = view.findViewById(R.id.search_cancel_button);
        searchNowLayout = view.findViewById(R.id.bg_search_now);
        searchErrorLayout = view.findViewById(R.id.bg_search_error);
        resultList = view.findViewById(R.id.rv_result);
        shimmerContainer = view.findViewById(R.id.shimmer_view_container);
        clearContextIcon = view.findViewById(R.id.iv_clear_context);
        tooltipIcon = view.findViewById(R.id.iv_tooltip_context);
        contextLayout = view.findViewById(R.id.rl_context);
        moreMeaningShimmer = view.findViewById(R.id.shimmer_more_meaning);
        moreContextText = view.findViewById(R.id.tv_more_context);
        moreContextText.setPaintFlags(moreContextText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Both language dialogs are built once from the same layout and reused; TranslateMeaning
        // only repopulates the target group before each show().
        sourceDialogBuilder = new AlertDialog.Builder(requireContext());
        sourceLanguageView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_language, null);
        sourceDialogBuilder.setTitle("");
        sourceDialogBuilder.setView(sourceLanguageView);
        sourceLanguageDialog = sourceDialogBuilder.create();
        sourceLanguageGroup = sourceLanguageView.findViewById(R.id.radio_group_languages);
        sourceCancelButton = sourceLanguageView.findViewById(R.id.select_language_cancel_button);
        sourceOkButton = sourceLanguageView.findViewById(R.id.select_language_ok_button);

        targetDialogBuilder = new AlertDialog.Builder(requireContext());
        targetLanguageView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_language, null);
        targetDialogBuilder.setTitle("");
        targetDialogBuilder.setView(targetLanguageView);
        targetLanguageDialog = targetDialogBuilder.create();
        targetLanguageGroup = targetLanguageView.findViewById(R.id.radio_group_languages);
        targetCancelButton = targetLanguageView.findViewById(R.id.select_language_cancel_button);
        targetOkButton = targetLanguageView.findViewById(R.id.select_language_ok_button);

        targetCancelButton.setOnClickListener(new DialogClickListener(this, 0));
        targetOkButton.setOnClickListener(new ActionClickListener(this, 0));

        tooltipManager = new TooltipManager();
        tooltip = new Tooltip(requireContext(), tooltipIcon, contextLayout,
                getString(R.string.context_tooltip));
        tooltip.position = 2;
        tooltip.typeface = typeface;

        sourceCancelButton.setOnClickListener(new MultiClickListener(this, 0));
        sourceOkButton.setOnClickListener(new DialogClickListener(this, 1));
        languageSource.setOnClickListener(new ActionClickListener(this, 1));
        searchButton.setOnClickListener(new MultiClickListener(this, 1));
        searchCancelButton.setOnClickListener(new DialogClickListener(this, 2));
        tooltipIcon.setOnClickListener(new ActionClickListener(this, 2));
        clearContextIcon.setOnClickListener(new MultiClickListener(this, 2));

        wordInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        resultList.setLayoutManager(layoutManager);
        // meanings must exist before updateViews() below, which calls meanings.isEmpty().
        meanings = new ArrayList();
        meaningAdapter = new MeaningAdapter(meanings);
        resultList.setAdapter(meaningAdapter);

        moreContextText.setOnClickListener(new RetryClickListener(this));
        // Runs with all flags false and an empty list, which shows the initial layout.
        updateViews();
    }

    /**
     * Created in onViewCreated over the shared meanings list; the event handlers notify it by row
     * index after changing that list.
     */
    public MeaningAdapter meaningAdapter;
}
