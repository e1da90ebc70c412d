/*
 * Writes ExampleTranslation rows through a shared ExampleTranslationInsertAdapter, with each call
 * made off the main thread and inside its own transaction. Because the adapter uses INSERT OR
 * REPLACE, storing a translation again for the same example and language overwrites the earlier
 * one.
 */
package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.ExampleTranslation;

import androidx.room.RoomDatabase;

public final class ExampleTranslationDaoImpl implements ExampleTranslationDao {
  public final RoomDatabase __db;

  public final ExampleTranslationInsertAdapter __insertionAdapterOfExampleTranslation;

  public ExampleTranslationDaoImpl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExampleTranslation = new ExampleTranslationInsertAdapter(__db);
  }

  /**
   * The whole array commits together; a failure on any element rolls back every row of the call.
   */
  @Override
  public void insertAll(final ExampleTranslation[] translations) {
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfExampleTranslation.insert(translations);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Single-row variant of insertAll, with the same transaction and rollback behaviour.
   */
  @Override
  public void insert(final ExampleTranslation translation) {
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfExampleTranslation.insert(translation);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
