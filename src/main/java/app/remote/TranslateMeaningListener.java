/*
 * Translates one meaning into a target language once the ID token is ready: a PATCH with the
 * language code returns the meaning's translation and translations of its examples. The callback
 * stores both, records the language on the search row, copies the context and definition
 * translations onto the meaning, reloads its examples for that language, posts
 * TranslatedMeaningEvent and then refetches the user. A failed token task posts a 401 tagged
 * "translateMeaning"; network errors and non-2xx statuses post their own events.
 */
package app.remote;

import com.welmelio.Welmelio;
import com.welmelio.models.ExampleTranslation;
import com.welmelio.models.Meaning;
import com.welmelio.models.MeaningTranslation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.database.ExampleDao;
import app.database.SearchDao;

import events.RequestFailedEvent;
import events.TranslatedMeaningEvent;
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

public final class TranslateMeaningListener implements OnCompleteListener<GetTokenResult> {
    /**
     * Target language code; sent as the form field and reused to read the examples back.
     */
    public final String langCode;
    public final Meaning meaning;
    public final FirebaseUser user;

    public TranslateMeaningListener(Meaning meaning, FirebaseUser user, String langCode) {
        this.langCode = langCode;
        this.meaning = meaning;
        this.user = user;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().getToken() == null) {
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("translateMeaning", 401));
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            // PATCH needs a body in OkHttp, and here it carries the single langCode field.
            formBuilder.add("langCode", this.langCode);
            FormBody body = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.header("Authorization", task.getResult().getToken());
            builder.method("PATCH", body);
            // Example: sid "s1" and _id "m2" give .../search/s1/meaning/m2, the meaning itself
            // rather than its examples path.
            builder.url("https://lexicon-service.example/ag/api/v2/search/" + this.meaning.getSid() + "/meaning/" + this.meaning.get_id());
            Request request = builder.build();
            OkHttpClient httpClient = HttpClientHolder.getClient();
            Call call = httpClient.newCall(request);
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    EventBus.getDefault().post(new RequestFailedEvent("translateMeaning", e.getMessage()));
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        EventBus.getDefault().post(new UnexpectedHttpCodeEvent("translateMeaning", response.code()));
                        response.close();
                    } else {
                        ResponseBody responseBody = response.body();
                        // A null body posts nothing and skips the refetch.
                        if (responseBody != null) {
                            Gson gson = new Gson();
                            JsonObject data = JsonParser.parseString(responseBody.string()).getAsJsonObject();
                            // meaningTranslation must be an object and examplesTranslation an
                            // array, or the getters throw inside this callback.
                            MeaningTranslation t = gson.fromJson(data.getAsJsonObject("meaningTranslation").toString(), MeaningTranslation.class);
                            Welmelio.database.meaningTranslationDao().insert(t);

                            ExampleTranslation[] translations = gson.fromJson(data.getAsJsonArray("examplesTranslation").toString(), ExampleTranslation[].class);
                            Welmelio.database.exampleTranslationDao().insertAll(translations);

                            SearchDao searchDao = Welmelio.database.searchDao();
                            // Records the language on the search identified by the meaning's sid,
                            // not by the meaning id.
                            searchDao.updateLangTranslation(meaning.getSid(), langCode);
                            // Only the two text fields are copied; the stored MeaningTranslation
                            // row is not reread.
                            meaning.setContextTranslation(t.getContextTranslation());
                            meaning.setDefTranslation(t.getDefTranslation());
                            ExampleDao exampleDao = Welmelio.database.exampleDao();
                            // Reads examples back with getTranslated keyed by this langCode, after
                            // the new example translations were inserted above.
                            meaning.setExamples(exampleDao.getTranslated(meaning.get_id(), langCode));
                            EventBus.getDefault().post(new TranslatedMeaningEvent(meaning));
                            // Queued after the event is posted; its own callback posts
                            // CreditUpdatedEvent.
                            UserApi.fetchUser(user);
                        }
                    }
                }
            };

            call.enqueue(callback);
        }
    }
}
