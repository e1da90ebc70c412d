/*
 * After the ID token task completes, sends a PUT for the stored user with the token as
 * Authorization and hands the reply to PutUserCallback; a failed task or an absent token posts a
 * 401 tagged "putUser" and sends nothing. UserApi.putUser is what attaches it.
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

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

/**
 * Sends an empty PUT for the current user, keyed by its getUid() value.
 */
public final class PutUserListener implements OnCompleteListener<GetTokenResult> {
    public final FirebaseUser user;

    public PutUserListener(FirebaseUser user) {
        this.user = user;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().getToken() == null) {
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("putUser", 401));
        } else {
            // OkHttp refuses a PUT with a null body, so an empty form body is built.
            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody body = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.header("Authorization", task.getResult().getToken());
            builder.method("PUT", body);
            // Same path as the GET in GetUserListener; only the method differs.
            builder.url("https://lexicon-service.example/ag/api/v1/user/" + this.user.getUid());
            Request request = builder.build();
            OkHttpClient httpClient = HttpClientHolder.getClient();
            Call call = httpClient.newCall(request);
            Callback callback = new PutUserCallback();
            // The callback runs later on an OkHttp thread; onComplete returns once the call is
            // queued.
            call.enqueue(callback);
        }
    }
}
