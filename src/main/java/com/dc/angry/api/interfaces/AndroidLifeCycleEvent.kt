package com.dc.angry.api.interfaces

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent

import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.arch.tuple.Tuple3

/**
 * android的生命周期事件
 */
class AndroidLifeCycleEvent :
	IAndroidLifeCycle,
	IAndroidLifeCycleDispatcher {

	/**
	 * 应用启动
	 */
	override val onApplicationCreate = Event0()

	/**
	 * 内存等级
	 */
	override val onTrimMemory = Event1<Int>()

	/**
	 * 配置改变
	 */
	override val onApplicationConfigurationChanged = Event1<Configuration>()

	/**
	 * activity启动
	 */
	override val onCreate = Event1<Bundle?>()

	/**
	 * 活动开始
	 */
	override val onStart = Event0()

	/**
	 * 活动继续
	 */
	override val onResume = Event0()

	/**
	 * 活动暂停
	 */
	override val onPause = Event0()

	/**
	 * 活动停止
	 */
	override val onStop = Event0()

	/**
	 * 活动销毁
	 */
	override val onDestroy = Event0()

	/**
	 * 活动结果
	 */
	override val onActivityResult = Event1<Tuple3<Int, Int, Intent?>>()

	/**
	 * 引擎就绪
	 */
	override val onEngineReady = Event1<Int>()

	/**
	 * 请求权限回调
	 */
	override val onRequestPermissionsResult = Event1<Tuple3<Int, Array<String>, IntArray>>()

	/**
	 * 显示消息
	 */
	override val onShowMessage = Event1<Int>()

	/**
	 * 新的意图
	 */
	override val onNewIntent = Event1<Intent>()

	/**
	 * 重启
	 */
	override val onRestart = Event0()

	/**
	 * 键盘按下
	 */
	override val onKeyDown = Event1<Tuple2<Int, KeyEvent>>()

	/**
	 * 键盘抬起
	 */
	override val onKeyUp = Event1<Tuple2<Int, KeyEvent>>()

	/**
	 * 配置改变
	 */
	override val onConfigurationChanged = Event1<Configuration>()

	/**
	 * 保存状态
	 */
	override val onSaveInstanceState = Event1<Bundle>()

	/**
	 * 窗口焦点
	 */
	override val onWindowFocusChanged = Event1<Boolean>()

	/**
	 * 同意协议
	 */
	override val onAgreeProtocol = Event1<Boolean>()

}
