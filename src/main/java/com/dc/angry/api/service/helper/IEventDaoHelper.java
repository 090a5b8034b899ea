package com.dc.angry.api.service.helper;

import java.util.List;

/**
 * The events an older SDK kept in its local database, read once to move them on.
 */
public interface IEventDaoHelper {

    /**
     * One stored event.
     */
    class EventInfo {
        public int id;
        public String eventId;
        public String eventName;
        public String jsonStr;
        public String timeStamp;
        public String logicalRegionId;
    }

    /**
     * Null when nothing is stored or the table can't be read.
     */
    List<EventInfo> getAllData();

    void insertData(String eventId, String eventName, String jsonStr, String timeStamp, String logicalRegionId);

    void deleteTable();
}
