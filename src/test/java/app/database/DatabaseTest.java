/*
 * Runs under Robolectric against the Room database that Welmelio.onCreate builds, not an in-memory
 * copy, so each test sees the app's real schema and migrations. Room opens the file only on the
 * first query, which lets the migration test write a raw version-13 file at the same path before
 * any DAO call. The first test also checks the translation lookups for one language, page order
 * and cascading deletes. The last checks a delete keyed on the language name.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welmelio.Welmelio;
import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Example;
import com.welmelio.models.ExampleTranslation;
import com.welmelio.models.Language;
import com.welmelio.models.Meaning;
import com.welmelio.models.MeaningTranslation;
import com.welmelio.models.Search;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local store as the app builds it (Welmelio.database): a search's rows stored, read back
 * translated and deleted with their children; a version-13 file migrated to 16; a language
 * deleted by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void searchIsStoredReadBackTranslatedAndDeletedWithItsChildren() {
        AppDatabase db = Welmelio.database;
        // The tt values 200 and 100 decide the newest-first order that the getRecent checks below
        // expect.
        db.searchDao().insert(new Search("s1", "bank", "money", "finance", "en", null, 200));
        db.searchDao().insert(new Search("s0", "old", null, null, "en", null, 100));
        db.meaningDao().insertAll(new Meaning[] {
                new Meaning("m1", "s1", "finance", "a place for money", null, null),
                new Meaning("m2", "s1", "river", "the side of a river", null, null)});
        // e2 is inserted before e1, so finding e1 first below shows getTranslated does not return
        // rows in insertion order.
        db.exampleDao().insertAll(new Example[] {
                new Example("e2", "s1", "m1", "I went to the bank.", 2, null),
                new Example("e1", "s1", "m1", "The bank is closed.", 1, null),
                new Example("e3", "s1", "m2", "We sat on the bank.", 3, null)});
        // m1 has both Spanish and French rows while m2 has none, so the query must pick the row
        // for the requested language and still return m2 with null translations.
        db.meaningTranslationDao().insert(new MeaningTranslation("m1", "es", "finanzas", "un lugar para el dinero"));
        db.meaningTranslationDao().insert(new MeaningTranslation("m1", "fr", "finance", "un lieu pour l'argent"));
        db.exampleTranslationDao().insertAll(new ExampleTranslation[] {
                new ExampleTranslation("e1", "es", "El banco está cerrado."),
                new ExampleTranslation("e1", "fr", "La banque est fermée.")});
        // e2 has only a French translation, so under "es" it is still returned, with a null
        // exTranslation.
        db.exampleTranslationDao().insert(new ExampleTranslation("e2", "fr", "Je suis allé à la banque."));
        // The search was stored with a null translation language; the "es" set here is what the
        // read-back uses to choose translations.
        db.searchDao().updateLangTranslation("s1", "es");

        Search search = db.searchDao().getById("s1");
        assertEquals("es", search.getLangTranslation());
        ArrayList<Meaning> meanings = db.meaningDao().getMeanings("s1", search.getLangTranslation());
        assertEquals(2, meanings.size());
        assertEquals("finanzas", meanings.get(0).getContextTranslation());
        assertEquals("un lugar para el dinero", meanings.get(0).getDefTranslation());
        assertNull(meanings.get(1).getDefTranslation());
        List<Example> examples = db.exampleDao().getTranslated("m1", "es");
        assertEquals("e1", examples.get(0).get_id());
        assertEquals("El banco está cerrado.", examples.get(0).getExTranslation());
        assertEquals("e2", examples.get(1).get_id());
        assertNull(examples.get(1).getExTranslation());
        // getByMeaning takes no language and returns both examples of m1.
        assertEquals(2, db.exampleDao().getByMeaning("m1").size());
        // The history pages newest first: limit, then offset.
        assertEquals("s1", ((Search) db.searchDao().getRecent(1, 0).get(0)).get_id());
        assertEquals("s0", ((Search) db.searchDao().getRecent(1, 1).get(0)).get_id());

        // Deleting the parent search must also clear meanings, examples and both translation
        // tables; the translation tables are counted with raw SQL.
        db.searchDao().delete("s1");
        assertNull(db.searchDao().getById("s1"));
        assertTrue(db.meaningDao().getMeanings("s1", "es").isEmpty());
        assertTrue(db.exampleDao().getByMeaning("m1").isEmpty());
        assertTrue(db.exampleDao().getByMeaning("m2").isEmpty());
        assertEquals(0, count(db, "MeaningTranslation"));
        assertEquals(0, count(db, "ExampleTranslation"));
        // Only s0 is left in the history.
        assertEquals(1, db.searchDao().getRecent(10, 0).size());
    }

    @Test
    public void version13FileIsMigratedTo16WithItsRows() {
        // Writes the old schema directly at the path Room uses for "welmelio", before anything in
        // this test has opened the Room database.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(Welmelio.appContext.getDatabasePath("welmelio"), null);
        old.execSQL("CREATE TABLE `User` (`uid` TEXT NOT NULL, `credits` INTEGER NOT NULL, `free_credits` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))");
        old.execSQL("CREATE TABLE `Language` (`name` TEXT NOT NULL, `code` TEXT NOT NULL, `native_name` TEXT DEFAULT '0', `last_used` INTEGER NOT NULL DEFAULT 0, `source` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`name`))");
        old.execSQL("CREATE TABLE `Search` (`_id` TEXT NOT NULL, `word` TEXT, `context` TEXT, `meaningContexts` TEXT, `langSource` TEXT, `langTranslation` TEXT, `tt` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        old.execSQL("CREATE TABLE `Meaning` (`_id` TEXT NOT NULL, `sid` TEXT NOT NULL, `context` TEXT, `def` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`sid`) REFERENCES `Search`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        old.execSQL("CREATE INDEX `index_Meaning_sid` ON `Meaning` (`sid`)");
        // This schema has no ExampleTranslation table, so the insert after the migration shows the
        // migration creates it.
        old.execSQL("CREATE TABLE `Example` (`_id` TEXT NOT NULL, `sid` TEXT NOT NULL, `mid` TEXT NOT NULL, `ex` TEXT, `tt` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`mid`) REFERENCES `Meaning`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        old.execSQL("CREATE INDEX `index_Example_mid` ON `Example` (`mid`)");
        old.execSQL("CREATE TABLE `MeaningTranslation` (`_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `contextTranslation` TEXT, `defTranslation` TEXT, PRIMARY KEY(`_id`, `lang`), FOREIGN KEY(`_id`) REFERENCES `Meaning`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        old.execSQL("INSERT INTO room_master_table VALUES(42, 'v13')");
        old.execSQL("INSERT INTO User VALUES('u1', 3, 2)");
        old.execSQL("INSERT INTO Language VALUES('English', 'en', 'English', 5, 1)");
        old.execSQL("INSERT INTO Search VALUES('s1', 'bank', NULL, NULL, 'en', 'es', 100)");
        old.execSQL("INSERT INTO Meaning VALUES('m1', 's1', 'finance', 'a place for money')");
        old.execSQL("INSERT INTO Example VALUES('e1', 's1', 'm1', 'The bank is closed.', 1)");
        old.execSQL("INSERT INTO MeaningTranslation VALUES('m1', 'es', 'finanzas', 'un lugar')");
        // setVersion writes SQLite's user_version, which Room compares with its own version to
        // choose the migrations to run.
        old.setVersion(13);
        old.close();

        AppDatabase db = Welmelio.database;
        // The migrated user keeps its free_credits of 2, and the language's stored source value of
        // 1 reads back as true.
        assertEquals(1, db.userDao().count());
        assertEquals(2, db.userDao().findByUid("u1").getFreeCredits());
        assertTrue(((Language) db.languageDao().getAll().get(0)).source);
        assertEquals("bank", db.searchDao().getById("s1").getWord());
        assertEquals("finanzas", db.meaningDao().getMeanings("s1", "es").get(0).getContextTranslation());
        db.exampleTranslationDao().insert(new ExampleTranslation("e1", "es", "El banco está cerrado."));
        assertEquals("El banco está cerrado.", ((Example) db.exampleDao().getTranslated("m1", "es").get(0)).getExTranslation());
        // Read through the open helper, the file now reports version 16.
        assertEquals(16, db.getOpenHelper().getReadableDatabase().getVersion());
    }

    @Test
    public void languageIsDeletedByName() {
        AppDatabase db = Welmelio.database;
        db.languageDao().insertAll(new Language("English", "en", "English", 0, false),
                new Language("Spanish", "es", "Español", 0, false));
        // Only the row named "English" goes; the Spanish row stays.
        db.languageDao().deleteByName("English");
        List<Language> languages = db.languageDao().getAll();
        assertEquals(1, languages.size());
        assertEquals("Spanish", languages.get(0).getName());
    }

    /**
     * Counts the rows of a table with raw SQL, and try-with-resources closes the cursor. The table
     * name is concatenated into the query, so only the internal table names used above are passed.
     */
    private static int count(AppDatabase db, String table) {
        try (Cursor cursor = db.query("SELECT count(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
