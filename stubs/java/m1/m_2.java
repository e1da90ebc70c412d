package m1;

import androidx.room.RoomSQLiteQuery;

/**
 * Thin adapter from the shrunk name the decompiled Room code uses (m1.m_2) to Room's public
 * androidx.room.RoomSQLiteQuery (a final class, so it is held in {@link #query}).
 */
public final class m_2 {
    public final RoomSQLiteQuery query;

    private m_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static m_2 k(int argCount, String sql) {
        return new m_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void C(int index) {
        query.bindNull(index);
    }

    public void o(int index, String value) {
        query.bindString(index, value);
    }

    public void b0(int index, long value) {
        query.bindLong(index, value);
    }

    public void r() {
        query.release();
    }
}
