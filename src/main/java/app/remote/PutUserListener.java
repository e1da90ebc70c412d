package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import events.UnexpectedHttpCodeEvent;

import f8.p_2;
import f8.w_2;
import f8.y_2;

import h5.l_2;
import h5.m_2;

/**
 * Sends an empty PUT for the current user, keyed by the client's x() value.
 */
public final class PutUserListener implements OnCompleteListener<m_2> {
    public final l_2 client;

    public PutUserListener(l_2 client) {
        this.client = client;
    }

    @Override
    public final void onComplete(Task<m_2> task) {
        // A missing token is reported as a 401 and no request is made.
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().a == null) {
            u8.b_2.b().e(new UnexpectedHttpCodeEvent("putUser", 401));
        } else {
            p_2.a_2 formBuilder = new p_2.a_2();
            p_2 body = formBuilder.b();
            y_2.a_2 builder = new y_2.a_2();
            builder.b("Authorization", task.getResult().a);
            builder.c("PUT", body);
            builder.d("https://lexicon-service.example/ag/api/v1/user/" + this.client.x());
            y_2 request = builder.a();
            w_2 httpClient = HttpClientHolder.getClient();
            j8.e_2 call = new j8.e_2(httpClient, request, false);
            f8.f_2 callback = new PutUserCallback();
            call.e(callback);
        }
    }
}
