package m1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import q1.f_2;

/**
 * Thin adapter from the shrunk name the decompiled Room code uses (m1.o_2) to Room's public
 * androidx.room.SharedSQLiteStatement: c is createQuery, a acquire, d release.
 */
public abstract class o_2 extends SharedSQLiteStatement {
    public o_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected String createQuery() {
        return c();
    }

    public f_2 a() {
        return new f_2(acquire());
    }

    public void d(f_2 statement) {
        release(statement.statement);
    }
}
