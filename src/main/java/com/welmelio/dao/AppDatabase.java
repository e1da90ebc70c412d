package com.welmelio.dao;

import app.database.ExampleDao;
import app.database.ExampleTranslationDao;
import app.database.LanguageDao;
import app.database.MeaningDao;
import app.database.MeaningTranslationDao;
import app.database.SearchDao;
import app.database.UserDao;

import m1.k_2;

/**
 * Abstract entry point that exposes one DAO per stored type. Each accessor is implemented outside
 * this class.
 */
public abstract class AppDatabase extends k_2 {
    public abstract SearchDao searchDao();
    public abstract MeaningDao meaningDao();
    public abstract ExampleDao exampleDao();
    public abstract MeaningTranslationDao meaningTranslationDao();
    public abstract ExampleTranslationDao exampleTranslationDao();
    public abstract LanguageDao languageDao();
    public abstract UserDao userDao();
}
