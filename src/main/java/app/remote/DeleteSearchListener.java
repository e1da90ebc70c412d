package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import events.UnexpectedHttpCodeEvent;

import f8.p_2;
import f8.w_2;
import f8.y_2;

import h5.m_2;

/**
 * Deletes a search on the server; the local copy is not touched here.
 */
public final class DeleteSearchListener implements OnCompleteListener<m_2> {
    public final String searchId;

    public DeleteSearchListener(String searchId) {
        this.searchId = searchId;
    }

    @Override
    public final void onComplete(Task<m_2> task) {
        // Any missing token is reported as a 401 without sending a request.
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().a == null) {
            u8.b_2.b().e(new UnexpectedHttpCodeEvent("deleteSearch", 401));
        } else {
            p_2.a_2 formBuilder = new p_2.a_2();
            p_2 body = formBuilder.b();
            y_2.a_2 builder = new y_2.a_2();
            builder.b("Authorization", task.getResult().a);
            // DELETE is sent with an empty form body rather than none.
            builder.c("DELETE", body);
            builder.d("https://lexicon-service.example/ag/api/v2/search/" + this.searchId);
            y_2 request = builder.a();
            w_2 httpClient = HttpClientHolder.getClient();
            j8.e_2 call = new j8.e_2(httpClient, request, false);
            f8.f_2 callback = new DeleteSearchCallback();
            call.e(callback);
        }
    }
}
