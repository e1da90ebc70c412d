package app.database;

import com.welmelio.models.Meaning;

/**
 * Binds the six Meaning columns in column order; a null field binds as SQL NULL.
 */
public final class MeaningInsertionAdapter extends m1.d_2 {
  protected MeaningInsertionAdapter(m1.k_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // INSERT OR REPLACE overwrites a row whose key already exists instead of failing, so inserting
    // again acts as an update.
    final String _query = "INSERT OR REPLACE INTO `Meaning` (`_id`,`sid`,`context`,`def`,`contextTranslation`,`defTranslation`) VALUES (?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public final void e(q1.f_2 statement, Object entity) {
    Meaning value = (Meaning) entity;
    if (value.get_id() == null) {
      statement.C(1);
    } else {
      statement.o(1, value.get_id());
    }
    if (value.getSid() == null) {
      statement.C(2);
    } else {
      statement.o(2, value.getSid());
    }
    if (value.getContext() == null) {
      statement.C(3);
    } else {
      statement.o(3, value.getContext());
    }
    if (value.getDef() == null) {
      statement.C(4);
    } else {
      statement.o(4, value.getDef());
    }
    if (value.getContextTranslation() == null) {
      statement.C(5);
    } else {
      statement.o(5, value.getContextTranslation());
    }
    if (value.getDefTranslation() == null) {
      statement.C(6);
    } else {
      statement.o(6, value.getDefTranslation());
    }
  }
}
