/*
 * Shared Room statement that sets langTranslation on the Search row with a given _id; the new
 * value is argument 1 and the id is argument 2.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SearchLangTranslationUpdater extends SharedSQLiteStatement {
  public SearchLangTranslationUpdater(
      final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "UPDATE Search SET langTranslation = ? WHERE _id = ?";
  }
}
