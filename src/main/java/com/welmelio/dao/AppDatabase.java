/*
 * Declares a Room database type whose abstract accessors each return one DAO from app.database,
 * covering searches, meanings, examples, their translations, languages and users. A RoomDatabase
 * implementation must supply these methods.
 */
package com.welmelio.dao;

import app.database.ExampleDao;
import app.database.ExampleTranslationDao;
import app.database.LanguageDao;
import app.database.MeaningDao;
import app.database.MeaningTranslationDao;
import app.database.SearchDao;
import app.database.UserDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract SearchDao searchDao();
    public abstract MeaningDao meaningDao();
    public abstract ExampleDao exampleDao();
    public abstract MeaningTranslationDao meaningTranslationDao();
    public abstract ExampleTranslationDao exampleTranslationDao();
    public abstract LanguageDao languageDao();
    public abstract UserDao userDao();
}
