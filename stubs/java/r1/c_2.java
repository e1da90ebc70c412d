package r1;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Thin adapter from the shrunk name the decompiled Room code uses (r1.c_2) to the public
 * androidx.sqlite.db.SupportSQLiteDatabase it holds: n is execSQL.
 */
public final class c_2 {
    private final SupportSQLiteDatabase database;

    public c_2(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void n(String sql) {
        database.execSQL(sql);
    }
}
