/*
 * Shared Room statement that sets credits on the User row with a given uid; the new credits are
 * argument 1 and the uid is argument 2.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UserCreditsUpdater extends SharedSQLiteStatement {
  public UserCreditsUpdater(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "UPDATE User SET credits = ? WHERE uid = ?";
  }
}
