/*
 * Holds reusable SQL writing parameter 1 into last_used on rows whose name equals parameter 2;
 * updateLastUsed binds it.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateLastUsedByNameStatement extends SharedSQLiteStatement {
  public UpdateLastUsedByNameStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE Language SET last_used = ? WHERE name=?";
    return _query;
  }
}
