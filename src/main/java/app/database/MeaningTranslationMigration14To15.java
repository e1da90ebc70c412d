package app.database;

import n1.a_2;
import r1.c_2;

public final class MeaningTranslationMigration14To15 extends a_2 {
  public MeaningTranslationMigration14To15() {
    super(14, 15);
  }

  @Override
  public void a(final c_2 database) {
    // Existing Meaning rows receive NULL in both new columns; each ALTER adds a single column, so
    // two statements are needed.
    database.n("ALTER TABLE `Meaning` ADD COLUMN `contextTranslation` TEXT DEFAULT NULL");
    database.n("ALTER TABLE `Meaning` ADD COLUMN `defTranslation` TEXT DEFAULT NULL");
  }
}
