/*
 * Binds a User's uid, credits and free credits into a cached INSERT OR REPLACE, so saving a user
 * whose row conflicts replaces the stored one.
 */
package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.User;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInsertAdapter extends EntityInsertionAdapter<User> {
  protected UserInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return ("INSERT OR REPLACE INTO `User` (`uid`,`credits`,`free_credits`) VALUES (?,?,?)");
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final User entity) {
    if (entity.getUid() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getUid());
    }
    // Both credit counts are bound as numbers without null checks; only uid can be written as
    // NULL.
    statement.bindLong(2, entity.getCredits());
    statement.bindLong(3, entity.getFreeCredits());
  }
}
