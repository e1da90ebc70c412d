/*
 * Holds reusable SQL that resets the source flag from 1 to 0 on every row that has it; rows
 * holding other values stay untouched.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class ClearSourceStatement extends SharedSQLiteStatement {
  public ClearSourceStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE Language SET source = 0 WHERE source = 1 ";
    return _query;
  }
}
