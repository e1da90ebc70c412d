/*
 * Loads the languages saved in the local database into LanguageRepository and, if there are any,
 * posts them on the EventBus as a GotConfigEvent. If the database is empty, it instead creates the
 * shared HTTP cache when none exists and initializes it. In both cases it then requests the config
 * endpoint asynchronously, and ResponseCallback handles the reply.
 */
package app.ui;

import app.callbacks.ResponseCallback;
import app.services.LanguageRepository;
import events.GotConfigEvent;
import org.greenrobot.eventbus.EventBus;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.remote.HttpClientHolder;
import app.remote.MediaTypeConstants;

import com.welmelio.Welmelio;

import java.io.IOException;

public final class StartupTask implements Runnable {
	@Override
	public final void run() {
		//get languages
		LanguageRepository.getInstance().languages = Welmelio.database.languageDao().getAll();
		if (LanguageRepository.getInstance().languages.size() > 0) {
			EventBus.getDefault().post(new GotConfigEvent(LanguageRepository.getInstance().languages));
		} else {
			try {
				if (HttpClientHolder.cache == null) {
					// The second argument is the cache's maximum size in bytes.
					HttpClientHolder.cache = new Cache(Welmelio.context.getCacheDir(), 26214400);
				}
				HttpClientHolder.cache.initialize();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		//get config
		int mediaType = MediaTypeConstants.NONE;
		Request.Builder builder = new Request.Builder();
		builder.method("GET", null);
		builder.url("https://api.lexicon.example/ag/api/v2/config");
		Request request = builder.build();
		OkHttpClient client = HttpClientHolder.getClient();
		client.newCall(request).enqueue(new ResponseCallback());
	}
}
