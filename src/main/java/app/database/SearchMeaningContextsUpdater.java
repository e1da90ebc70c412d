package app.database;

import com.welmelio.dao.AppDatabase;

import m1.o_2;

public final class SearchMeaningContextsUpdater extends o_2 {
  public SearchMeaningContextsUpdater(
      final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Bind order is the new value first, then the id.
    return "UPDATE Search SET meaningContexts = ? WHERE _id = ?";
  }
}
