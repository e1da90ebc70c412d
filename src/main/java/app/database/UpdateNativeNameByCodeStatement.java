/*
 * Holds reusable SQL writing parameter 1 into native_name on rows whose code equals parameter 2;
 * updateNativeName uses it.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateNativeNameByCodeStatement extends SharedSQLiteStatement {
  public UpdateNativeNameByCodeStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE Language SET native_name = ? WHERE code=?";
    return _query;
  }
}
