package app.database;

import com.welmelio.dao.AppDatabase;

/**
 * Resets every row flagged as source back to zero in one statement.
 */
public final class ClearSourceStatement extends m1.o_2 {
  public ClearSourceStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "UPDATE Language SET source = 0 WHERE source = 1 ";
    return _query;
  }
}
