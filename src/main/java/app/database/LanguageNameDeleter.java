package app.database;

import com.welmelio.dao.AppDatabase;

import m1.o_2;

public final class LanguageNameDeleter extends o_2 {
  public LanguageNameDeleter(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Removes every row with this name.
    return "DELETE FROM Language WHERE name=?";
  }
}
