package app.database;

import com.welmelio.dao.AppDatabase;

import m1.o_2;

public final class UserCreditsUpdater extends o_2 {
  public UserCreditsUpdater(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Bind the credits first, then the uid.
    return "UPDATE User SET credits = ? WHERE uid = ?";
  }
}
