package o1;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import m1.m_2;

/**
 * Thin adapter from the shrunk name the decompiled Room code uses (o1.b_2) to Room's public
 * androidx.room.util.DBUtil: a is query(db, query, false).
 */
public final class b_2 {
    public static Cursor a(RoomDatabase database, m_2 statement) {
        return DBUtil.query(database, statement.query, false);
    }
}
