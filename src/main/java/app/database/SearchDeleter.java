/*
 * Shared, reusable Room statement that deletes the Search row whose _id equals its bound argument;
 * SearchDaoImpl.delete uses it.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SearchDeleter extends SharedSQLiteStatement {
  public SearchDeleter(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Search WHERE _id = ?";
  }
}
