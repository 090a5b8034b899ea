/*
 * Declares a callback that reports a missed packet by a MISS_TYPE code and detail text.
 */
package com.lanridor.socketclient.api;

public interface IMissingPacket {

    /**
     * 遗漏的数据包类型
     */
    int MISS_TYPE_READ_HEAD_MAGIC = 202101;
    int MISS_TYPE_READ_DATA_LENGTH_NULL = 202102;
    int MISS_TYPE_READ_BAD_BODY_DATA = 202103;

    /**
     * @param type MISS_TYPE_XXX
     */
    void missed(int type, String detail);

}
