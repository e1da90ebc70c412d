/*
 * Requests one more example for a meaning once the ID token is ready: a POST to the meaning's
 * examples endpoint, whose JSON reply holds the new example, its translation and the language it
 * was translated to. The example is always stored, the translation only when that language is not
 * "none". The meaning's example list is then reloaded from the database and posted as
 * GotExampleEvent. Finally the user is refetched through UserApi so the session data follows the
 * server.
 */
package app.remote;

import com.welmelio.Welmelio;
import com.welmelio.models.Example;
import com.welmelio.models.ExampleTranslation;
import com.welmelio.models.Meaning;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import events.GotExampleEvent;
import events.RequestFailedEvent;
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
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;

public final class MoreExamplesListener implements OnCompleteListener<GetTokenResult> {
    /**
     * Updated in place by the callback and carried by the posted event.
     */
    public final Meaning meaning;
    public final FirebaseUser user;

    public MoreExamplesListener(Meaning meaning, FirebaseUser user) {
        this.meaning = meaning;
        this.user = user;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // Same short-circuit token check as the other listeners; a failure posts 401 under
        // "getMoreExample".
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().getToken() == null) {
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("getMoreExample", 401));
        } else {
            // OkHttp rejects a POST without a body, so an empty form body is sent.
            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody body = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.header("Authorization", task.getResult().getToken());
            builder.method("POST", body);
            // Example: sid "s1" and _id "m2" give .../search/s1/meaning/m2/exs.
            builder.url("https://lexicon-service.example/ag/api/v2/search/" + this.meaning.getSid() + "/meaning/" + this.meaning.get_id() + "/exs");
            Request request = builder.build();
            OkHttpClient httpClient = HttpClientHolder.getClient();
            Call call = httpClient.newCall(request);
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    EventBus.getDefault().post(new RequestFailedEvent("getMoreExample", e.getMessage()));
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        EventBus.getDefault().post(new UnexpectedHttpCodeEvent("getMoreExample", response.code()));
                        response.close();
                    } else {
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            Gson gson = new Gson();
                            // The reply must be a JSON object; asMap gives its top-level members
                            // by key.
                            Map<String, JsonElement> members = JsonParser.parseString(responseBody.string()).getAsJsonObject().asMap();
                            // A missing key makes get return null and the following call throw, so
                            // the reply must carry exampleTranslatedTo, newExample and
                            // newExampleTranslation.
                            String group = members.get("exampleTranslatedTo").getAsString();
                            Example example = gson.fromJson(((JsonObject) members.get("newExample")).toString(), Example.class);
                            Welmelio.database.exampleDao().insert(example);

                            // The translation is parsed even when it is not stored, so
                            // newExampleTranslation has to be an object in every reply.
                            ExampleTranslation ex = gson.fromJson(((JsonObject) members.get("newExampleTranslation")).toString(), ExampleTranslation.class);
                            if (!group.equals("none")) {
                                Welmelio.database.exampleTranslationDao().insert(ex);
                            }
                            // Rereads the meaning's examples through getTranslated with the same
                            // group, replacing the in-memory list.
                            meaning.setExamples(Welmelio.database.exampleDao().getTranslated(meaning.get_id(), group));
                            EventBus.getDefault().post(new GotExampleEvent(meaning));
                            // Runs only after a successful, non-empty reply; it queues a user
                            // fetch whose callback posts CreditUpdatedEvent.
                            UserApi.fetchUser(user);
                        }

                    }
                }
            };

            call.enqueue(callback);
        }
    }
}
