/*
 * Room-backed implementation of ExampleDao that runs hand-written SQL against the shared database.
 * Reads bind their arguments into a pooled RoomSQLiteQuery, run it off the main thread and map
 * each cursor row into a new Example, ordered by tt ascending. Writes go through one
 * ExampleInsertAdapter. Each write call is wrapped in its own transaction, so a batch commits as a
 * whole or not at all.
 */
package app.database;

import android.database.Cursor;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Example;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ExampleDaoImpl implements ExampleDao {
  /**
   * Database that every query and transaction in this DAO runs against; the insert adapter is
   * built on the same instance.
   */
  public final RoomDatabase __db;

  /**
   * Compiles and reuses the INSERT OR REPLACE statement for Example rows; insert and insertAll
   * share it.
   */
  public final ExampleInsertAdapter __insertionAdapterOfExample;

  public ExampleDaoImpl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExample = new ExampleInsertAdapter(__db);
  }

  @Override
  public ArrayList getTranslated(final String mid, final String lang) {
    // The LEFT JOIN keeps every Example with the given mid even when no ExampleTranslation row
    // exists for lang. The lang test sits in the ON clause rather than in WHERE, because in WHERE
    // it would drop those untranslated rows.
    final String _sql = "SELECT e.*, et.exTranslation FROM Example e LEFT JOIN ExampleTranslation et ON e._id = et._id AND et.lang = ? WHERE e.mid = ? ORDER BY tt";
    // Acquires a query sized for two bound arguments; release() in the finally below returns it to
    // Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are numbered in SQL text order, so lang (in the ON clause) is argument 1 and
    // mid (in WHERE) is argument 2. A null lang binds NULL, and since et.lang = NULL is never
    // true, no translation row joins.
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    // A null mid likewise matches no row under e.mid = NULL, so the method returns an empty list
    // rather than throwing.
    if (mid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mid);
    }
    // Unless main-thread queries are allowed on the database, Room throws here when called from
    // the main thread, before any database work starts.
    this.__db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow fails
      // fast if the result set lacks one of them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfTt = CursorUtil.getColumnIndexOrThrow(_cursor, "tt");
      final int _cursorIndexOfExTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "exTranslation");
      // Presized to the row count; an empty result gives an empty list, never null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Example _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getString(_cursorIndexOfMid);
        }
        final String _tmpEx;
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _tmpEx = null;
        } else {
          _tmpEx = _cursor.getString(_cursorIndexOfEx);
        }
        final long _tmpTt;
        // tt is read as a long without a null check, unlike the text columns, which map SQL NULL
        // to Java null.
        _tmpTt = _cursor.getLong(_cursorIndexOfTt);
        final String _tmpExTranslation;
        if (_cursor.isNull(_cursorIndexOfExTranslation)) {
          _tmpExTranslation = null;
        } else {
          _tmpExTranslation = _cursor.getString(_cursorIndexOfExTranslation);
        }
        _item = new Example(_tmpId,_tmpSid,_tmpMid,_tmpEx,_tmpTt,_tmpExTranslation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final Example example) {
    // Insert and commit happen in one transaction; if the adapter throws, endTransaction runs
    // without setTransactionSuccessful and the write is rolled back.
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfExample.insert(example);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public ArrayList getByMeaning(final String mid) {
    // Unlike getTranslated, this reads the translation stored on the Example row itself.
    final String _sql = "SELECT * FROM Example WHERE mid = ? ORDER BY tt";
    // Only mid is bound here, so the query holds a single argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mid);
    }
    this.__db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfTt = CursorUtil.getColumnIndexOrThrow(_cursor, "tt");
      final int _cursorIndexOfExTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "exTranslation");
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Example _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getString(_cursorIndexOfMid);
        }
        final String _tmpEx;
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _tmpEx = null;
        } else {
          _tmpEx = _cursor.getString(_cursorIndexOfEx);
        }
        final long _tmpTt;
        _tmpTt = _cursor.getLong(_cursorIndexOfTt);
        final String _tmpExTranslation;
        if (_cursor.isNull(_cursorIndexOfExTranslation)) {
          _tmpExTranslation = null;
        } else {
          _tmpExTranslation = _cursor.getString(_cursorIndexOfExTranslation);
        }
        _item = new Example(_tmpId,_tmpSid,_tmpMid,_tmpEx,_tmpTt,_tmpExTranslation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All examples share one transaction. For example, if the third of five rows fails to insert,
   * the first two are rolled back too and nothing is stored.
   */
  @Override
  public void insertAll(final Example[] examples) {
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfExample.insert(examples);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
