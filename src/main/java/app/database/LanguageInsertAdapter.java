package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Language;

import m1.d_2;
import q1.f_2;

public final class LanguageInsertAdapter extends d_2 {
  protected LanguageInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // IGNORE keeps an existing row on conflict, so later values never overwrite it, unlike the
    // REPLACE adapters.
    return ("INSERT OR IGNORE INTO `Language` (`name`,`code`,`native_name`,`last_used`,`source`) VALUES (?,?,?,?,?)");
  }

  @Override
  public void e(final f_2 statement, final Object object) {
    final Language entity = (Language) object;
    final String name = entity.name;
    if (name == null) {
      statement.C(1);
    } else {
      statement.o(1, name);
    }
    final String code = entity.code;
    if (code == null) {
      statement.C(2);
    } else {
      statement.o(2, code);
    }
    final String nativeName = entity.nativeName;
    if (nativeName == null) {
      statement.C(3);
    } else {
      statement.o(3, nativeName);
    }
    statement.b0(4, entity.lastUsed);
    // SQLite has no boolean type, so source is stored as 1 or 0.
    final long _tmp = entity.source ? 1 : 0;
    statement.b0(5, _tmp);
  }
}
