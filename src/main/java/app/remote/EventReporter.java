/*
 * Reports a usage code to the backend in three asynchronous steps. It first fetches the user's
 * Firebase ID token without forcing a refresh, then builds a form-encoded POST with uid, code and
 * data, and finally enqueues it on the shared client from HttpClientHolder. A missing user or
 * token is reported as a 401 tagged "event", the same event a server refusal produces.
 */
package app.remote;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import events.RequestFailedEvent;
import events.UnexpectedHttpCodeEvent;
import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a usage event (po paywall opened, pt purchase tapped, at/ct audio and chat gated) with its
 * JSON data to the backend. Only failures produce events, as for a delete.
 */
public final class EventReporter {

    public static void report(FirebaseUser user, String code, String json) {
        // Without a user no token can be requested, so a 401 is posted immediately.
        if (user == null) {
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("event", 401));
            return;
        }
        // getIdToken(false) may return a cached token while it is still valid; the request is only
        // built once this task completes, on its listener.
        user.getIdToken(false).addOnCompleteListener((Task<GetTokenResult> task) -> {
            if (!task.isSuccessful() || task.getResult() == null || task.getResult().getToken() == null) {
                EventBus.getDefault().post(new UnexpectedHttpCodeEvent("event", 401));
                return;
            }
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("uid", user.getUid());
            formBuilder.add("code", code);
            formBuilder.add("data", json);
            Request.Builder builder = new Request.Builder();
            // The token goes in as the bare Authorization header value, with no scheme prefix.
            builder.header("Authorization", task.getResult().getToken());
            builder.method("POST", formBuilder.build());
            builder.url("https://lexicon-service.example/ag/api/v2/event");
            // The path ends in /event, not /v2/search, so HttpClientHolder.cancelSearch and its
            // callStart check never cancel these reports.
            HttpClientHolder.getClient().newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    EventBus.getDefault().post(new RequestFailedEvent("event", e.getMessage()));
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        EventBus.getDefault().post(new UnexpectedHttpCodeEvent("event", response.code()));
                    }
                    // The response is closed on both branches because its body is never read.
                    response.close();
                }
            });
        });
    }
}
