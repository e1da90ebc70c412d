/*
 * Room-backed implementation of SearchDao over the Search table. Reads acquire a pooled
 * RoomSQLiteQuery, map cursor rows into Search objects and then release the query. Writes use one
 * insert adapter or one of three SharedSQLiteStatement holders; each of these is created once in
 * the constructor and reused for every call. Each write runs in its own transaction, which is
 * rolled back if the statement throws.
 */
package app.database;

import android.database.Cursor;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Search;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchDaoImpl implements SearchDao {
  /**
   * Database that every query, statement holder and transaction in this DAO uses.
   */
  public final RoomDatabase __db;

  /**
   * Cached INSERT OR REPLACE for whole Search rows, used by insert.
   */
  public final SearchInsertAdapter __insertionAdapterOfSearch;

  /**
   * Holder for the meaningContexts UPDATE; updateMeaningContexts acquires its compiled statement
   * and gives it back after each call.
   */
  public final SearchMeaningContextsUpdater __preparedStmtOfUpdateMeaningContexts;

  /**
   * Holder for the langTranslation UPDATE, used the same way by updateLangTranslation.
   */
  public final SearchLangTranslationUpdater __preparedStmtOfUpdateLangTranslation;

  /**
   * Holder for the single-row DELETE used by delete.
   */
  public final SearchDeleter __preparedStmtOfDelete;

  public SearchDaoImpl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearch = new SearchInsertAdapter(__db);
    this.__preparedStmtOfUpdateMeaningContexts = new SearchMeaningContextsUpdater(__db);
    this.__preparedStmtOfUpdateLangTranslation = new SearchLangTranslationUpdater(__db);
    this.__preparedStmtOfDelete = new SearchDeleter(__db);
  }

  @Override
  public ArrayList getRecent(final int limit, final int offset) {
    // Rows come newest first by tt, and LIMIT and OFFSET page through them. For example, limit 20
    // and offset 40 return the 41st to 60th most recent searches.
    final String _sql = "SELECT * FROM Search ORDER BY tt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are ints bound as longs, so no null handling is needed; SQLite treats a
    // negative LIMIT as no limit.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    this.__db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
      final int _cursorIndexOfMeaningContexts = CursorUtil.getColumnIndexOrThrow(_cursor, "meaningContexts");
      final int _cursorIndexOfLangSource = CursorUtil.getColumnIndexOrThrow(_cursor, "langSource");
      final int _cursorIndexOfLangTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "langTranslation");
      final int _cursorIndexOfTt = CursorUtil.getColumnIndexOrThrow(_cursor, "tt");
      // A page with fewer rows than limit, including none at the end of the history, simply gives
      // a shorter or empty list.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Search _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpContext;
        if (_cursor.isNull(_cursorIndexOfContext)) {
          _tmpContext = null;
        } else {
          _tmpContext = _cursor.getString(_cursorIndexOfContext);
        }
        final String _tmpMeaningContexts;
        if (_cursor.isNull(_cursorIndexOfMeaningContexts)) {
          _tmpMeaningContexts = null;
        } else {
          _tmpMeaningContexts = _cursor.getString(_cursorIndexOfMeaningContexts);
        }
        final String _tmpLangSource;
        if (_cursor.isNull(_cursorIndexOfLangSource)) {
          _tmpLangSource = null;
        } else {
          _tmpLangSource = _cursor.getString(_cursorIndexOfLangSource);
        }
        final String _tmpLangTranslation;
        if (_cursor.isNull(_cursorIndexOfLangTranslation)) {
          _tmpLangTranslation = null;
        } else {
          _tmpLangTranslation = _cursor.getString(_cursorIndexOfLangTranslation);
        }
        final long _tmpTt;
        // tt is read as a long with no null check, unlike the text columns.
        _tmpTt = _cursor.getLong(_cursorIndexOfTt);
        _item = new Search(_tmpId,_tmpWord,_tmpContext,_tmpMeaningContexts,_tmpLangSource,_tmpLangTranslation,_tmpTt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateMeaningContexts(final String id,
      final String meaningContexts) {
    this.__db.assertNotMainThread();
    // The statement is acquired from the updater and must always be handed back through
    // release(), as the outer finally does.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateMeaningContexts.acquire();
    // The new meaningContexts value is argument 1 and id is argument 2, matching the
    // SET-then-WHERE order of the UPDATE text. A null id matches no row, so nothing changes.
    int _argIndex = 1;
    if (meaningContexts == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, meaningContexts);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The outer try releases the statement even if beginTransaction or the update throws. The
    // inner try ends the transaction, which rolls back unless setTransactionSuccessful was
    // reached.
    try {
      this.__db.beginTransaction();
      try {
        // The count of changed rows is discarded, so an id with no Search row completes silently.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfUpdateMeaningContexts.release(_stmt);
    }
  }

  @Override
  public Search getById(final String id) {
    // Only the first row of the result is mapped; any further matches are ignored.
    final String _sql = "SELECT * FROM Search WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.__db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
      final int _cursorIndexOfMeaningContexts = CursorUtil.getColumnIndexOrThrow(_cursor, "meaningContexts");
      final int _cursorIndexOfLangSource = CursorUtil.getColumnIndexOrThrow(_cursor, "langSource");
      final int _cursorIndexOfLangTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "langTranslation");
      final int _cursorIndexOfTt = CursorUtil.getColumnIndexOrThrow(_cursor, "tt");
      final Search _result;
      // moveToFirst fails when no row matches, including for a null id, and the method then
      // returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpContext;
        if (_cursor.isNull(_cursorIndexOfContext)) {
          _tmpContext = null;
        } else {
          _tmpContext = _cursor.getString(_cursorIndexOfContext);
        }
        final String _tmpMeaningContexts;
        if (_cursor.isNull(_cursorIndexOfMeaningContexts)) {
          _tmpMeaningContexts = null;
        } else {
          _tmpMeaningContexts = _cursor.getString(_cursorIndexOfMeaningContexts);
        }
        final String _tmpLangSource;
        if (_cursor.isNull(_cursorIndexOfLangSource)) {
          _tmpLangSource = null;
        } else {
          _tmpLangSource = _cursor.getString(_cursorIndexOfLangSource);
        }
        final String _tmpLangTranslation;
        if (_cursor.isNull(_cursorIndexOfLangTranslation)) {
          _tmpLangTranslation = null;
        } else {
          _tmpLangTranslation = _cursor.getString(_cursorIndexOfLangTranslation);
        }
        final long _tmpTt;
        _tmpTt = _cursor.getLong(_cursorIndexOfTt);
        _result = new Search(_tmpId,_tmpWord,_tmpContext,_tmpMeaningContexts,_tmpLangSource,_tmpLangTranslation,_tmpTt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same flow as updateMeaningContexts, with langTranslation bound as argument 1 and id as
   * argument 2.
   */
  @Override
  public void updateLangTranslation(final String id,
      final String langTranslation) {
    this.__db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateLangTranslation.acquire();
    int _argIndex = 1;
    if (langTranslation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, langTranslation);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfUpdateLangTranslation.release(_stmt);
    }
  }

  /**
   * If a stored Search conflicts with the new one, the adapter's OR REPLACE overwrites it; if the
   * adapter throws, the transaction rolls the write back.
   */
  @Override
  public void insert(final Search search) {
    // assertNotMainThread() runs before each database access, ahead of both queries and writes.
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfSearch.insert(search);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Deleting an id that is absent, or passing null, removes nothing and raises no error.
   */
  @Override
  public void delete(final String id) {
    this.__db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // The statement goes back to the holder in every case, so the next call can reuse the
      // compiled DELETE.
      this.__preparedStmtOfDelete.release(_stmt);
    }
  }
}
