package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.MeaningTranslation;

import androidx.room.RoomDatabase;

public final class MeaningTranslationDaoImpl implements MeaningTranslationDao {
  public final RoomDatabase __db;

  public final MeaningTranslationInsertAdapter __insertionAdapterOfMeaningTranslation;

  public MeaningTranslationDaoImpl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeaningTranslation = new MeaningTranslationInsertAdapter(__db);
  }

  @Override
  public void insert(final MeaningTranslation translation) {
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      // The insert runs inside a transaction that is committed by setTransactionSuccessful() and
      // always ended by endTransaction(), even when the insert throws.
      this.__insertionAdapterOfMeaningTranslation.insert(translation);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
