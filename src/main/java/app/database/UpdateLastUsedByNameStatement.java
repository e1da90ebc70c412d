package app.database;

import com.welmelio.dao.AppDatabase;

/**
 * Sets last_used for the row matching name; binds timestamp first, then name.
 */
public final class UpdateLastUsedByNameStatement extends m1.o_2 {
  public UpdateLastUsedByNameStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "UPDATE Language SET last_used = ? WHERE name=?";
    return _query;
  }
}
