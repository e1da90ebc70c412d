/*
 * Binds an Example's six fields, in column order, into a cached insert statement that
 * ExampleDaoImpl's insert and insertAll use.
 */
package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Example;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExampleInsertAdapter extends EntityInsertionAdapter<Example> {
  protected ExampleInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE means that a row which violates a uniqueness constraint deletes the conflicting
    // stored row and is inserted in its place, instead of aborting the insert.
    return ("INSERT OR REPLACE INTO `Example` (`_id`,`sid`,`mid`,`ex`,`tt`,`exTranslation`) VALUES (?,?,?,?,?,?)");
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Example entity) {
    if (entity.get_id() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.get_id());
    }
    if (entity.getSid() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getSid());
    }
    if (entity.getMid() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getMid());
    }
    if (entity.getEx() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getEx());
    }
    // tt is bound with bindLong without a null check.
    statement.bindLong(5, entity.getTt());
    if (entity.getExTranslation() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getExTranslation());
    }
  }
}
