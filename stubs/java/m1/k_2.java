package m1;

import androidx.room.RoomDatabase;

/**
 * Thin adapter from the shrunk name the decompiled Room code uses (m1.k_2) to Room's public
 * androidx.room.RoomDatabase.
 */
public abstract class k_2 extends RoomDatabase {
    public void b() {
        assertNotMainThread();
    }

    public void c() {
        beginTransaction();
    }

    public void l() {
        setTransactionSuccessful();
    }

    public void j() {
        endTransaction();
    }
}
