package app.database;

import n1.a_2;
import r1.c_2;

public final class ExampleTranslationMigration13To14 extends a_2 {
  public ExampleTranslationMigration13To14() {
    super(13, 14);
  }

  @Override
  public void a(final c_2 database) {
    // The composite key allows one translation per example and language; deleting an Example
    // cascades to its translations.
    database.n("CREATE TABLE IF NOT EXISTS `ExampleTranslation` (`_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `exTranslation` TEXT, PRIMARY KEY(`_id`, `lang`), FOREIGN KEY(`_id`) REFERENCES `Example`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
  }
}
