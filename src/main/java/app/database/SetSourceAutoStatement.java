/*
 * Holds reusable SQL that sets the source flag to 1 on the row named exactly 'AUTO', leaving every
 * other row unchanged.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SetSourceAutoStatement extends SharedSQLiteStatement {
  public SetSourceAutoStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE Language SET source = 1 WHERE name='AUTO'";
    return _query;
  }
}
