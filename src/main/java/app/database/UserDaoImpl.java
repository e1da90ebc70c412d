package app.database;

import android.database.Cursor;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.User;

import m1.k_2;
import m1.m_2;
import o1.a_2;
import o1.b_2;
import q1.f_2;

public final class UserDaoImpl implements UserDao {
  public final k_2 __db;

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
    final m_2 _statement = m_2.k(1, _sql);
    int _argIndex = 1;
    if (uid == null) {
      _statement.C(_argIndex);
    } else {
      _statement.o(_argIndex, uid);
    }
    this.__db.b();
    final Cursor _cursor = b_2.a(this.__db, _statement);
    try {
      final int _cursorIndexOfUid = a_2.a(_cursor, "uid");
      final int _cursorIndexOfCredits = a_2.a(_cursor, "credits");
      final int _cursorIndexOfFreeCredits = a_2.a(_cursor, "free_credits");
      final User _result;
      if (_cursor.moveToFirst()) {
        // The User is built only when a row exists; with no match the method returns null.
        _result = new User();
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final int _tmpCredits;
        // A NULL credits value reads as 0.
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
      _statement.r();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT count(*) FROM User";
    // No bind arguments.
    final m_2 _statement = m_2.k(0, _sql);
    this.__db.b();
    final Cursor _cursor = b_2.a(this.__db, _statement);
    try {
      final int _result;
      // count(*) always yields one row; the fallback of 0 only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.b();
    // The delete statement is released in the outer finally even when the transaction fails.
    final f_2 _stmt = this.__preparedStmtOfDeleteAll.a();
    try {
      this.__db.c();
      try {
        _stmt.u();
        this.__db.l();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfDeleteAll.d(_stmt);
    }
  }
}
