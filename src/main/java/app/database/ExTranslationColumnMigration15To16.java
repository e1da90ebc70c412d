/*
 * Room migration from schema version 15 to 16 that adds a nullable exTranslation text column to
 * the Example table, so each existing row starts with NULL there.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExTranslationColumnMigration15To16 extends Migration {
  public ExTranslationColumnMigration15To16() {
    super(15, 16);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `Example` ADD COLUMN `exTranslation` TEXT DEFAULT NULL");
  }
}
