package app.remote;

import com.welmelio.models.UserV2;

import events.RequestFailedEvent;
import events.UnexpectedHttpCodeEvent;
import events.UserLoadedEvent;

import f8.a0_2;
import f8.c0_2;

import java.io.IOException;

import repository.SessionManager;

/**
 * Parses the user response into the session and announces that it loaded.
 */
public final class GetUserCallback implements f8.f_2 {
    @Override
    public void d(IOException e) {
        u8.b_2.b().e(new RequestFailedEvent("getMe", e.getMessage()));
        e.printStackTrace();
    }

    @Override
    public void e(a0_2 response) {
        if (!response.k()) {
            u8.b_2.b().e(new UnexpectedHttpCodeEvent("getMe", response.d));
        } else {
            c0_2 body1 = response.i;
            // A null body leaves the session user unchanged and posts no event.
            if (body1 != null) {
                q6.h_2 gson = new q6.h_2();
                Class<UserV2> userClass = UserV2.class;
                // The whole body is the user object, unlike other responses that wrap data in
                // named fields.
                UserV2 user = gson.a(userClass, body1.r());
                SessionManager.getInstance().setUser(user);
                u8.b_2.b().e(new UserLoadedEvent());
            }

        }
    }
}
