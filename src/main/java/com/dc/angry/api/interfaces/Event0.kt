/*
 * Calls each no-argument subscriber in subscription order. The Action0 returned by subscribe
 * removes that subscriber. Dispatch iterates over an array copy, printing and skipping any
 * Exception.
 */
package com.dc.angry.api.interfaces

import com.dc.angry.base.arch.action.Action0

import java.util.LinkedList

class Event0 : IObservable0, IEventDispatcher0 {

	private val linkedList = LinkedList<Action0>()

	override fun subscribe(subscriber0: Action0): Action0 {
		linkedList.add(subscriber0)
		return Action0 {
			linkedList.remove(subscriber0)
		}
	}

	override fun dispatch() {
		linkedList.toTypedArray().forEach { action ->
			try {
				action.call()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

}
