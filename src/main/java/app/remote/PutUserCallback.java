package app.remote;

import events.RequestFailedEvent;
import events.UnexpectedHttpCodeEvent;
import events.UserUpdatedEvent;

import f8.a0_2;

import java.io.IOException;

/**
 * Posts a success event, or an error event followed by an exception.
 */
public final class PutUserCallback implements f8.f_2 {
    @Override
    public void d(IOException e) {
        u8.b_2.b().e(new RequestFailedEvent("putUser", e.getMessage()));
        e.printStackTrace();
    }

    @Override
    public void e(a0_2 response) throws IOException {
        if (!response.k()) {
            u8.b_2.b().e(new UnexpectedHttpCodeEvent("putUser", response.d));
            // Thrown after the event is posted, so listeners hear of the failure whatever the HTTP
            // client does with the exception.
            throw new IOException("Unexpected code " + response);
        } else {
            u8.b_2.b().e(new UserUpdatedEvent());
        }
    }
}
