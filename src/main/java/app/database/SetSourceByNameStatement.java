package app.database;

import com.welmelio.dao.AppDatabase;

/**
 * Marks the language with the given name as a source; other rows keep their flag.
 */
public final class SetSourceByNameStatement extends m1.o_2 {
  public SetSourceByNameStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "UPDATE Language SET source = 1 WHERE name=?";
    return _query;
  }
}
