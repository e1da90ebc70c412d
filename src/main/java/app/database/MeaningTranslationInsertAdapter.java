/*
 * Binds a MeaningTranslation's id, language, context translation and definition translation into a
 * cached insert on the MeaningTranslation table.
 */
package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.MeaningTranslation;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MeaningTranslationInsertAdapter extends EntityInsertionAdapter<MeaningTranslation> {
  protected MeaningTranslationInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE overwrites a stored row that conflicts on a uniqueness constraint instead of
    // aborting, so saving again replaces both translation texts together.
    return ("INSERT OR REPLACE INTO `MeaningTranslation` (`_id`,`lang`,`contextTranslation`,`defTranslation`) VALUES (?,?,?,?)");
  }

  /**
   * Indexes 1 to 4 follow the column list in createQuery; any null getter value is written as SQL
   * NULL.
   */
  @Override
  public void bind(final SupportSQLiteStatement statement, final MeaningTranslation entity) {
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
    if (entity.getContextTranslation() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getContextTranslation());
    }
    if (entity.getDefTranslation() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getDefTranslation());
    }
  }
}
