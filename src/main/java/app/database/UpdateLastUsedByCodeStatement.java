package app.database;

import com.welmelio.dao.AppDatabase;

/**
 * Sets last_used for the row matching code; binds timestamp first, then code.
 */
public final class UpdateLastUsedByCodeStatement extends m1.o_2 {
  public UpdateLastUsedByCodeStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "UPDATE Language SET last_used = ? WHERE code=?";
    return _query;
  }
}
