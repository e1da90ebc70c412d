/*
 * Binds an ExampleTranslation's id, language and text into the cached insert statement that
 * ExampleTranslationDaoImpl uses.
 */
package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.ExampleTranslation;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExampleTranslationInsertAdapter extends EntityInsertionAdapter<ExampleTranslation> {
  protected ExampleTranslationInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // The table's primary key is (_id, lang), so a second write for the same example and language
    // replaces the first. For example, two saves for one _id with lang "de" leave a single row.
    return ("INSERT OR REPLACE INTO `ExampleTranslation` (`_id`,`lang`,`exTranslation`) VALUES (?,?,?)");
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final ExampleTranslation entity) {
    if (entity.get_id() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.get_id());
    }
    if (entity.getLang() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getLang());
    }
    if (entity.getExTranslation() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getExTranslation());
    }
  }
}
