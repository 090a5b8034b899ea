/*
 * Exposes each android lifecycle and input event as an observable a service can subscribe to;
 * events without data use IObservable0, the others IObservable1 with one value or a tuple.
 */
package com.dc.angry.api.interfaces

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent

import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.arch.tuple.Tuple3

/**
 * The android lifecycle events a service can subscribe to.
 */
interface IAndroidLifeCycle {
	val onApplicationCreate: IObservable0
	val onTrimMemory: IObservable1<Int>
	val onApplicationConfigurationChanged: IObservable1<Configuration>
	/**
	 * Nullable because Android passes no saved state on a first create.
	 */
	val onCreate: IObservable1<Bundle?>
	val onStart: IObservable0
	val onResume: IObservable0
	val onPause: IObservable0
	val onStop: IObservable0
	val onDestroy: IObservable0
	/**
	 * Request code, result code and the returned intent, which Android may leave null.
	 */
	val onActivityResult: IObservable1<Tuple3<Int, Int, Intent?>>
	val onEngineReady: IObservable1<Int>
	val onRequestPermissionsResult: IObservable1<Tuple3<Int, Array<String>, IntArray>>
	val onShowMessage: IObservable1<Int>
	val onNewIntent: IObservable1<Intent>
	val onRestart: IObservable0
	val onKeyDown: IObservable1<Tuple2<Int, KeyEvent>>
	val onKeyUp: IObservable1<Tuple2<Int, KeyEvent>>
	val onConfigurationChanged: IObservable1<Configuration>
	val onSaveInstanceState: IObservable1<Bundle>
	val onWindowFocusChanged: IObservable1<Boolean>
	val onAgreeProtocol: IObservable1<Boolean>
}
