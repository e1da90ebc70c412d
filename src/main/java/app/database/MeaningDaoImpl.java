/*
 * Reads and writes Meaning rows through Room. insertAll stores a batch through
 * MeaningInsertionAdapter inside one transaction, and getMeanings joins Meaning with
 * MeaningTranslation for one sid and one language, building a new Meaning from each result row.
 * Both methods must be called off the main thread.
 */
package app.database;

import android.database.Cursor;

import com.welmelio.dao.AppDatabase;
import com.welmelio.models.Meaning;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class MeaningDaoImpl implements MeaningDao {
  public final RoomDatabase __db;

  /**
   * Its INSERT OR REPLACE SQL means a batch element that conflicts on a unique key overwrites the
   * stored row instead of failing.
   */
  public final MeaningInsertionAdapter __insertionAdapterOfMeaning;

  public MeaningDaoImpl(AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeaning = new MeaningInsertionAdapter(__db);
  }

  @Override
  public void insertAll(final Meaning[] meanings) {
    __db.assertNotMainThread();
    // One transaction for the batch: a failure on any element rolls back the whole array.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeaning.insert(meanings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<Meaning> getMeanings(final String sid, final String lang) {
    // The language condition sits in the ON clause, so meanings that have no translation in lang
    // still come back, with translation columns NULL.
    final String _sql = "SELECT m.*, mt.contextTranslation, mt.defTranslation FROM Meaning m LEFT JOIN MeaningTranslation mt ON m._id = mt._id AND mt.lang = ? WHERE m.sid = ? ORDER BY context";
    // Two placeholders: lang binds first for the join, sid second for the filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // bindString rejects null, so nulls go in as SQL NULL: a null lang matches no translation and
    // yields every meaning of the sid with empty translations, while a null sid matches no meaning
    // and yields an empty list.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    __db.assertNotMainThread();
    // Rows come back sorted by the meaning's context text, with NULL contexts first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in the SELECT list does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
      final int _cursorIndexOfDef = CursorUtil.getColumnIndexOrThrow(_cursor, "def");
      final int _cursorIndexOfContextTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "contextTranslation");
      final int _cursorIndexOfDefTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "defTranslation");
      // An empty list, never null, is returned when no meaning has the sid.
      final ArrayList<Meaning> _result = new ArrayList<Meaning>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Meaning _item;
        final String _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpContext;
        if (_cursor.isNull(_cursorIndexOfContext)) {
          _tmpContext = null;
        } else {
          _tmpContext = _cursor.getString(_cursorIndexOfContext);
        }
        final String _tmpDef;
        if (_cursor.isNull(_cursorIndexOfDef)) {
          _tmpDef = null;
        } else {
          _tmpDef = _cursor.getString(_cursorIndexOfDef);
        }
        final String _tmpContextTranslation;
        if (_cursor.isNull(_cursorIndexOfContextTranslation)) {
          _tmpContextTranslation = null;
        } else {
          _tmpContextTranslation = _cursor.getString(_cursorIndexOfContextTranslation);
        }
        final String _tmpDefTranslation;
        if (_cursor.isNull(_cursorIndexOfDefTranslation)) {
          _tmpDefTranslation = null;
        } else {
          _tmpDefTranslation = _cursor.getString(_cursorIndexOfDefTranslation);
        }
        // The six values are passed in the same order as the columns MeaningInsertionAdapter
        // writes.
        _item = new Meaning(_tmp_id,_tmpSid,_tmpContext,_tmpDef,_tmpContextTranslation,_tmpDefTranslation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The pooled query is released in the finally so it can be reused even after a failure.
      _cursor.close();
      _statement.release();
    }
  }
}
