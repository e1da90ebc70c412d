package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.MeaningTranslation;

import m1.k_2;

public final class MeaningTranslationDaoImpl implements MeaningTranslationDao {
  public final k_2 __db;

  public final MeaningTranslationInsertAdapter __insertionAdapterOfMeaningTranslation;

  public MeaningTranslationDaoImpl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeaningTranslation = new MeaningTranslationInsertAdapter(__db);
  }

  @Override
  public void insert(final MeaningTranslation translation) {
    this.__db.b();
    this.__db.c();
    try {
      // The insert runs inside a transaction that is committed by l() and always ended by j(),
      // even when the insert throws.
      this.__insertionAdapterOfMeaningTranslation.f(translation);
      this.__db.l();
    } finally {
      this.__db.j();
    }
  }
}
