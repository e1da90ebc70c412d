/*
 * Shared, reusable Room statement that deletes the Language rows whose code equals its single
 * bound argument.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class LanguageCodeDeleter extends SharedSQLiteStatement {
  public LanguageCodeDeleter(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Language WHERE code=?";
  }
}
