/*
 * Runs a new word search once the ID token is ready: a form POST with uid, word, context and
 * source language, whose JSON reply holds the search record, its meanings and their examples. On
 * success the three are stored, selection is moved to the search's source language and stamped
 * with a last-used time, and the cached language list is reloaded. The user is refetched, and
 * SearchEvent carries the search with meanings whose examples come from the database. A non-2xx
 * reply posts its status and still refetches the user.
 */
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
import org.greenrobot.eventbus.EventBus;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.Call;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.io.IOException;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import app.services.LanguageRepository;

public final class SearchResultListener implements OnCompleteListener<GetTokenResult> {
    public final FirebaseUser user;
    /**
     * The constructor takes word before context; callers must follow that argument order.
     */
    public final String context;
    public final String word;
    public final String langSource;

    public SearchResultListener(FirebaseUser user, String word, String context, String langSource) {
        this.user = user;
        this.word = word;
        this.context=context;
        this.langSource=langSource;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // The success checks come first here; the 401 tagged "search" is the trailing else.
        if (task.isSuccessful() && task.getResult() != null && task.getResult().getToken() != null) {

            FormBody.Builder formBuilder = new FormBody.Builder();
            // The form carries the user's getUid() value as uid, so the server ties the search to
            // that account.
            formBuilder.add("uid", this.user.getUid());
            formBuilder.add("word", this.word);
            formBuilder.add("context", this.context);
            // FormBody encodes names and values for the form; the four fields are sent in this
            // order.
            formBuilder.add("langSource", this.langSource);

            FormBody body = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.header("Authorization", task.getResult().getToken());
            builder.method("POST", body);
            builder.url("https://lexicon-service.example/ag/api/v2/search");
            Request request = builder.build();
            OkHttpClient httpClient = HttpClientHolder.getClient();
            Call realCall = httpClient.newCall(request);

            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    EventBus.getDefault().post(new RequestFailedEvent("search", e.getMessage()));
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (!response.isSuccessful()) {
                        EventBus.getDefault().post(new UnexpectedHttpCodeEvent("search", response.code()));
                        response.close();
                        // The user is refetched even after a rejected search.
                        UserApi.fetchUser(user);
                    } else {

                        ResponseBody responseBody = response.body();
                        // A null body returns without any event or refetch.
                        if (responseBody == null) return;
                        Gson gson = new Gson();
                        JsonObject data = JsonParser.parseString(responseBody.string()).getAsJsonObject();
                        Log.d("SearchNetwork", data.toString());

                        // search must be a JSON object, and meanings and examples arrays; a
                        // missing or mistyped member throws inside this callback.
                        Search search = gson.fromJson(data.getAsJsonObject("search").toString(), Search.class);
                        Welmelio.database.searchDao().insert(search);

                        Meaning[] meanings = gson.fromJson(data.getAsJsonArray("meanings").toString(), Meaning[].class);
                        Welmelio.database.meaningDao().insertAll(meanings);

                        Example[] examples = gson.fromJson(data.getAsJsonArray("examples").toString(), Example[].class);
                        Welmelio.database.exampleDao().insertAll(examples);

                        // Selection is cleared before the search's source language is selected,
                        // then that language is stamped with the current time in milliseconds.
                        Welmelio.database.languageDao().clearSelection();
                        Welmelio.database.languageDao().select(search.getLangSource());
                        Welmelio.database.languageDao().setLastUsed(search.getLangSource(), System.currentTimeMillis());

                        // Replaces the repository's in-memory list so it reflects the selection
                        // and timestamp just written.
                        LanguageRepository.getInstance().languages = Welmelio.database.languageDao().getAll();
                        // fetchUser only queues a request, so the user may update before or after
                        // SearchEvent is posted.
                        UserApi.fetchUser(user);
                        for (Meaning meaning : meanings) {
                            // Examples are read back per meaning after insertAll, as in the other
                            // search callbacks.
                            meaning.setExamples(Welmelio.database.exampleDao().getByMeaning(meaning.get_id()));
                        }

                        EventBus.getDefault().post(new SearchEvent(search, meanings));
                    }
                }
            };

            realCall.enqueue(callback);
        } else EventBus.getDefault().post(new UnexpectedHttpCodeEvent("search", 401));
    }
}
