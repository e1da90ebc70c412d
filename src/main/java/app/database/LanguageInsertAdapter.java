/*
 * Binds a Language's fields directly into the cached insert for the Language table, converting the
 * source flag to an integer.
 */
package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Language;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LanguageInsertAdapter extends EntityInsertionAdapter<Language> {
  protected LanguageInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR IGNORE skips any row that would violate a uniqueness constraint, so re-inserting an
    // existing language leaves its stored native_name, last_used and source unchanged.
    return ("INSERT OR IGNORE INTO `Language` (`name`,`code`,`native_name`,`last_used`,`source`) VALUES (?,?,?,?,?)");
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Language entity) {
    final String name = entity.name;
    if (name == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, name);
    }
    final String code = entity.code;
    if (code == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, code);
    }
    final String nativeName = entity.nativeName;
    if (nativeName == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, nativeName);
    }
    statement.bindLong(4, entity.lastUsed);
    // SQLite has no boolean type, so source is stored as 1 when true and 0 when false.
    final long _tmp = entity.source ? 1 : 0;
    statement.bindLong(5, _tmp);
  }
}
