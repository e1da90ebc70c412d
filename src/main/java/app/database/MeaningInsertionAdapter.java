/*
 * Gives Room the insert SQL for Meaning and binds each object's six string fields to it in column
 * order; Room calls bind once per element when a batch is inserted.
 */
package app.database;

import com.welmelio.models.Meaning;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MeaningInsertionAdapter extends EntityInsertionAdapter<Meaning> {
  protected MeaningInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE: on a unique or primary-key conflict SQLite deletes the existing row and inserts
    // this one.
    final String _query = "INSERT OR REPLACE INTO `Meaning` (`_id`,`sid`,`context`,`def`,`contextTranslation`,`defTranslation`) VALUES (?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Meaning value) {
    // Indices 1 to 6 follow the column list above; null fields become SQL NULL because bindString
    // rejects null.
    if (value.get_id() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.get_id());
    }
    if (value.getSid() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getSid());
    }
    if (value.getContext() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getContext());
    }
    if (value.getDef() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getDef());
    }
    if (value.getContextTranslation() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getContextTranslation());
    }
    if (value.getDefTranslation() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getDefTranslation());
    }
  }
}
