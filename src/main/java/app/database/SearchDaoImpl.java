package app.database;

import android.database.Cursor;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Search;

import java.util.ArrayList;

import m1.k_2;
import m1.m_2;
import o1.a_2;
import o1.b_2;
import q1.f_2;

public final class SearchDaoImpl implements SearchDao {
  public final k_2 __db;

  public final SearchInsertAdapter __insertionAdapterOfSearch;

  public final SearchMeaningContextsUpdater __preparedStmtOfUpdateMeaningContexts;

  public final SearchLangTranslationUpdater __preparedStmtOfUpdateLangTranslation;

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
    // Newest first by tt; the offset skips that many rows after sorting.
    final String _sql = "SELECT * FROM Search ORDER BY tt DESC LIMIT ? OFFSET ?";
    final m_2 _statement = m_2.k(2, _sql);
    int _argIndex = 1;
    // The int arguments are bound as long values.
    _statement.b0(_argIndex, limit);
    _argIndex = 2;
    _statement.b0(_argIndex, offset);
    this.__db.b();
    final Cursor _cursor = b_2.a(this.__db, _statement);
    try {
      final int _cursorIndexOfId = a_2.a(_cursor, "_id");
      final int _cursorIndexOfWord = a_2.a(_cursor, "word");
      final int _cursorIndexOfContext = a_2.a(_cursor, "context");
      final int _cursorIndexOfMeaningContexts = a_2.a(_cursor, "meaningContexts");
      final int _cursorIndexOfLangSource = a_2.a(_cursor, "langSource");
      final int _cursorIndexOfLangTranslation = a_2.a(_cursor, "langTranslation");
      final int _cursorIndexOfTt = a_2.a(_cursor, "tt");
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
        _tmpTt = _cursor.getLong(_cursorIndexOfTt);
        _item = new Search(_tmpId,_tmpWord,_tmpContext,_tmpMeaningContexts,_tmpLangSource,_tmpLangTranslation,_tmpTt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  @Override
  public void updateMeaningContexts(final String id,
      final String meaningContexts) {
    this.__db.b();
    // The statement is acquired from the updater and must always be handed back through d(), as
    // the outer finally does.
    final f_2 _stmt = this.__preparedStmtOfUpdateMeaningContexts.a();
    int _argIndex = 1;
    // Bind 1 is the value and bind 2 is the id, matching the SET and WHERE order.
    if (meaningContexts == null) {
      _stmt.C(_argIndex);
    } else {
      _stmt.o(_argIndex, meaningContexts);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.C(_argIndex);
    } else {
      _stmt.o(_argIndex, id);
    }
    try {
      // The transaction is opened only after binding, so a bind failure still releases the
      // statement but never starts a transaction.
      this.__db.c();
      try {
        // An unknown id updates no rows and raises no error.
        _stmt.u();
        this.__db.l();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfUpdateMeaningContexts.d(_stmt);
    }
  }

  @Override
  public Search getById(final String id) {
    final String _sql = "SELECT * FROM Search WHERE _id = ?";
    final m_2 _statement = m_2.k(1, _sql);
    int _argIndex = 1;
    if (id == null) {
      _statement.C(_argIndex);
    } else {
      _statement.o(_argIndex, id);
    }
    this.__db.b();
    final Cursor _cursor = b_2.a(this.__db, _statement);
    try {
      final int _cursorIndexOfId = a_2.a(_cursor, "_id");
      final int _cursorIndexOfWord = a_2.a(_cursor, "word");
      final int _cursorIndexOfContext = a_2.a(_cursor, "context");
      final int _cursorIndexOfMeaningContexts = a_2.a(_cursor, "meaningContexts");
      final int _cursorIndexOfLangSource = a_2.a(_cursor, "langSource");
      final int _cursorIndexOfLangTranslation = a_2.a(_cursor, "langTranslation");
      final int _cursorIndexOfTt = a_2.a(_cursor, "tt");
      final Search _result;
      // Only the first row is read; a missing id returns null.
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
        // A NULL tt reads as 0.
        _tmpTt = _cursor.getLong(_cursorIndexOfTt);
        _result = new Search(_tmpId,_tmpWord,_tmpContext,_tmpMeaningContexts,_tmpLangSource,_tmpLangTranslation,_tmpTt);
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
  public void updateLangTranslation(final String id,
      final String langTranslation) {
    this.__db.b();
    // Same acquire, bind and release order as in updateMeaningContexts.
    final f_2 _stmt = this.__preparedStmtOfUpdateLangTranslation.a();
    int _argIndex = 1;
    if (langTranslation == null) {
      _stmt.C(_argIndex);
    } else {
      _stmt.o(_argIndex, langTranslation);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.C(_argIndex);
    } else {
      _stmt.o(_argIndex, id);
    }
    try {
      this.__db.c();
      try {
        _stmt.u();
        this.__db.l();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfUpdateLangTranslation.d(_stmt);
    }
  }

  @Override
  public void insert(final Search search) {
    // b() runs before each database access, ahead of both queries and writes.
    this.__db.b();
    this.__db.c();
    try {
      this.__insertionAdapterOfSearch.f(search);
      this.__db.l();
    } finally {
      this.__db.j();
    }
  }

  @Override
  public void delete(final String id) {
    this.__db.b();
    // A null id binds NULL, and because = never matches NULL, no row is deleted.
    final f_2 _stmt = this.__preparedStmtOfDelete.a();
    int _argIndex = 1;
    if (id == null) {
      _stmt.C(_argIndex);
    } else {
      _stmt.o(_argIndex, id);
    }
    try {
      this.__db.c();
      try {
        _stmt.u();
        this.__db.l();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfDelete.d(_stmt);
    }
  }
}
