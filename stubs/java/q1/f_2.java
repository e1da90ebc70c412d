package q1;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Thin adapter from the shrunk name the decompiled Room code uses (q1.f_2) to the public
 * androidx.sqlite.db.SupportSQLiteStatement it holds: C bindNull, o bindString, b0 bindLong,
 * u executeUpdateDelete.
 */
public final class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void C(int index) {
        statement.bindNull(index);
    }

    public void o(int index, String value) {
        statement.bindString(index, value);
    }

    public void b0(int index, long value) {
        statement.bindLong(index, value);
    }

    public int u() {
        return statement.executeUpdateDelete();
    }
}
