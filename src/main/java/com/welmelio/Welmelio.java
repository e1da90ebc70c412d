package com.welmelio;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.welmelio.dao.AppDatabase;

/**
 * The application: keeps itself, its context and the Room database where the rest of the app
 * reads them.
 */
public class Welmelio extends Application {

    public static Welmelio instance;
    public static Context appContext;
    public static Context context;
    public static AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        // These statics stay null until onCreate runs, so nothing may read them earlier.
        instance = this;
        appContext = getApplicationContext();
        // context and appContext hold the same application context.
        context = appContext;
        // MainActivity reads the user table on the main thread.
        database = Room.databaseBuilder(appContext, AppDatabase.class, "welmelio")
                .allowMainThreadQueries()
                .build();
    }
}
