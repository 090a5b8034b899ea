/*
 * Writes debug output to standard out only after enable(true) has been called. Until enable is
 * called the flag stays -1, and every print method returns without output.
 */
package com.dc.angry.sdk_client.utils

object NPrinter {
	private var loggableFlag = -1
	private val hex = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F", "F")

	fun printByte(b: Byte) {
		printByte(byteArrayOf(b))
	}

	fun printByte(br: ByteArray) {
		print("[")
		for (i in br.indices) {
			val bi = br[i]
			// Shifting and then masking with 0x0f also drops sign extension, so byte -1 gives
			// indices 15 and 15 and prints 0xFF. Output goes through print, so it is gated too.
			print("0x" + hex[bi.toInt().shr(4) and 0x0f] + hex[bi.toInt() and 0x0f])
			if (i < br.size - 1) {
				print(",")
			}
		}
		print("]\n")
	}

	fun print(str: String) {
		if (!isDebuggable())
			return
		System.out.print(str)
	}

	fun print(str: String, vararg any: Any) {
		if (!isDebuggable())
			return
		val f = String.format(str, *any)

		System.out.print(f)
	}

	fun println(str: String) {
		if (!isDebuggable())
			return
		System.out.println(str)
	}

	fun println(str: String, vararg any: Any) {
		if (!isDebuggable())
			return
		val f = String.format(str, *any)

		System.out.println(f)
	}

	fun println(any: Any) {
		if (!isDebuggable())
			return
		System.out.println(any)
	}

	private fun isDebuggable(): Boolean {
		if (loggableFlag == -1) {
			return false
		}

		return loggableFlag == 1
	}

	fun enable(enable: Boolean) {
		loggableFlag = if (enable) 1 else 0
	}
}
