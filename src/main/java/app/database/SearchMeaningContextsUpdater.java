/*
 * Shared Room statement that sets meaningContexts on the Search row with a given _id; the new
 * value is argument 1 and the id is argument 2.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SearchMeaningContextsUpdater extends SharedSQLiteStatement {
  public SearchMeaningContextsUpdater(
      final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "UPDATE Search SET meaningContexts = ? WHERE _id = ?";
  }
}
