/*
 * Shared Room statement, with no arguments, that removes every row from the User table;
 * UserDaoImpl.deleteAll uses it.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UserDeleter extends SharedSQLiteStatement {
  public UserDeleter(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM User";
  }
}
