/*
 * Waits for an ID token task, then sends an authenticated DELETE for the stored search id and
 * hands the reply to DeleteSearchCallback; a failed task or a missing token posts a 401
 * UnexpectedHttpCodeEvent and sends nothing.
 */
package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import events.UnexpectedHttpCodeEvent;
import org.greenrobot.eventbus.EventBus;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.Call;

import com.google.firebase.auth.GetTokenResult;

public final class DeleteSearchListener implements OnCompleteListener<GetTokenResult> {
    public final String searchId;

    public DeleteSearchListener(String searchId) {
        this.searchId = searchId;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // The checks short-circuit left to right, so getResult() is only dereferenced once the
        // task has succeeded and returned a result.
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().getToken() == null) {
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("deleteSearch", 401));
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody body = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            // The raw token is the whole header value, with no scheme prefix.
            builder.header("Authorization", task.getResult().getToken());
            builder.method("DELETE", body);
            builder.url("https://lexicon-service.example/ag/api/v2/search/" + this.searchId);
            Request request = builder.build();
            OkHttpClient httpClient = HttpClientHolder.getClient();
            Call call = httpClient.newCall(request);
            Callback callback = new DeleteSearchCallback();
            // enqueue returns at once; the reply arrives later on an OkHttp dispatcher thread.
            call.enqueue(callback);
        }
    }
}
