package com.dc.angry.abstraction

import kotlin.reflect.KClass

/**
 * A field that InjectUtil fills with the service found under path and extra, of type clazz, or of
 * the field's own type when clazz is left at Void.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class InjectSer(val clazz: KClass<*> = Void::class, val path: String = "", val extra: String = "")
