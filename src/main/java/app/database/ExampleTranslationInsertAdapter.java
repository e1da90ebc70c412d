package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.ExampleTranslation;

import m1.d_2;
import q1.f_2;

public final class ExampleTranslationInsertAdapter extends d_2 {
  protected ExampleTranslationInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // On a duplicate pair of id and language the existing translation is replaced.
    return ("INSERT OR REPLACE INTO `ExampleTranslation` (`_id`,`lang`,`exTranslation`) VALUES (?,?,?)");
  }

  @Override
  public void e(final f_2 statement, final Object object) {
    final ExampleTranslation entity = (ExampleTranslation) object;
    if (entity.get_id() == null) {
      statement.C(1);
    } else {
      statement.o(1, entity.get_id());
    }
    if (entity.getLang() == null) {
      statement.C(2);
    } else {
      statement.o(2, entity.getLang());
    }
    if (entity.getExTranslation() == null) {
      statement.C(3);
    } else {
      statement.o(3, entity.getExTranslation());
    }
  }
}
