package com.welmelio.dao

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.ExampleDao
import app.database.ExampleDaoImpl
import app.database.ExampleTranslationDao
import app.database.ExampleTranslationDaoImpl
import app.database.ExampleTranslationMigration13To14
import app.database.ExTranslationColumnMigration15To16
import app.database.LanguageDao
import app.database.LanguageDaoImpl
import app.database.MeaningDao
import app.database.MeaningDaoImpl
import app.database.MeaningTranslationDao
import app.database.MeaningTranslationDaoImpl
import app.database.MeaningTranslationMigration14To15
import app.database.SearchDao
import app.database.SearchDaoImpl
import app.database.UserDao
import app.database.UserDaoImpl

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ABSTRACT_SUPER_CALL_WITH_DEFAULT_ARGS")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy synchronizes by default, so concurrent first calls to userDao() still share one
   * UserDaoImpl; the six fields below behave the same way.
   */
  private val _userDao: Lazy<UserDaoImpl> = lazy {
    UserDaoImpl(this)
  }

  private val _languageDao: Lazy<LanguageDaoImpl> = lazy {
    LanguageDaoImpl(this)
  }

  private val _searchDao: Lazy<SearchDaoImpl> = lazy {
    SearchDaoImpl(this)
  }

  private val _meaningDao: Lazy<MeaningDaoImpl> = lazy {
    MeaningDaoImpl(this)
  }

  private val _exampleDao: Lazy<ExampleDaoImpl> = lazy {
    ExampleDaoImpl(this)
  }

  private val _meaningTranslationDao: Lazy<MeaningTranslationDaoImpl> = lazy {
    MeaningTranslationDaoImpl(this)
  }

  private val _exampleTranslationDao: Lazy<ExampleTranslationDaoImpl> = lazy {
    ExampleTranslationDaoImpl(this)
  }

  /**
   * Room calls this once to build the helper that owns the SQLite connection; every schema
   * decision is made in the delegate below.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(16) is the schema version compared with the file's stored version to choose between
    // create and migrate. The same hash string is passed as both the identity hash and the legacy
    // hash and must match the value inserted into room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(16) {
      // Runs only for a brand-new file; IF NOT EXISTS makes each statement a no-op when its table
      // or index is already present.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // free_credits defaults to 0, so an insert that omits it stores 0 rather than failing the
        // NOT NULL rule.
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`uid` TEXT NOT NULL, `credits` INTEGER NOT NULL, `free_credits` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`name` TEXT NOT NULL, `code` TEXT NOT NULL, `native_name` TEXT DEFAULT '0', `last_used` INTEGER NOT NULL DEFAULT 0, `source` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`name`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Search` (`_id` TEXT NOT NULL, `word` TEXT, `context` TEXT, `meaningContexts` TEXT, `langSource` TEXT, `langTranslation` TEXT, `tt` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        // Deleting a Search row removes its Meaning rows, and through the keys below their
        // Example, MeaningTranslation and ExampleTranslation rows. For example, one search with 2
        // meanings of 3 examples each drops 2 Meaning and 6 Example rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Meaning` (`_id` TEXT NOT NULL, `sid` TEXT NOT NULL, `context` TEXT, `def` TEXT, `contextTranslation` TEXT, `defTranslation` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`sid`) REFERENCES `Search`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Lets cascades and lookups by sid find Meaning rows without a full table scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Meaning_sid` ON `Meaning` (`sid`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Example` (`_id` TEXT NOT NULL, `sid` TEXT NOT NULL, `mid` TEXT NOT NULL, `ex` TEXT, `tt` INTEGER NOT NULL, `exTranslation` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`mid`) REFERENCES `Meaning`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Example_mid` ON `Example` (`mid`)")
        // The composite key (_id, lang) allows one translation per meaning per language; a second
        // row with the same pair is a conflict. _id also serves as the foreign key to Meaning.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MeaningTranslation` (`_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `contextTranslation` TEXT, `defTranslation` TEXT, PRIMARY KEY(`_id`, `lang`), FOREIGN KEY(`_id`) REFERENCES `Meaning`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ExampleTranslation` (`_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `exTranslation` TEXT, PRIMARY KEY(`_id`, `lang`), FOREIGN KEY(`_id`) REFERENCES `Example`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The fixed id keeps INSERT OR REPLACE rewriting a single row; RoomOpenHelper reads that
        // hash on later opens and rejects a file whose hash differs from the one passed in.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30ec7cebd3b18d1eca747127438923fd')")
      }

      // Used when Room rebuilds the schema destructively. Registered callbacks are told only after
      // every table is gone.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `User`")
        db.execSQL("DROP TABLE IF EXISTS `Language`")
        db.execSQL("DROP TABLE IF EXISTS `Search`")
        db.execSQL("DROP TABLE IF EXISTS `Meaning`")
        db.execSQL("DROP TABLE IF EXISTS `Example`")
        db.execSQL("DROP TABLE IF EXISTS `MeaningTranslation`")
        db.execSQL("DROP TABLE IF EXISTS `ExampleTranslation`")
        // mCallbacks is null when no callbacks were registered, hence the ?. call.
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
      }

      // Runs after createAllTables, so callbacks see every table already in place.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
      }

      // SQLite enforces the ON DELETE CASCADE keys above only with foreign_keys on, per connection.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stored first so the base class and the callbacks below work on this connection.
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up change tracking on this connection so observers of the seven tables hear about
        // writes.
        internalInitInvalidationTracker(db)
        // Last, so user callbacks get a connection with foreign keys and tracking already enabled.
        mCallbacks?.forEach { it.onOpen(db) }
      }

      // Runs before any migration step touches the schema.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Needs no extra work once migrations finish.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares the expected schema of each table with the one found in the database.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Column arguments are name, type affinity, not-null, position in the primary key (0 means
        // not part of it), default value as SQL text, and origin. Here uid has position 1, so it
        // is the sole key.
        val _columnsUser: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsUser.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("credits", TableInfo.Column("credits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default "0" is compared as text with what SQLite reports for the DDL, so editing the
        // DEFAULT in createAllTables without editing it here fails validation.
        _columnsUser.put("free_credits", TableInfo.Column("free_credits", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUser: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUser: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUser: TableInfo = TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser)
        // Reads the table's real columns, foreign keys and indices from the open file; equals
        // compares all three against the expected description.
        val _existingUser: TableInfo = TableInfo.read(db, "User")
        // Returns on the first mismatch, so later tables go unchecked; the message shows both the
        // expected and the found layout for debugging.
        if (!_infoUser.equals(_existingUser)) {
          return RoomOpenHelper.ValidationResult(false, "User(com.welmelio.models.User).\n Expected:\n" + _infoUser +
              "\n Found:\n" + _existingUser)
        }
        val _columnsLanguage: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsLanguage.put("name", TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguage.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is quoted ("'0'") because the DDL wrote '0' for this TEXT column, whereas
        // last_used below uses the unquoted "0".
        _columnsLanguage.put("native_name", TableInfo.Column("native_name", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguage.put("last_used", TableInfo.Column("last_used", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguage.put("source", TableInfo.Column("source", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLanguage: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLanguage: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLanguage: TableInfo = TableInfo("Language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage)
        val _existingLanguage: TableInfo = TableInfo.read(db, "Language")
        if (!_infoLanguage.equals(_existingLanguage)) {
          return RoomOpenHelper.ValidationResult(false, "Language(com.welmelio.models.Language).\n Expected:\n" + _infoLanguage +
              "\n Found:\n" + _existingLanguage)
        }
        val _columnsSearch: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsSearch.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearch.put("word", TableInfo.Column("word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearch.put("context", TableInfo.Column("context", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearch.put("meaningContexts", TableInfo.Column("meaningContexts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearch.put("langSource", TableInfo.Column("langSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearch.put("langTranslation", TableInfo.Column("langTranslation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearch.put("tt", TableInfo.Column("tt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearch: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearch: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSearch: TableInfo = TableInfo("Search", _columnsSearch, _foreignKeysSearch, _indicesSearch)
        val _existingSearch: TableInfo = TableInfo.read(db, "Search")
        if (!_infoSearch.equals(_existingSearch)) {
          return RoomOpenHelper.ValidationResult(false, "Search(com.welmelio.models.Search).\n Expected:\n" + _infoSearch +
              "\n Found:\n" + _existingSearch)
        }
        val _columnsMeaning: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsMeaning.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeaning.put("sid", TableInfo.Column("sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeaning.put("context", TableInfo.Column("context", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeaning.put("def", TableInfo.Column("def", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeaning.put("contextTranslation", TableInfo.Column("contextTranslation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeaning.put("defTranslation", TableInfo.Column("defTranslation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMeaning: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // Arguments are referenced table, ON DELETE action, ON UPDATE action, local columns and
        // referenced columns, mirroring the FOREIGN KEY clause on Meaning.
        _foreignKeysMeaning.add(TableInfo.ForeignKey("Search", "CASCADE", "NO ACTION", listOf("sid"), listOf("_id")))
        val _indicesMeaning: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Non-unique index on sid in ascending order, matching index_Meaning_sid in
        // createAllTables.
        _indicesMeaning.add(TableInfo.Index("index_Meaning_sid", false, listOf("sid"), listOf("ASC")))
        val _infoMeaning: TableInfo = TableInfo("Meaning", _columnsMeaning, _foreignKeysMeaning, _indicesMeaning)
        val _existingMeaning: TableInfo = TableInfo.read(db, "Meaning")
        if (!_infoMeaning.equals(_existingMeaning)) {
          return RoomOpenHelper.ValidationResult(false, "Meaning(com.welmelio.models.Meaning).\n Expected:\n" + _infoMeaning +
              "\n Found:\n" + _existingMeaning)
        }
        val _columnsExample: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsExample.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExample.put("sid", TableInfo.Column("sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExample.put("mid", TableInfo.Column("mid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExample.put("ex", TableInfo.Column("ex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExample.put("tt", TableInfo.Column("tt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExample.put("exTranslation", TableInfo.Column("exTranslation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExample: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysExample.add(TableInfo.ForeignKey("Meaning", "CASCADE", "NO ACTION", listOf("mid"), listOf("_id")))
        val _indicesExample: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesExample.add(TableInfo.Index("index_Example_mid", false, listOf("mid"), listOf("ASC")))
        val _infoExample: TableInfo = TableInfo("Example", _columnsExample, _foreignKeysExample, _indicesExample)
        val _existingExample: TableInfo = TableInfo.read(db, "Example")
        if (!_infoExample.equals(_existingExample)) {
          return RoomOpenHelper.ValidationResult(false, "Example(com.welmelio.models.Example).\n Expected:\n" + _infoExample +
              "\n Found:\n" + _existingExample)
        }
        val _columnsMeaningTranslation: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsMeaningTranslation.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 2 after _id's 1 makes the key (_id, lang) in that order; swapping the positions
        // would fail validation.
        _columnsMeaningTranslation.put("lang", TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeaningTranslation.put("contextTranslation", TableInfo.Column("contextTranslation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeaningTranslation.put("defTranslation", TableInfo.Column("defTranslation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMeaningTranslation: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysMeaningTranslation.add(TableInfo.ForeignKey("Meaning", "CASCADE", "NO ACTION", listOf("_id"), listOf("_id")))
        val _indicesMeaningTranslation: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMeaningTranslation: TableInfo = TableInfo("MeaningTranslation", _columnsMeaningTranslation, _foreignKeysMeaningTranslation, _indicesMeaningTranslation)
        val _existingMeaningTranslation: TableInfo = TableInfo.read(db, "MeaningTranslation")
        if (!_infoMeaningTranslation.equals(_existingMeaningTranslation)) {
          return RoomOpenHelper.ValidationResult(false, "MeaningTranslation(com.welmelio.models.MeaningTranslation).\n Expected:\n" +
              _infoMeaningTranslation + "\n Found:\n" + _existingMeaningTranslation)
        }
        val _columnsExampleTranslation: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsExampleTranslation.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExampleTranslation.put("lang", TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExampleTranslation.put("exTranslation", TableInfo.Column("exTranslation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExampleTranslation: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysExampleTranslation.add(TableInfo.ForeignKey("Example", "CASCADE", "NO ACTION", listOf("_id"), listOf("_id")))
        val _indicesExampleTranslation: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoExampleTranslation: TableInfo = TableInfo("ExampleTranslation", _columnsExampleTranslation, _foreignKeysExampleTranslation, _indicesExampleTranslation)
        val _existingExampleTranslation: TableInfo = TableInfo.read(db, "ExampleTranslation")
        if (!_infoExampleTranslation.equals(_existingExampleTranslation)) {
          return RoomOpenHelper.ValidationResult(false, "ExampleTranslation(com.welmelio.models.ExampleTranslation).\n Expected:\n" +
              _infoExampleTranslation + "\n Found:\n" + _existingExampleTranslation)
        }
        // Reached only when all seven tables match exactly.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "30ec7cebd3b18d1eca747127438923fd", "30ec7cebd3b18d1eca747127438923fd")
    // A null config.name gives an in-memory database, which SupportSQLiteOpenHelper supports.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback)
    // The factory from the builder decides which SQLite implementation backs the helper.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Tracks writes to all seven tables; both maps are empty because the schema has no FTS shadow
   * tables or views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "User", "Language", "Search",
        "Meaning", "Example", "MeaningTranslation", "ExampleTranslation")
  }

  /**
   * Each DAO maps to an empty list, so no type converter has to be supplied when the database is
   * built.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(UserDao::class.java, emptyList())
    _typeConvertersMap.put(LanguageDao::class.java, emptyList())
    _typeConvertersMap.put(SearchDao::class.java, emptyList())
    _typeConvertersMap.put(MeaningDao::class.java, emptyList())
    _typeConvertersMap.put(ExampleDao::class.java, emptyList())
    _typeConvertersMap.put(MeaningTranslationDao::class.java, emptyList())
    _typeConvertersMap.put(ExampleTranslationDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Empty, so the builder needs no AutoMigrationSpec instances for the migrations below.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Room picks from this list by each migration's start and end versions; the specs map is unused
   * because none of the three needs a spec.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
    _autoMigrations.add(ExampleTranslationMigration13To14())
    _autoMigrations.add(MeaningTranslationMigration14To15())
    _autoMigrations.add(ExTranslationColumnMigration15To16())
    return _autoMigrations
  }

  /**
   * Empties every table while keeping the schema, then shrinks the file.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    // Opening the writable database here can trigger creation or migration first.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Defers foreign-key checks to commit, so no intermediate state of the deletes below fails a
      // key check partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `User`")
      _db.execSQL("DELETE FROM `Language`")
      // With foreign keys on, this already cascades to Meaning, Example and both translation
      // tables, so the later deletes usually find fewer rows.
      _db.execSQL("DELETE FROM `Search`")
      _db.execSQL("DELETE FROM `Meaning`")
      _db.execSQL("DELETE FROM `Example`")
      _db.execSQL("DELETE FROM `MeaningTranslation`")
      _db.execSQL("DELETE FROM `ExampleTranslation`")
      // Skipped when any delete throws, and endTransaction then rolls every table back.
      super.setTransactionSuccessful()
    } finally {
      // Runs in finally, so the transaction always ends even when a delete fails.
      super.endTransaction()
      // Copies write-ahead log pages into the main file; the cursor is closed at once because only
      // the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction; if the caller held an outer transaction,
      // inTransaction stays true and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * The first call builds UserDaoImpl; later calls return the same instance, as do the six
   * accessors below.
   */
  public override fun userDao(): UserDao = _userDao.value

  public override fun languageDao(): LanguageDao = _languageDao.value

  public override fun searchDao(): SearchDao = _searchDao.value

  public override fun meaningDao(): MeaningDao = _meaningDao.value

  public override fun exampleDao(): ExampleDao = _exampleDao.value

  public override fun meaningTranslationDao(): MeaningTranslationDao = _meaningTranslationDao.value

  public override fun exampleTranslationDao(): ExampleTranslationDao = _exampleTranslationDao.value
}
