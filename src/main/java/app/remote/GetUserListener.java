package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import events.UnexpectedHttpCodeEvent;

import f8.w_2;
import f8.y_2;

import h5.l_2;
import h5.m_2;

/**
 * Sends a GET for the user identified by the client's x() value once a token is available.
 */
public final class GetUserListener implements OnCompleteListener<m_2> {
    public final l_2 client;

    public GetUserListener(l_2 client) {
        this.client = client;
    }

    @Override
    public final void onComplete(Task<m_2> task) {
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().a == null) {
            u8.b_2.b().e(new UnexpectedHttpCodeEvent("getMe", 401));
        } else {
            y_2.a_2 builder = new y_2.a_2();
            builder.b("Authorization", task.getResult().a);
            // GET carries no body, so null is passed instead of an empty form.
            builder.c("GET", null);
            builder.d("https://lexicon-service.example/ag/api/v1/user/" + this.client.x());
            y_2 request = builder.a();
            w_2 httpClient = HttpClientHolder.getClient();
            j8.e_2 realCall = new j8.e_2(httpClient, request, false);

            f8.f_2 callback = new GetUserCallback();

            realCall.e(callback);
        }
    }
}
