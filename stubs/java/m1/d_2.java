package m1;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import q1.f_2;

/**
 * Thin adapter from the shrunk name the decompiled Room code uses (m1.d_2) to Room's public
 * androidx.room.EntityInsertionAdapter: c is createQuery, e bind, f and g insert one and an array.
 */
public abstract class d_2 extends EntityInsertionAdapter<Object> {
    public d_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(f_2 statement, Object entity);

    @Override
    protected String createQuery() {
        return c();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        e(new f_2(statement), entity);
    }

    public void f(Object entity) {
        insert(entity);
    }

    public void g(Object[] entities) {
        insert(entities);
    }
}
