/*
 * Room migration from version 14 to 15 that adds nullable contextTranslation and defTranslation
 * text columns to Meaning. SQLite's ALTER TABLE adds one column per statement, hence the two
 * calls.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MeaningTranslationMigration14To15 extends Migration {
  public MeaningTranslationMigration14To15() {
    super(14, 15);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `Meaning` ADD COLUMN `contextTranslation` TEXT DEFAULT NULL");
    database.execSQL("ALTER TABLE `Meaning` ADD COLUMN `defTranslation` TEXT DEFAULT NULL");
  }
}
