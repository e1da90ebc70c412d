package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Example;

import m1.d_2;
import q1.f_2;

public final class ExampleInsertAdapter extends d_2 {
  protected ExampleInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // Column order here fixes the bind positions 1 to 6 used below.
    return ("INSERT OR REPLACE INTO `Example` (`_id`,`sid`,`mid`,`ex`,`tt`,`exTranslation`) VALUES (?,?,?,?,?,?)");
  }

  @Override
  public void e(final f_2 statement, final Object object) {
    final Example entity = (Example) object;
    if (entity.get_id() == null) {
      statement.C(1);
    } else {
      statement.o(1, entity.get_id());
    }
    if (entity.getSid() == null) {
      statement.C(2);
    } else {
      statement.o(2, entity.getSid());
    }
    if (entity.getMid() == null) {
      statement.C(3);
    } else {
      statement.o(3, entity.getMid());
    }
    if (entity.getEx() == null) {
      statement.C(4);
    } else {
      statement.o(4, entity.getEx());
    }
    // tt is bound directly because it is a primitive.
    statement.b0(5, entity.getTt());
    if (entity.getExTranslation() == null) {
      statement.C(6);
    } else {
      statement.o(6, entity.getExTranslation());
    }
  }
}
