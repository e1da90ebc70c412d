package app.database;

import com.welmelio.dao.AppDatabase;

import m1.o_2;

public final class SearchDeleter extends o_2 {
  public SearchDeleter(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Deletes at most one row per id.
    return "DELETE FROM Search WHERE _id = ?";
  }
}
