/*
 * Once the ID token task finishes, builds a GET for the stored user's record, authorised with the
 * token, and lets GetUserCallback handle the reply; a failed task or a missing token posts a 401
 * tagged "getMe". UserApi.fetchUser creates this listener, and several request callbacks call that
 * method after they finish.
 */
package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import events.UnexpectedHttpCodeEvent;
import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.Call;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

/**
 * Sends a GET for the user identified by its getUid() value once a token is available.
 */
public final class GetUserListener implements OnCompleteListener<GetTokenResult> {
    public final FirebaseUser user;

    public GetUserListener(FirebaseUser user) {
        this.user = user;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().getToken() == null) {
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("getMe", 401));
        } else {
            Request.Builder builder = new Request.Builder();
            builder.header("Authorization", task.getResult().getToken());
            // A GET carries no body in OkHttp, hence null.
            builder.method("GET", null);
            // The path uses the uid of the stored user, not anything taken from the token.
            builder.url("https://lexicon-service.example/ag/api/v1/user/" + this.user.getUid());
            Request request = builder.build();
            OkHttpClient httpClient = HttpClientHolder.getClient();
            Call realCall = httpClient.newCall(request);

            Callback callback = new GetUserCallback();

            realCall.enqueue(callback);
        }
    }
}
