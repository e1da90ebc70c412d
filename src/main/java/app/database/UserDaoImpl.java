/*
 * Room-backed implementation of UserDao. findByUid and count read through pooled RoomSQLiteQuery
 * objects, which are released after their cursors close. deleteAll runs one shared DELETE
 * statement inside a transaction. Every call checks that it is off the main thread before touching
 * the database.
 */
package app.database;

import android.database.Cursor;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.User;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDaoImpl implements UserDao {
  public final RoomDatabase __db;

  /**
   * Holder for the DELETE FROM User statement that deleteAll acquires and releases.
   */
  public final UserDeleter __preparedStmtOfDeleteAll;

  public UserDaoImpl(final AppDatabase __db) {
    this.__db = __db;
    // Created for their side effects only; this DAO keeps no reference to them.
    new UserInsertAdapter(__db);
    new UserCreditsUpdater(__db);
    new UserCreditsUpdaterAlt(__db);
    this.__preparedStmtOfDeleteAll = new UserDeleter(__db);
  }

  @Override
  public User findByUid(final String uid) {
    final String _sql = "SELECT * FROM User WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    this.__db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Cursor columns are found by name, so their order in the result set does not matter.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
      final int _cursorIndexOfFreeCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "free_credits");
      final User _result;
      // Only the first matching row is mapped; when nothing matches, including for a null uid, the
      // method returns null.
      if (_cursor.moveToFirst()) {
        _result = new User();
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final int _tmpCredits;
        // credits and free_credits are read as ints with no null check, unlike uid.
        _tmpCredits = _cursor.getInt(_cursorIndexOfCredits);
        _result.setCredits(_tmpCredits);
        final int _tmpFreeCredits;
        _tmpFreeCredits = _cursor.getInt(_cursorIndexOfFreeCredits);
        _result.setFreeCredits(_tmpFreeCredits);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT count(*) FROM User";
    // count(*) takes no arguments, so the query has zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row: 3 users give 3, and an empty table gives 0 through this
      // branch. The 0 fallback below covers only a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    try {
      // Removes every User row in one transaction, so if the delete fails, none are removed.
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
