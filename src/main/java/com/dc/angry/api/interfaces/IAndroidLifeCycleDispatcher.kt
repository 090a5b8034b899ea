/*
 * Pairs with IAndroidLifeCycle: each property here is the firing side of the observable with the
 * same name and type argument there, so an event added to one needs its twin in the other.
 */
package com.dc.angry.api.interfaces

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent

import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.arch.tuple.Tuple3

/**
 * The android lifecycle events the SDK fires to the subscribers of IAndroidLifeCycle.
 */
interface IAndroidLifeCycleDispatcher {
	val onApplicationCreate: IEventDispatcher0
	val onTrimMemory: IEventDispatcher1<Int>
	val onApplicationConfigurationChanged: IEventDispatcher1<Configuration>
	/**
	 * Bundle? since a first create has no saved state, while onSaveInstanceState below always
	 * fires with a Bundle.
	 */
	val onCreate: IEventDispatcher1<Bundle?>
	val onStart: IEventDispatcher0
	val onResume: IEventDispatcher0
	val onPause: IEventDispatcher0
	val onStop: IEventDispatcher0
	val onDestroy: IEventDispatcher0
	val onActivityResult: IEventDispatcher1<Tuple3<Int, Int, Intent?>>
	val onEngineReady: IEventDispatcher1<Int>
	/**
	 * The IntArray holds one grant result per permission in the String array, matched by index.
	 */
	val onRequestPermissionsResult: IEventDispatcher1<Tuple3<Int, Array<String>, IntArray>>
	val onShowMessage: IEventDispatcher1<Int>
	val onNewIntent: IEventDispatcher1<Intent>
	val onRestart: IEventDispatcher0
	val onKeyDown: IEventDispatcher1<Tuple2<Int, KeyEvent>>
	val onKeyUp: IEventDispatcher1<Tuple2<Int, KeyEvent>>
	val onConfigurationChanged: IEventDispatcher1<Configuration>
	val onSaveInstanceState: IEventDispatcher1<Bundle>
	val onWindowFocusChanged: IEventDispatcher1<Boolean>
	val onAgreeProtocol: IEventDispatcher1<Boolean>
}
