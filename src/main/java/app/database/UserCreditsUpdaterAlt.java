/*
 * Shared Room statement with the same SQL as UserCreditsUpdater: it sets credits for one uid,
 * taking the credits as argument 1 and the uid as argument 2.
 */
package app.database;

import com.welmelio.dao.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UserCreditsUpdaterAlt extends SharedSQLiteStatement {
  public UserCreditsUpdaterAlt(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "UPDATE User SET credits = ? WHERE uid = ?";
  }
}
