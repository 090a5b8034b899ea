/*
 * Holds one message addressed by service and path, with a raw byte body, a one-way flag and string
 * headers. Equality and hashing are overridden so that the body is compared by its contents rather
 * than by array identity.
 */
package com.dc.angry.sdk_client.adapter

data class Message(val service: String, val path: String, val body: ByteArray, val isOneWay: Boolean, val header: Map<String, String> = HashMap()) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Message

        if (service != other.service) return false
        if (path != other.path) return false
        if (!body.contentEquals(other.body)) return false
        if (isOneWay != other.isOneWay) return false
        if (header != other.header) return false

        return true
    }

    override fun hashCode(): Int {
        var result = service.hashCode()
        result = 31 * result + path.hashCode()
        // This must stay consistent with equals: the content hash gives two messages with
        // identical body bytes the same hash code.
        result = 31 * result + body.contentHashCode()
        result = 31 * result + isOneWay.hashCode()
        result = 31 * result + header.hashCode()
        return result
    }
}
