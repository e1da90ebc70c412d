package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.ExampleTranslation;

import m1.k_2;

public final class ExampleTranslationDaoImpl implements ExampleTranslationDao {
  public final k_2 __db;

  public final ExampleTranslationInsertAdapter __insertionAdapterOfExampleTranslation;

  public ExampleTranslationDaoImpl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExampleTranslation = new ExampleTranslationInsertAdapter(__db);
  }

  @Override
  public void insertAll(final ExampleTranslation[] translations) {
    this.__db.b();
    this.__db.c();
    try {
      // Rows go in one transaction, so a failure writes none of them.
      this.__insertionAdapterOfExampleTranslation.g(translations);
      this.__db.l();
    } finally {
      this.__db.j();
    }
  }

  @Override
  public void insert(final ExampleTranslation translation) {
    this.__db.b();
    this.__db.c();
    try {
      this.__insertionAdapterOfExampleTranslation.f(translation);
      this.__db.l();
    } finally {
      this.__db.j();
    }
  }
}
