package com.dc.angry.sdk_client.packet

import com.dc.angry.sdk_client.utils.BitOperate

/**
 * 收到的消息封包
 *
 * @param data first place holder size is 1 is delimiter, second place holder wide is 4 means single data packet length
 */
class ReceiveDataPacket(
    private val data: ByteArray, // byte size = delimiterSize + dataLengthSize + dataSize
    private val containsDelimiter: Boolean // 是否包含分隔符, 如果包含分隔符, 那么data.size - 1后才是实际的数据, 否则data.size就是实际的数据
) : DataPacket() {
	private val delimiterSize = 1

	private var message = ""
	private var isDataReachEnd = false

	init {
		// Header size is 1 + 4 = 5 bytes with the delimiter and 4 without it.
		val checked_size = (if (containsDelimiter) delimiterSize else 0) + 4
		val offset = if (containsDelimiter) delimiterSize else 0
		if (data.size < checked_size) {
			message = "data size small than place holder size, data size is ${data.size}"
		} else {
			// The length field is the 4 bytes right after the optional delimiter.
			val length = BitOperate.byteArray2Int(data.copyOfRange(offset, data.size), 4)
			// Valid only when the payload after the header is exactly the declared length, e.g.
			// delimiter present, 15 bytes in total and length 10.
			isDataReachEnd = (data.size - checked_size == length)

			if (!isDataReachEnd) {
				message = "expect data length is $length, but data size is ${data.size}"
			}
		}
	}

	/**
	 * Check isDataValid first; this copies everything after the header whatever the declared
	 * length, and data shorter than the header gives a negative size that ByteArray rejects.
	 */
	fun toDisassembledData(): ByteArray {
            val offset = if (containsDelimiter) 4 + delimiterSize else 4
            val length = data.size - offset
            val dst = ByteArray(length)

            System.arraycopy(data, offset, dst, 0, length)

            return dst
        }

	fun info(): String = message

	val isDataValid: Boolean
        get() = isDataReachEnd
}
