/*
 * Fetches further meanings for an existing search once the ID token is ready: a POST to the
 * search's meaning endpoint returns new meaning contexts, new meanings and their examples. The
 * callback stores the contexts on the search row, inserts the meanings and examples, attaches to
 * each meaning its examples read back from the database and posts SearchMoreMeaningEvent. The user
 * is refetched after any received reply except one with no body.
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
import events.SearchMoreMeaningEvent;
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

public final class SearchMoreMeaningsListener implements OnCompleteListener<GetTokenResult> {

    public final Search search;
    public final FirebaseUser user;

    public SearchMoreMeaningsListener(Search search, FirebaseUser user) {
        this.search = search;
        this.user = user;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // The checks are positive here, so the 401 branch is the trailing else.
        if (task.isSuccessful() && task.getResult() != null && task.getResult().getToken() != null) {


            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody body = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.header("Authorization", task.getResult().getToken());
            builder.method("POST", body);
            // Example: search _id "s1" gives .../search/s1/meaning.
            builder.url("https://lexicon-service.example/ag/api/v2/search/" + search.get_id() + "/meaning");
            Request request = builder.build();
            OkHttpClient httpClient = HttpClientHolder.getClient();
            Call realCall = httpClient.newCall(request);

            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    EventBus.getDefault().post(new RequestFailedEvent("searchMoreMeaning", e.getMessage()));
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (!response.isSuccessful()) {
                        EventBus.getDefault().post(new UnexpectedHttpCodeEvent("searchMoreMeaning", response.code()));
                        response.close();
                    } else {
                        ResponseBody responseBody = response.body();
                        // Returning here also skips the user refetch at the end.
                        if (responseBody == null) return;
                        Gson gson = new Gson();
                        JsonObject data = JsonParser.parseString(responseBody.string()).getAsJsonObject();
                        // Logs the whole reply under the tag SearchNetwork.
                        Log.d("SearchNetwork", data.toString());

                        // newMeaningContexts is read as a single string and written onto the
                        // search row with this id.
                        Welmelio.database.searchDao().updateMeaningContexts(search.get_id(), data.get("newMeaningContexts").getAsString());

                        Meaning[] meanings = gson.fromJson(data.getAsJsonArray("newMeanings").toString(), Meaning[].class);
                        // Meanings and examples are stored before the loop below, so getByMeaning
                        // can find the new examples.
                        Welmelio.database.meaningDao().insertAll(meanings);

                        Example[] examples = gson.fromJson(data.getAsJsonArray("newExamples").toString(), Example[].class);
                        Welmelio.database.exampleDao().insertAll(examples);

                        for (Meaning meaning : meanings) {
                            // Each meaning receives its examples from the database, not straight
                            // from the parsed array.
                            meaning.setExamples(Welmelio.database.exampleDao().getByMeaning(meaning.get_id()));
                        }
                        EventBus.getDefault().post(new SearchMoreMeaningEvent(meanings));
                    }
                    // Reached after both the error and the success branch, so user data is
                    // refreshed even when the server rejected the request.
                    UserApi.fetchUser(user);
                }
            };

            realCall.enqueue(callback);
        } else EventBus.getDefault().post(new UnexpectedHttpCodeEvent("searchMoreMeaning", 401));
    }
}
