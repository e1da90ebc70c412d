/*
 * OkHttp callback for the config request. Network failures and non-2xx codes are posted as events
 * tagged "getConfig". A successful body is parsed for its "languages" array. Everything runs on
 * OkHttp's callback thread, so the database writes and reads here happen off the main thread.
 */
package app.callbacks;

import app.services.LanguageRepository;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmelio.Welmelio;
import com.welmelio.models.Language;

import events.GotConfigEvent;
import events.RequestFailedEvent;
import events.UnexpectedHttpCodeEvent;
import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * StartupTask's config request: stores the languages the server lists (rows already stored are
 * kept as they are), reloads the language list from the database and announces it.
 */
public final class ResponseCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        EventBus.getDefault().post(new RequestFailedEvent("getConfig", e.getMessage()));
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("getConfig", response.code()));
            // Only this branch closes the response explicitly; on success, reading body().string()
            // consumes the body and closes it.
            response.close();
        } else {
            // Expects a JSON object whose "languages" member is an array of Language records,
            // which Gson maps onto Language[].
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject();
            Language[] languages = new Gson().fromJson(data.getAsJsonArray("languages").toString(), Language[].class);
            Welmelio.database.languageDao().insertAll(languages);
            // The shared list is replaced by a fresh database read rather than the parsed array,
            // so it reflects exactly what the DAO holds after the insert, including columns the
            // server does not send.
            LanguageRepository.getInstance().languages = Welmelio.database.languageDao().getAll();
            EventBus.getDefault().post(new GotConfigEvent(LanguageRepository.getInstance().languages));
        }
    }
}
