package app.database;

import com.welmelio.dao.AppDatabase;

import m1.o_2;

public final class LanguageCodeDeleter extends o_2 {
  public LanguageCodeDeleter(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Removes every row with this code.
    return "DELETE FROM Language WHERE code=?";
  }
}
