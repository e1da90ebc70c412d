package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.User;

import m1.d_2;
import q1.f_2;

public final class UserInsertAdapter extends d_2 {
  protected UserInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // The credit columns are primitives and are always bound.
    return ("INSERT OR REPLACE INTO `User` (`uid`,`credits`,`free_credits`) VALUES (?,?,?)");
  }

  @Override
  public void e(final f_2 statement, final Object object) {
    final User entity = (User) object;
    if (entity.getUid() == null) {
      statement.C(1);
    } else {
      statement.o(1, entity.getUid());
    }
    statement.b0(2, entity.getCredits());
    statement.b0(3, entity.getFreeCredits());
  }
}
