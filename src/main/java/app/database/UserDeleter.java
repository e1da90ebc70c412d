package app.database;

import com.welmelio.dao.AppDatabase;

import m1.o_2;

public final class UserDeleter extends o_2 {
  public UserDeleter(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Removes all users with no filter.
    return "DELETE FROM User";
  }
}
