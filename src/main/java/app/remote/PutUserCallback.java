/*
 * Reports the outcome of the user PUT: success posts PutUserEvent, a network failure posts
 * RequestFailedEvent and a non-2xx status posts UnexpectedHttpCodeEvent tagged "putUser".
 */
package app.remote;

import events.RequestFailedEvent;
import events.UnexpectedHttpCodeEvent;
import events.PutUserEvent;
import org.greenrobot.eventbus.EventBus;

import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.Call;

import java.io.IOException;

public final class PutUserCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        EventBus.getDefault().post(new RequestFailedEvent("putUser", e.getMessage()));
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is never read, so closing comes first; the status stays readable.
        response.close();
        if (!response.isSuccessful()) {
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("putUser", response.code()));
            // Thrown after the event is posted, carrying the response's text form.
            throw new IOException("Unexpected code " + response);
        } else {
            EventBus.getDefault().post(new PutUserEvent());
        }
    }
}
