package app.remote;

import android.util.Log;

import com.welmelio.Welmelio;
import com.welmelio.models.Example;
import com.welmelio.models.Meaning;
import com.welmelio.models.Search;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import events.RequestFailedEvent;
import events.SearchMoreMeaningEvent;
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

/**
 * Asks the server for further meanings of an existing search and appends them to the local store.
 */
public final class SearchMoreMeaningsListener implements OnCompleteListener<m_2> {

    public final Search search;
    public final l_2 client;

    public SearchMoreMeaningsListener(Search search, l_2 client) {
        this.search = search;
        this.client = client;
    }

    @Override
    public final void onComplete(Task<m_2> task) {
        if (task.isSuccessful() && task.getResult() != null && task.getResult().a != null) {


            p_2.a_2 formBuilder = new p_2.a_2();
            // The form body is empty; the search id travels in the path instead.
            p_2 body = formBuilder.b();
            y_2.a_2 builder = new y_2.a_2();
            builder.b("Authorization", task.getResult().a);
            builder.c("POST", body);
            builder.d("https://lexicon-service.example/ag/api/v2/search/" + search.get_id() + "/meaning");
            y_2 request = builder.a();
            w_2 httpClient = HttpClientHolder.getClient();
            j8.e_2 realCall = new j8.e_2(httpClient, request, false);

            f8.f_2 callback = new f8.f_2() {
                @Override
                public void d(IOException e) {

                    u8.b_2.b().e(new RequestFailedEvent("searchMoreMeaning", e.getMessage()));
                    e.printStackTrace();
                }

                @Override
                public void e(a0_2 response) {

                    if (!response.k()) {
                        u8.b_2.b().e(new UnexpectedHttpCodeEvent("searchMoreMeaning", response.d));
                    } else {
                        c0_2 responseBody = response.i;
                        // A null body returns before the user refetch at the end of this method.
                        if (responseBody == null) return;
                        q6.h_2 gson = new q6.h_2();
                        o_2 data = e7.f_2.H(responseBody.r()).b();
                        Log.d("SearchNetwork", data.toString());

                        // The search's meaning contexts are replaced with the server's
                        // newMeaningContexts string before the new meanings arrive.
                        Welmelio.database.searchDao().updateMeaningContexts(search.get_id(), data.a.get("newMeaningContexts").d());

                        Meaning[] meanings = gson.a(Meaning[].class, data.e("newMeanings").toString());
                        Welmelio.database.meaningDao().insertAll(meanings);

                        Example[] examples = gson.a(Example[].class, data.e("newExamples").toString());
                        Welmelio.database.exampleDao().insertAll(examples);

                        for (Meaning meaning : meanings) {
                            meaning.setExamples(Welmelio.database.exampleDao().getByMeaning(meaning.get_id()));
                        }
                        u8.b_2.b().e(new SearchMoreMeaningEvent(meanings));
                    }
                    // Runs after both error and success outcomes, but not after a network failure
                    // or an empty body.
                    UserApi.fetchUser(client);
                }
            };

            realCall.e(callback);
        } else u8.b_2.b().e(new UnexpectedHttpCodeEvent("searchMoreMeaning", 401));
    }
}
