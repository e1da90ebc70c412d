package app.remote;

import com.welmelio.models.Meaning;
import com.welmelio.models.Search;

import events.UnexpectedHttpCodeEvent;

import f8.v_2;

import h5.l_2;

import java.util.regex.Pattern;

/**
 * Entry points for meaning requests; each first fetches a token and then hands off to a listener.
 */
public final class MeaningApi {

    public static final int NONE;

    static {
        NONE = 0;
        Pattern pattern = v_2.c;
        // parses the JSON media type; the result is not kept
        v_2.a_2.b("application/json; charset=utf-8");
    }

    public static void getMoreExamples(Meaning meaning, l_2 client) {
        // Without a client no token can be requested, so a 401 is posted immediately.
        if (client == null)
            u8.b_2.b().e(new UnexpectedHttpCodeEvent("getMoreExample", 401));
        else
            client.t(false).addOnCompleteListener(new MoreExamplesListener(meaning, client));
    }

    /**
     * langTo becomes the listener's langCode and is sent as the form field.
     */
    public static void translateMeaning(Meaning meaning, l_2 client, String langTo) {
        if (client == null)
            u8.b_2.b().e(new UnexpectedHttpCodeEvent("translateMeaning", 401));
        else
            client.t(false).addOnCompleteListener(new TranslateMeaningListener(meaning, client, langTo));
    }

    public static void searchMoreMeanings(Search search, l_2 client) {
        if (client == null)
            u8.b_2.b().e(new UnexpectedHttpCodeEvent("searchMoreMeaning", 401));
        else
            client.t(false).addOnCompleteListener(new SearchMoreMeaningsListener(search, client));
    }
}
