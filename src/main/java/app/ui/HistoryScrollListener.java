package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.core.HistoryStore;
import app.services.TaskRunner;

// Scroll infinito do histórico: quando o usuário chega no final da lista, carrega a próxima
// página.
public final class HistoryScrollListener extends RecyclerView.OnScrollListener {
    public final HistoryFragment fragment;

    public HistoryScrollListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) retorna true se ainda tem conteúdo abaixo da área visível
        if (!recyclerView.canScrollVertically(1) && !fragment.loading) {
            fragment.loading = true;
            // The page number goes up before the load, so each scroll to the end asks for the next
            // page.
            fragment.page++;

            TaskRunner.execute(() -> HistoryStore.loadPage(fragment.page, fragment.pageSize));
        }
    }
}
