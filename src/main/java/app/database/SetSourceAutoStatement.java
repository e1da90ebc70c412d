package app.database;

import com.welmelio.dao.AppDatabase;

/**
 * Flags the row named AUTO as a source; it takes no bound arguments.
 */
public final class SetSourceAutoStatement extends m1.o_2 {
  public SetSourceAutoStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "UPDATE Language SET source = 1 WHERE name='AUTO'";
    return _query;
  }
}
