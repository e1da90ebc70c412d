/*
 * Holds reusable SQL writing parameter 1 into last_used on rows whose code equals parameter 2;
 * setLastUsed binds it.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateLastUsedByCodeStatement extends SharedSQLiteStatement {
  public UpdateLastUsedByCodeStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE Language SET last_used = ? WHERE code=?";
    return _query;
  }
}
