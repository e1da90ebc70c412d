/*
 * Reports the outcome of a search deletion request on the event bus: a network failure posts
 * RequestFailedEvent, a non-2xx status posts UnexpectedHttpCodeEvent with that code, and a success
 * posts nothing.
 */
package app.remote;

import events.RequestFailedEvent;
import events.UnexpectedHttpCodeEvent;
import org.greenrobot.eventbus.EventBus;

import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.Call;

import java.io.IOException;

public final class DeleteSearchCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        EventBus.getDefault().post(new RequestFailedEvent("deleteSearch", e.getMessage()));
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Closing first is allowed because only the status is read afterwards.
        response.close();
        if (!response.isSuccessful()) {
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("deleteSearch", response.code()));
        }
    }
}
