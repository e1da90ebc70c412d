package app.remote;

import events.RequestFailedEvent;
import events.UnexpectedHttpCodeEvent;

import f8.a0_2;

import java.io.IOException;

/**
 * Only failures produce events; a successful delete posts nothing.
 */
public final class DeleteSearchCallback implements f8.f_2 {
    @Override
    public void d(IOException e) {
        u8.b_2.b().e(new RequestFailedEvent("deleteSearch", e.getMessage()));
        e.printStackTrace();
    }

    @Override
    public void e(a0_2 response) {
        if (!response.k()) {
            u8.b_2.b().e(new UnexpectedHttpCodeEvent("deleteSearch", response.d));
        }
    }
}
