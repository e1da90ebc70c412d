package app.remote;

import com.welmelio.Welmelio;
import com.welmelio.models.Example;
import com.welmelio.models.ExampleTranslation;
import com.welmelio.models.Meaning;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import events.GotExampleEvent;
import events.RequestFailedEvent;
import events.UnexpectedHttpCodeEvent;

import f8.a0_2;
import f8.c0_2;
import f8.p_2;
import f8.w_2;
import f8.y_2;

import h5.l_2;
import h5.m_2;

import java.io.IOException;

import q6.o_2;

/**
 * Fetches one more example for a meaning, with its translation when there is one.
 */
public final class MoreExamplesListener implements OnCompleteListener<m_2> {
    public final Meaning meaning;
    public final l_2 client;

    public MoreExamplesListener(Meaning meaning, l_2 client) {
        this.meaning = meaning;
        this.client = client;
    }

    @Override
    public final void onComplete(Task<m_2> task) {
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().a == null) {
            u8.b_2.b().e(new UnexpectedHttpCodeEvent("getMoreExample", 401));
        } else {
            p_2.a_2 formBuilder = new p_2.a_2();
            p_2 body = formBuilder.b();
            y_2.a_2 builder = new y_2.a_2();
            builder.b("Authorization", task.getResult().a);
            builder.c("POST", body);
            builder.d("https://lexicon-service.example/ag/api/v2/search/" + this.meaning.getSid() + "/meaning/" + this.meaning.get_id() + "/exs");
            y_2 request = builder.a();
            w_2 httpClient = HttpClientHolder.getClient();
            j8.e_2 call = new j8.e_2(httpClient, request, false);
            f8.f_2 callback = new f8.f_2() {
                @Override
                public void d(IOException e) {
                    u8.b_2.b().e(new RequestFailedEvent("getMoreExample", e.getMessage()));
                    e.printStackTrace();
                }

                @Override
                public void e(a0_2 response) {
                    if (!response.k()) {
                        u8.b_2.b().e(new UnexpectedHttpCodeEvent("getMoreExample", response.d));
                    } else {
                        c0_2 responseBody = response.i;
                        if (responseBody != null) {
                            q6.h_2 gson = new q6.h_2();
                            s6.j_2 members = e7.f_2.H(responseBody.r()).b().a;
                            // exampleTranslatedTo names the translation language, or "none" when
                            // the example was not translated.
                            String group = ((q6.l_2) members.get("exampleTranslatedTo")).d();
                            Example example = gson.a(Example.class, ((o_2) members.get("newExample")).toString());
                            Welmelio.database.exampleDao().insert(example);

                            // The translation is always parsed but stored only when a language is
                            // given.
                            ExampleTranslation ex = gson.a(ExampleTranslation.class, ((o_2) members.get("newExampleTranslation")).toString());
                            if (!group.equals("none")) {
                                Welmelio.database.exampleTranslationDao().insert(ex);
                            }
                            // Examples are reloaded for the group language; with "none" this uses
                            // that literal as the language code.
                            meaning.setExamples(Welmelio.database.exampleDao().getTranslated(meaning.get_id(), group));
                            u8.b_2.b().e(new GotExampleEvent(meaning));
                            UserApi.fetchUser(client);
                        }

                    }
                }
            };

            call.e(callback);
        }
    }
}
