/*
 * Entry points for meaning-related requests: each checks the FirebaseUser, posts a 401 event under
 * its own tag if it is null, and otherwise asks for the ID token without forcing a refresh and
 * attaches the listener that sends the actual request once the token is ready.
 */
package app.remote;

import com.welmelio.models.Meaning;
import com.welmelio.models.Search;

import events.UnexpectedHttpCodeEvent;
import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;

import com.google.firebase.auth.FirebaseUser;

public final class MeaningApi {

    /**
     * Always 0; it is assigned only in the static block.
     */
    public static final int NONE;

    static {
        NONE = 0;
        // parses the JSON media type; the result is not kept
        MediaType.get("application/json; charset=utf-8");
    }

    public static void getMoreExamples(Meaning meaning, FirebaseUser user) {
        // Without a user no token can be requested, so a 401 is posted immediately.
        if (user == null)
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("getMoreExample", 401));
        else
            user.getIdToken(false).addOnCompleteListener(new MoreExamplesListener(meaning, user));
    }

    /**
     * langTo becomes the listener's langCode, sent as the form field of the PATCH.
     */
    public static void translateMeaning(Meaning meaning, FirebaseUser user, String langTo) {
        if (user == null)
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("translateMeaning", 401));
        else
            user.getIdToken(false).addOnCompleteListener(new TranslateMeaningListener(meaning, user, langTo));
    }

    public static void searchMoreMeanings(Search search, FirebaseUser user) {
        if (user == null)
            EventBus.getDefault().post(new UnexpectedHttpCodeEvent("searchMoreMeaning", 401));
        else
            user.getIdToken(false).addOnCompleteListener(new SearchMoreMeaningsListener(search, user));
    }
}
