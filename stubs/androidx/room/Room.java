// Stand-in for androidx.room Room (outside SDK, not served): part of the Room runtime replacement over android.database.sqlite; hands out the builder of a database class.
package androidx.room;

import android.content.Context;

public class Room {
    private Room() {
    }

    /** The database is the generated class named after the given one plus "_Impl", in a file of this name. */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
