package app.ui;

import app.callbacks.ResponseCallback;
import app.data.LanguageRepository;
import app.events.GotConfigEvent;
import app.executor.BackgroundExecutor;
import app.http.HttpCache;
import app.http.HttpClient;
import app.http.HttpRequest;
import app.network.RealCall;
import app.remote.HttpClientHolder;
import app.remote.MediaTypeConstants;

import com.welmelio.Welmelio;
import com.welmelio.models.Language;

import java.io.IOException;
import java.util.List;

public final class StartupTask implements Runnable {
	@Override
	public final void run() {
		int tab = DictionaryFragment.DEFAULT_TAB;

		//get languages
		LanguageRepository.getInstance().languages = Welmelio.database.languageDao().getAll();
		if (((List<Language>) LanguageRepository.getInstance().languages).size() > 0) {
			BackgroundExecutor.getInstance().post(new GotConfigEvent((List<Language>) LanguageRepository.getInstance().languages));
		} else {
			try {
				if (HttpClientHolder.cache == null) {
					HttpClientHolder.cache = new HttpCache(Welmelio.context.getCacheDir(), 26214400);
				}
				HttpClientHolder.cache.initialize();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		//get config
		int mediaType = MediaTypeConstants.defaultValue;
		HttpRequest.Builder builder = new HttpRequest.Builder();
		builder.method("GET", null);
		builder.url("https://api.lexicon.example/ag/api/v2/config");
		HttpRequest request = builder.build();
		HttpClient client = HttpClientHolder.getClient();
		new RealCall(client, request, false).enqueue(new ResponseCallback());
	}
}
