/*
 * Holds SQL identical to UpdateLastUsedByCodeStatement, parameter 1 the new last_used and
 * parameter 2 the code; updateLastUsedByCode uses it.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateLastUsedTimestampByCodeStatement extends SharedSQLiteStatement {
  public UpdateLastUsedTimestampByCodeStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE Language SET last_used = ? WHERE code=?";
    return _query;
  }
}
