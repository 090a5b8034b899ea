package com.dc.angry.plugin_log.db;

import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.PrimaryKey;
import androidx.room.Query;

import java.util.List;

/**
 * A logger's entries, kept until they are sent: a sent entry is first marked deleted, and clean
 * removes the marked ones.
 */
@Dao
public interface ILogDao {

    @Insert
    void insert(Element element);

    /**
     * The entries not yet marked deleted.
     */
    @Query("SELECT * FROM event_log WHERE deleted = 0")
    Element[] getElements();

    @Query("UPDATE event_log SET deleted = 1 WHERE id IN (:ids)")
    void deleteElementsLogical(List<Long> ids);

    /**
     * Removes the entries marked deleted and answers how many.
     */
    @Query("DELETE FROM event_log WHERE deleted = 1")
    int clean();

    @Entity(tableName = "event_log")
    class Element {
        @PrimaryKey(autoGenerate = true)
        public long id;
        public String content;
        public long time;
        public boolean deleted;

        public Element(String content, long time) {
            this.content = content;
            this.time = time;
        }
    }
}
