/*
 * Holds reusable SQL that sets source to 1 on rows whose name equals its one parameter; other rows
 * keep their flag.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SetSourceByNameStatement extends SharedSQLiteStatement {
  public SetSourceByNameStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE Language SET source = 1 WHERE name=?";
    return _query;
  }
}
