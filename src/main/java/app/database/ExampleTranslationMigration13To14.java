/*
 * Room migration from version 13 to 14 that creates the ExampleTranslation table, keyed by example
 * id and language, with a foreign key to Example declared to cascade deletes. IF NOT EXISTS lets
 * it run even when the table is already present.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExampleTranslationMigration13To14 extends Migration {
  public ExampleTranslationMigration13To14() {
    super(13, 14);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `ExampleTranslation` (`_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `exTranslation` TEXT, PRIMARY KEY(`_id`, `lang`), FOREIGN KEY(`_id`) REFERENCES `Example`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
  }
}
