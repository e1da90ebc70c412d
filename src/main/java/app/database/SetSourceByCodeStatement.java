package app.database;

import com.welmelio.dao.AppDatabase;

/**
 * Marks the language with the given code as a source; others are untouched.
 */
public final class SetSourceByCodeStatement extends m1.o_2 {
  public SetSourceByCodeStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "UPDATE Language SET source = 1 WHERE code=?";
    return _query;
  }
}
