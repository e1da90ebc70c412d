/*
 * Holds reusable SQL that sets source to 1 on rows whose code equals its one parameter; other rows
 * keep their flag.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SetSourceByCodeStatement extends SharedSQLiteStatement {
  public SetSourceByCodeStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE Language SET source = 1 WHERE code=?";
    return _query;
  }
}
