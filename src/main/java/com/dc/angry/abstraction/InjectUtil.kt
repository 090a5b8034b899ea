/*
 * Fills every field marked with InjectSer on an object by finding a service through
 * ServiceFinderProxy and writing it into that field by reflection. The lookup uses the
 * annotation's path, class and extra values.
 */
package com.dc.angry.abstraction

import com.dc.angry.api.service.ServiceFinderProxy
import java.lang.reflect.Field

class InjectUtil {


    companion object {

        fun inject(obj: Any) {
            val tempSet = HashSet<Field>()
            tempSet.addAll(obj.javaClass.declaredFields)
            // Declared fields cover every field of the class itself, and public fields add
            // inherited ones. The set keeps a field found by both lists from being injected twice.
            tempSet.addAll(obj.javaClass.fields)

            tempSet.filter { it.getAnnotation(InjectSer::class.java) != null }.map {
                it to it.getAnnotation(InjectSer::class.java)!!
            }.map {
                // Void means "use the declared field type"
                val clazz = if (it.second.clazz.java == Void::class.java) it.first.type else it.second.clazz.java
                val instance = ServiceFinderProxy.findService(
                    it.second.path, clazz as Class<Any>,
                    it.second.extra
                )
                it.first to instance
            }.map {
                try {
                    it.first.isAccessible  = true
                    it.first.set(obj, it.second)
                } catch (e: IllegalAccessException) {
                    // Reflection access failures come out as an unchecked IllegalStateException,
                    // so a single field failure stops inject at that field.
                    throw IllegalStateException(e)
                }
            }
        }
    }

}
