package app.remote;

import android.util.Log;

import com.welmelio.Welmelio;
import com.welmelio.models.Example;
import com.welmelio.models.Meaning;
import com.welmelio.models.Search;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import events.RequestFailedEvent;
import events.SearchEvent;
import events.UnexpectedHttpCodeEvent;

import f8.a0_2;
import f8.c0_2;
import f8.p_2;
import f8.w_2;
import f8.y_2;

import h5.l_2;
import h5.m_2;

import java.io.IOException;

import q6.o_2;

import repository.LanguageRepository;

/**
 * Once a token task completes, posts the search form and stores the returned search, meanings and
 * examples locally.
 */
public final class SearchResultListener implements OnCompleteListener<m_2> {
    public final l_2 client;
    public final String context;
    public final String word;
    public final String langSource;

    public SearchResultListener(l_2 client, String word, String context, String langSource) {
        this.client = client;
        this.word = word;
        this.context=context;
        this.langSource=langSource;
    }

    @Override
    public final void onComplete(Task<m_2> task) {
        // A failed task, a null result or a null token all skip the request and report a 401.
        if (task.isSuccessful() && task.getResult() != null && task.getResult().a != null) {

            p_2.a_2 formBuilder = new p_2.a_2();
            // The form carries the client's x() value as uid, so the server ties the search to
            // that account.
            formBuilder.a("uid", this.client.x());
            formBuilder.a("word", this.word);
            formBuilder.a("context", this.context);
            formBuilder.a("langSource", this.langSource);

            p_2 body = formBuilder.b();
            y_2.a_2 builder = new y_2.a_2();
            builder.b("Authorization", task.getResult().a);
            builder.c("POST", body);
            builder.d("https://lexicon-service.example/ag/api/v2/search");
            y_2 request = builder.a();
            w_2 httpClient = HttpClientHolder.getClient();
            j8.e_2 realCall = new j8.e_2(httpClient, request, false);

            f8.f_2 callback = new f8.f_2() {
                @Override
                public void d(IOException e) {
                    u8.b_2.b().e(new RequestFailedEvent("search", e.getMessage()));
                    e.printStackTrace();
                }

                @Override
                public void e(a0_2 response) {

                    // A non-success status is reported with its code, and the user is refetched
                    // anyway.
                    if (!response.k()) {
                        u8.b_2.b().e(new UnexpectedHttpCodeEvent("search", response.d));
                        UserApi.fetchUser(client);
                    } else {

                        c0_2 responseBody = response.i;
                        // A success with no body ends silently: no event is posted and the user is
                        // not refetched.
                        if (responseBody == null) return;
                        q6.h_2 gson = new q6.h_2();
                        o_2 data = e7.f_2.H(responseBody.r()).b();
                        Log.d("SearchNetwork", data.toString());

                        // The search row is inserted before its meanings and examples, which refer
                        // to it by id.
                        Search search = gson.a(Search.class, ((o_2) data.a.get("search")).toString());
                        Welmelio.database.searchDao().insert(search);

                        Meaning[] meanings = gson.a(Meaning[].class, data.e("meanings").toString());
                        Welmelio.database.meaningDao().insertAll(meanings);

                        Example[] examples = gson.a(Example[].class, data.e("examples").toString());
                        Welmelio.database.exampleDao().insertAll(examples);

                        // Selection is cleared first so that only the search's source language is
                        // left selected.
                        Welmelio.database.languageDao().clearSelection();
                        Welmelio.database.languageDao().select(search.getLangSource());
                        Welmelio.database.languageDao().setLastUsed(search.getLangSource(), System.currentTimeMillis());

                        // The cached language list is reloaded after the selection change so it
                        // matches the database.
                        LanguageRepository.getInstance().languages = Welmelio.database.languageDao().getAll();
                        UserApi.fetchUser(client);
                        // Examples are read back from the database per meaning, so the event
                        // carries stored rows rather than raw JSON.
                        for (Meaning meaning : meanings) {
                            meaning.setExamples(Welmelio.database.exampleDao().getByMeaning(meaning.get_id()));
                        }

                        u8.b_2.b().e(new SearchEvent(search, meanings));
                    }
                }
            };

            realCall.e(callback);
        } else u8.b_2.b().e(new UnexpectedHttpCodeEvent("search", 401));
    }
}
