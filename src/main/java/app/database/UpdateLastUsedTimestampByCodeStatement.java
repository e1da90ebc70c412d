package app.database;

import com.welmelio.dao.AppDatabase;

/**
 * Same SQL as UpdateLastUsedByCodeStatement, so its second argument is matched against code.
 */
public final class UpdateLastUsedTimestampByCodeStatement extends m1.o_2 {
  public UpdateLastUsedTimestampByCodeStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "UPDATE Language SET last_used = ? WHERE code=?";
    return _query;
  }
}
