package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HistoryAdapter;
import app.core.HistoryStore;
import app.services.Analytics;
import app.services.TaskRunner;
import events.DeleteSearchEvent;
import events.LoadedHistoryEvent;
import events.UnexpectedHttpCodeEvent;
import app.remote.DeleteSearchListener;

import com.welmelio.R;
import com.welmelio.models.Search;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Aba de Histórico: lista de buscas anteriores do usuário com paginação por scroll.
// Quando o usuário chega ao final da lista, carrega mais resultados automaticamente.
public class HistoryFragment extends Fragment {

    public LinearLayout emptyState;
    public FirebaseUser user;
    public FirebaseAuth auth;
    public RecyclerView historyList;
    public HistoryAdapter historyAdapter;
    /**
     * Set by the scroll listener, and read by it to stop a second page load from starting.
     * Cleared when the page arrives, so that the next one can load.
     */
    public boolean loading = false;
    public ArrayList<Search> searches;
    public int page = 0;
    public final int pageSize = 15;
    public static final int INITIAL_PAGE = 0;

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        this.user = auth.getCurrentUser();
        Analytics.getInstance().track("HistoryFragment:Fragment Started");
        // Each start reloads from page 0, which replaces the list, so a return shows new searches
        // without repeating a page.
        page = INITIAL_PAGE;
        TaskRunner.execute(() -> HistoryStore.loadPage(page, pageSize));
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_history_fragment, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        auth = FirebaseAuth.getInstance();

        emptyState = view.findViewById(R.id.ll_empty_state);
        historyList = view.findViewById(R.id.rv_history);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        historyList.setLayoutManager(layoutManager);
        this.searches = new ArrayList<>();
        historyAdapter = new HistoryAdapter(searches);
        historyList.setAdapter(historyAdapter);
        // The scroll listener changes page and loading directly on this fragment.
        historyList.addOnScrollListener(new HistoryScrollListener(this));
    }

    // Pede confirmação antes de apagar a busca do histórico.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocalOnDeleteSearchEvent(DeleteSearchEvent event) {
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(requireContext());
        deleteDialog.setTitle(R.string.confirmation);
        deleteDialog.setMessage(R.string.confirmation_delete);
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // garante que estamos deletando o item correto (a lista pode ter mudado)
                if (searches.get(event.position).get_id().equals(event.searchId)) {
                    searches.remove(event.position);
                    // The local list is changed before the remote delete finishes, so a failed
                    // delete is not undone here.
                    historyAdapter.notifyItemRemoved(event.position);
                    TaskRunner.execute(() -> HistoryStore.delete(event.searchId));

                    if (user == null) {
                        // With no Firebase user a 401 is posted so the failure is handled like an
                        // HTTP error.
                        EventBus.getDefault().post(new UnexpectedHttpCodeEvent("deleteSearch", 401));
                    } else {
                        user.getIdToken(false).addOnCompleteListener(new DeleteSearchListener(event.searchId));
                    }
                }
            }
        };
        deleteDialog.setPositiveButton(R.string.yes, confirmListener);
        DialogInterface.OnClickListener dismissListener = new DismissListener();
        deleteDialog.setNegativeButton(R.string.no, dismissListener);
        AlertDialog confirmationDialog = deleteDialog.create();
        confirmationDialog.show();
    }

    // Resultados da página solicitada. Se for a primeira página, limpa a lista antes de adicionar.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocalOnLoadedHistoryEvent(LoadedHistoryEvent event) {
        loading = false;
        // Only page 0 replaces the list; any later page is added to the end.
        if (event.page == INITIAL_PAGE) {
            searches.clear();
        }

        searches.addAll(event.searches);

        // The empty state is shown only when, after the merge, there are no searches at all.
        if (!searches.isEmpty()) {
            historyList.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.GONE);
            historyAdapter.notifyDataSetChanged();
        } else {
            historyList.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
        }
    }

    public static final class DismissListener implements DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
