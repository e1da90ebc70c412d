package o1;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Thin adapter from the shrunk name the decompiled Room code uses (o1.a_2) to Room's public
 * androidx.room.util.CursorUtil: a is getColumnIndexOrThrow.
 */
public final class a_2 {
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
