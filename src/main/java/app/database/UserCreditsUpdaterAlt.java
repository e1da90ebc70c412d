package app.database;

import com.welmelio.dao.AppDatabase;

import m1.o_2;

public final class UserCreditsUpdaterAlt extends o_2 {
  public UserCreditsUpdaterAlt(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Same statement as UserCreditsUpdater.
    return "UPDATE User SET credits = ? WHERE uid = ?";
  }
}
