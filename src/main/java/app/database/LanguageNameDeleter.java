/*
 * Shared, reusable Room statement that deletes the Language rows whose name equals its single
 * bound argument.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class LanguageNameDeleter extends SharedSQLiteStatement {
  public LanguageNameDeleter(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Language WHERE name=?";
  }
}
