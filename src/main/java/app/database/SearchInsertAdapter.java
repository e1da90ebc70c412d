/*
 * Binds a Search's seven fields, in column order, into the cached insert that SearchDaoImpl.insert
 * uses.
 */
package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Search;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchInsertAdapter extends EntityInsertionAdapter<Search> {
  protected SearchInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE makes a conflicting row replace the stored one. Re-saving a search therefore
    // rewrites all seven columns, including tt, and that moves the entry within the newest-first
    // order of getRecent.
    return ("INSERT OR REPLACE INTO `Search` (`_id`,`word`,`context`,`meaningContexts`,`langSource`,`langTranslation`,`tt`) VALUES (?,?,?,?,?,?,?)");
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Search entity) {
    // Each text field is bound as SQL NULL when its getter returns null; tt at index 7 is bound as
    // a number without a null check.
    if (entity.get_id() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.get_id());
    }
    if (entity.getWord() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getWord());
    }
    if (entity.getContext() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getContext());
    }
    if (entity.getMeaningContexts() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getMeaningContexts());
    }
    if (entity.getLangSource() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getLangSource());
    }
    if (entity.getLangTranslation() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getLangTranslation());
    }
    statement.bindLong(7, entity.getTt());
  }
}
