/*
 * Delivers one value to each subscriber in order. Dispatch iterates over a copy, so subscribing or
 * unsubscribing during delivery has no effect on it. A handler's Exception is printed without
 * stopping the rest.
 */
package com.dc.angry.api.interfaces

import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.arch.action.Action1

import java.util.LinkedList

class Event1<T> : IObservable1<T>, IEventDispatcher1<T> {

	private val linkedList = LinkedList<Action1<T>>()

	override fun subscribe(subscriber1: Action1<T>): Action0 {
		linkedList.add(subscriber1)
		return Action0 {
			linkedList.remove(subscriber1)
		}
	}

	override fun dispatch(v: T) {
		linkedList.toTypedArray().forEach { action ->
			try {
				action.call(v)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

}
