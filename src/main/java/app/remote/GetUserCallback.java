/*
 * Turns the reply to the user fetch into a UserV2, stores it in SessionManager and then posts
 * CreditUpdatedEvent so listeners can reread it; network failures and non-2xx statuses post events
 * tagged "getMe" instead.
 */
package app.remote;

import com.welmelio.models.UserV2;

import events.RequestFailedEvent;
import events.UnexpectedHttpCodeEvent;
import events.CreditUpdatedEvent;
import org.greenrobot.eventbus.EventBus;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Callback;
import okhttp3.Call;

import java.io.IOException;

import app.services.SessionManager;
import com.google.gson.Gson;

public final class GetUserCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        EventBus.getDefault().post(new RequestFailedEvent("getMe", e.getMessage()));
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("getMe", response.code()));
            // Only this branch closes the response explicitly; the success path relies on string()
            // below.
            response.close();
        } else {
            ResponseBody body = response.body();
            // A null body ends the call quietly: no user is stored and no event is posted.
            if (body != null) {
                Gson gson = new Gson();
                // string() reads the whole body into memory and closes it.
                UserV2 user = gson.fromJson(body.string(), UserV2.class);
                SessionManager.getInstance().setUser(user);
                EventBus.getDefault().post(new CreditUpdatedEvent());
            }

        }
    }
}
