package app.database;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.MeaningTranslation;

import m1.d_2;
import q1.f_2;

public final class MeaningTranslationInsertAdapter extends d_2 {
  protected MeaningTranslationInsertAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // REPLACE means a row with the same key is deleted and rewritten, so every column is taken
    // from this entity.
    return ("INSERT OR REPLACE INTO `MeaningTranslation` (`_id`,`lang`,`contextTranslation`,`defTranslation`) VALUES (?,?,?,?)");
  }

  @Override
  public void e(final f_2 statement, final Object object) {
    final MeaningTranslation entity = (MeaningTranslation) object;
    // Null fields are bound as SQL NULL; bind positions 1 to 4 must follow the column order in the
    // statement above.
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
    if (entity.getContextTranslation() == null) {
      statement.C(3);
    } else {
      statement.o(3, entity.getContextTranslation());
    }
    if (entity.getDefTranslation() == null) {
      statement.C(4);
    } else {
      statement.o(4, entity.getDefTranslation());
    }
  }
}
