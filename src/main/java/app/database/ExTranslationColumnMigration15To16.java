package app.database;

import n1.a_2;
import r1.c_2;

public final class ExTranslationColumnMigration15To16 extends a_2 {
  public ExTranslationColumnMigration15To16() {
    super(15, 16);
  }

  @Override
  public void a(final c_2 database) {
    // Existing Example rows start with a NULL translation.
    database.n("ALTER TABLE `Example` ADD COLUMN `exTranslation` TEXT DEFAULT NULL");
  }
}
