/*
 * Implements LanguageDao over Room: writes go through statement objects and an insert adapter, all
 * created once in the constructor against the same database, and reads map cursor rows into
 * Language objects. Each write asserts it is off the main thread, acquires its shared statement,
 * binds parameters from index 1 in placeholder order, runs the update, and releases the statement
 * in an outer finally. The source column works as a selection flag: clearSelection resets it,
 * while select and selectAuto set it on matching rows without touching others. getAllSources lists
 * the most recently used languages before the rest, which are sorted by native name.
 */
package app.database;

import android.database.Cursor;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Language;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

// Prepared statements and queries for the Language table; each update runs in its own transaction.
public final class LanguageDaoImpl implements LanguageDao {
  /**
   * Shared by every method here; each statement object below is built against this same database.
   */
  public final RoomDatabase __db;

  /**
   * Performs the row inserts for insertAll, which supplies the surrounding transaction.
   */
  public final LanguageInsertAdapter __languageInsertionAdapter;

  public final SetSourceByNameStatement __setSourceByNameStatement;

  public final SetSourceByCodeStatement __setSourceByCodeStatement;

  public final ClearSourceStatement __clearSourceStatement;

  public final UpdateLastUsedByNameStatement __updateLastUsedByNameStatement;

  /**
   * This field and __updateLastUsedTimestampByCodeStatement hold statements with identical SQL;
   * setLastUsed uses this one and updateLastUsedByCode the other.
   */
  public final UpdateLastUsedByCodeStatement __updateLastUsedByCodeStatement;

  public final UpdateNativeNameByCodeStatement __updateNativeNameByCodeStatement;

  public final UpdateLastUsedTimestampByCodeStatement __updateLastUsedTimestampByCodeStatement;

  public final SetSourceAutoStatement __setSourceAutoStatement;

  /**
   * This field and the next back deleteByCode and deleteByName; each statement takes one bound
   * parameter, the code or the name.
   */
  public final LanguageCodeDeleter __deleteByCodeStatement;

  public final LanguageNameDeleter __deleteByNameStatement;

  /**
   * Creates each statement wrapper once so repeated calls can reuse the same compiled statement
   * instead of building SQL per call.
   */
  public LanguageDaoImpl(AppDatabase __db) {
    this.__db = __db;
    this.__languageInsertionAdapter = new LanguageInsertAdapter(__db);
    this.__setSourceByNameStatement = new SetSourceByNameStatement(__db);
    this.__setSourceByCodeStatement = new SetSourceByCodeStatement(__db);
    this.__clearSourceStatement = new ClearSourceStatement(__db);
    this.__updateLastUsedByNameStatement = new UpdateLastUsedByNameStatement(__db);
    this.__updateLastUsedByCodeStatement = new UpdateLastUsedByCodeStatement(__db);
    this.__updateNativeNameByCodeStatement = new UpdateNativeNameByCodeStatement(__db);
    this.__updateLastUsedTimestampByCodeStatement = new UpdateLastUsedTimestampByCodeStatement(__db);
    this.__setSourceAutoStatement = new SetSourceAutoStatement(__db);
    this.__deleteByCodeStatement = new LanguageCodeDeleter(__db);
    this.__deleteByNameStatement = new LanguageNameDeleter(__db);
  }

  @Override
  public void insertAll(final Language... languages) {
    // Room rejects this call on the main thread unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    // One transaction covers the whole array: if inserting any element throws,
    // setTransactionSuccessful is skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __languageInsertionAdapter.insert(languages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByName(final String name) {
    __db.assertNotMainThread();
    // acquire hands out the shared compiled statement; the outer finally hands it back through
    // release even when the update throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __deleteByNameStatement.acquire();
    int _argIndex = 1;
    // Android's bindString rejects null, so a null name is bound as SQL NULL instead.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    try {
      // Opening the transaction inside the outer try means release still runs if beginTransaction
      // or the update fails.
      __db.beginTransaction();
      try {
        // The affected row count is discarded, so a caller cannot tell whether any row matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __deleteByNameStatement.release(_stmt);
    }
  }

  /**
   * Sets source to 1 for the matching code; other rows keep their flag.
   */
  @Override
  public void select(final String code) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __setSourceByCodeStatement.acquire();
    int _argIndex = 1;
    // A null code is bound as SQL NULL; since code = NULL is never true in SQL, no row gets
    // flagged.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    try {
      __db.beginTransaction();
      try {
        // Only matching rows change: with en at 1 and fr at 0, select("fr") leaves both at 1, so
        // clearSelection must run first to keep a single flagged row, and the two calls commit
        // separately.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __setSourceByCodeStatement.release(_stmt);
    }
  }

  @Override
  public void clearSelection() {
    __db.assertNotMainThread();
    // The statement has no placeholders, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = __clearSourceStatement.acquire();
    try {
      __db.beginTransaction();
      try {
        // Only rows whose flag is exactly 1 become 0; a row holding any other value is left as it
        // is.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __clearSourceStatement.release(_stmt);
    }
  }

  @Override
  public void selectAuto() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __setSourceAutoStatement.acquire();
    try {
      __db.beginTransaction();
      try {
        // Flags only the row named exactly 'AUTO'; if no such row exists, nothing changes and no
        // error is raised.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __setSourceAutoStatement.release(_stmt);
    }
  }

  @Override
  public void updateLastUsed(final String name, final long timestamp) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __updateLastUsedByNameStatement.acquire();
    int _argIndex = 1;
    // Index 1 fills the SET last_used placeholder and index 2 the WHERE name placeholder, matching
    // their order in UpdateLastUsedByNameStatement.
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    // A null name is bound as SQL NULL, which matches no row, so nothing is updated.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateLastUsedByNameStatement.release(_stmt);
    }
  }

  /**
   * Same statement as setLastUsed: timestamp is bound first, then code.
   */
  @Override
  public void updateLastUsedByCode(final String code, final long timestamp) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __updateLastUsedTimestampByCodeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    // With a null code nothing matches, because code = NULL is never true in SQL.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    try {
      __db.beginTransaction();
      try {
        // Every row carrying the code receives the timestamp; two rows sharing code pt would both
        // be updated.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateLastUsedTimestampByCodeStatement.release(_stmt);
    }
  }

  /**
   * nativeName is bound first to match the SET placeholder, then code.
   */
  @Override
  public void updateNativeName(final String code, final String nativeName) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __updateNativeNameByCodeStatement.acquire();
    int _argIndex = 1;
    // A null nativeName stores SQL NULL; getAllSources then places such rows first among the
    // non-recent ones, since SQLite sorts NULL lowest in ascending order.
    if (nativeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nativeName);
    }
    _argIndex = 2;
    // A null code matches no row, so the call changes nothing.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateNativeNameByCodeStatement.release(_stmt);
    }
  }

  /**
   * Deletes every language with this code.
   */
  @Override
  public void deleteByCode(final String code) {
    __db.assertNotMainThread();
    // LanguageCodeDeleter supplies the SQL; the code is its only parameter.
    final SupportSQLiteStatement _stmt = __deleteByCodeStatement.acquire();
    int _argIndex = 1;
    // Bound as SQL NULL when absent, because bindString rejects null.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __deleteByCodeStatement.release(_stmt);
    }
  }

  @Override
  public void setLastUsed(final String code, final long timestamp) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __updateLastUsedByCodeStatement.acquire();
    int _argIndex = 1;
    // Timestamp fills the SET placeholder at index 1; the code fills the WHERE placeholder at
    // index 2.
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    try {
      __db.beginTransaction();
      try {
        // On a thrown error the transaction ends without success and the change is rolled back.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateLastUsedByCodeStatement.release(_stmt);
    }
  }

  @Override
  public ArrayList<Language> getAllSources() {
    // The first CTE keeps the four rows with the largest last_used; the second keeps rows whose
    // name is not among them, ordered by native_name; UNION ALL appends the second after the
    // first. With ten rows, four recent ones come first and six alphabetical ones follow; with
    // three rows the second part is empty. Exclusion is by name, so a row sharing a name with a
    // top-four row is left out.
    final String _sql = "WITH top_languages AS ("
            + "    SELECT name, code, native_name, last_used, source "
            + "    FROM Language "
            + "    ORDER BY last_used DESC "
            + "    LIMIT 4 "
            + "), remaining_languages AS ("
            + "    SELECT name, code, native_name, last_used, source "
            + "    FROM Language "
            + "    WHERE name NOT IN (SELECT name FROM top_languages) "
            + "    ORDER BY native_name ASC "
            + ") "
            + "SELECT * FROM top_languages UNION ALL SELECT * FROM remaining_languages";
    // No bind arguments; the query object comes from Room's shared pool, which is why it is
    // released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; the throwing lookup fails at
      // once if a column is missing from the result.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "native_name");
      final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      // getCount sizes the list up front; an empty table yields an empty list, never null.
      final ArrayList<Language> _result = new ArrayList<Language>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Language _item;
        _item = new Language();
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfNativeName)) {
          _item.nativeName = null;
        } else {
          _item.nativeName = _cursor.getString(_cursorIndexOfNativeName);
        }
        _item.lastUsed = _cursor.getLong(_cursorIndexOfLastUsed);
        final int _tmp;
        // source is stored as an integer; any non-zero value, not only 1, maps to true.
        _tmp = _cursor.getInt(_cursorIndexOfSource);
        _item.source = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are both released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<Language> getAll() {
    // Returns every row sorted by name; SELECT * is fine because the indices below are resolved by
    // column name, not position.
    final String _sql = "SELECT * FROM Language ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "native_name");
      final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final ArrayList<Language> _result = new ArrayList<Language>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Language _item;
        _item = new Language();
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfNativeName)) {
          _item.nativeName = null;
        } else {
          _item.nativeName = _cursor.getString(_cursorIndexOfNativeName);
        }
        _item.lastUsed = _cursor.getLong(_cursorIndexOfLastUsed);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSource);
        // Same integer-to-boolean rule as getAllSources: any non-zero value becomes true.
        _item.source = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
