package n1;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import r1.c_2;

/**
 * Thin adapter from the shrunk name the decompiled Room code uses (n1.a_2) to Room's public
 * androidx.room.migration.Migration: a(db) is migrate(db).
 */
public abstract class a_2 extends Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void a(c_2 database);

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        a(new c_2(database));
    }
}
