package app.remote;

import com.welmelio.Welmelio;
import com.welmelio.models.ExampleTranslation;
import com.welmelio.models.Meaning;
import com.welmelio.models.MeaningTranslation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.database.ExampleDao;
import app.database.SearchDao;

import events.RequestFailedEvent;
import events.TranslatedMeaningEvent;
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
 * Requests a meaning's translation into langCode and stores it with its example translations.
 */
public final class TranslateMeaningListener implements OnCompleteListener<m_2> {
    public final String langCode;
    public final Meaning meaning;
    public final l_2 client;

    public TranslateMeaningListener(Meaning meaning, l_2 client, String langCode) {
        this.langCode = langCode;
        this.meaning = meaning;
        this.client = client;
    }

    @Override
    public final void onComplete(Task<m_2> task) {
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().a == null) {
            u8.b_2.b().e(new UnexpectedHttpCodeEvent("translateMeaning", 401));
        } else {
            p_2.a_2 formBuilder = new p_2.a_2();
            formBuilder.a("langCode", this.langCode);
            p_2 body = formBuilder.b();
            y_2.a_2 builder = new y_2.a_2();
            builder.b("Authorization", task.getResult().a);
            // PATCH to the meaning path under its search id; the body holds only the target
            // language.
            builder.c("PATCH", body);
            builder.d("https://lexicon-service.example/ag/api/v2/search/" + this.meaning.getSid() + "/meaning/" + this.meaning.get_id());
            y_2 request = builder.a();
            w_2 httpClient = HttpClientHolder.getClient();
            j8.e_2 call = new j8.e_2(httpClient, request, false);
            f8.f_2 callback = new f8.f_2() {
                @Override
                public void d(IOException e) {
                    u8.b_2.b().e(new RequestFailedEvent("translateMeaning", e.getMessage()));
                    e.printStackTrace();
                }

                @Override
                public void e(a0_2 response) {
                    if (!response.k()) {
                        u8.b_2.b().e(new UnexpectedHttpCodeEvent("translateMeaning", response.d));
                    } else {
                        c0_2 responseBody = response.i;
                        // A null body is ignored, so no event and no user refetch follow.
                        if (responseBody != null) {
                            q6.h_2 gson = new q6.h_2();
                            Class<MeaningTranslation> translationClass = MeaningTranslation.class;
                            o_2 data = e7.f_2.H(responseBody.r()).b();
                            MeaningTranslation t = gson.a(translationClass, ((o_2) data.a.get("meaningTranslation")).toString());
                            Welmelio.database.meaningTranslationDao().insert(t);

                            ExampleTranslation[] translations = gson.a(ExampleTranslation[].class, data.e("examplesTranslation").toString());
                            Welmelio.database.exampleTranslationDao().insertAll(translations);

                            SearchDao searchDao = Welmelio.database.searchDao();
                            // The search records langCode as its translation language, which later
                            // reads of translated examples rely on.
                            searchDao.updateLangTranslation(meaning.getSid(), langCode);
                            // The meaning passed in is changed in place and posted as the event's
                            // payload.
                            meaning.setContextTranslation(t.getContextTranslation());
                            meaning.setDefTranslation(t.getDefTranslation());
                            Meaning translatedMeaning = meaning;
                            ExampleDao exampleDao = Welmelio.database.exampleDao();
                            // Examples are reloaded joined with translations for langCode, not the
                            // raw example list.
                            translatedMeaning.setExamples(exampleDao.getTranslated(meaning.get_id(), langCode));
                            u8.b_2.b().e(new TranslatedMeaningEvent(meaning));
                            UserApi.fetchUser(client);
                        }
                    }
                }
            };

            call.e(callback);
        }
    }
}
