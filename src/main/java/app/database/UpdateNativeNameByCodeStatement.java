package app.database;

import com.welmelio.dao.AppDatabase;

/**
 * Sets native_name for the row matching code; new value binds first, code second.
 */
public final class UpdateNativeNameByCodeStatement extends m1.o_2 {
  public UpdateNativeNameByCodeStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "UPDATE Language SET native_name = ? WHERE code=?";
    return _query;
  }
}
