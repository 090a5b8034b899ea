/*
 * Declares the cache table operations: insert a record, purge expired rows and look up content by
 * MD5 key; TranslateRecord mirrors one row, and its constructor leaves id at zero.
 */
package com.dc.angry.plugin_t_translate.db;

public interface TranslateDao {
    void insert(TranslateRecord element);

    void deleteExpired();

    String findContent(String md5);

    class TranslateRecord {
        public long id;
        public String md5;
        public String content;
        public long insertTime;

        public TranslateRecord(String md5, String content, long insertTime) {
            this.md5 = md5;
            this.content = content;
            this.insertTime = insertTime;
        }
    }
}
