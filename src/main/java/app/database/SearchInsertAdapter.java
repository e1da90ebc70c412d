package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Search;

import m1.d_2;
import q1.f_2;

public final class SearchInsertAdapter extends d_2 {
  protected SearchInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // REPLACE rewrites the whole row on a duplicate key, so every column here, including tt, is
    // taken from the entity.
    return ("INSERT OR REPLACE INTO `Search` (`_id`,`word`,`context`,`meaningContexts`,`langSource`,`langTranslation`,`tt`) VALUES (?,?,?,?,?,?,?)");
  }

  @Override
  public void e(final f_2 statement, final Object object) {
    final Search entity = (Search) object;
    if (entity.get_id() == null) {
      statement.C(1);
    } else {
      statement.o(1, entity.get_id());
    }
    if (entity.getWord() == null) {
      statement.C(2);
    } else {
      statement.o(2, entity.getWord());
    }
    if (entity.getContext() == null) {
      statement.C(3);
    } else {
      statement.o(3, entity.getContext());
    }
    if (entity.getMeaningContexts() == null) {
      statement.C(4);
    } else {
      statement.o(4, entity.getMeaningContexts());
    }
    if (entity.getLangSource() == null) {
      statement.C(5);
    } else {
      statement.o(5, entity.getLangSource());
    }
    if (entity.getLangTranslation() == null) {
      statement.C(6);
    } else {
      statement.o(6, entity.getLangTranslation());
    }
    // tt is a primitive and always bound, so it never becomes NULL.
    statement.b0(7, entity.getTt());
  }
}
