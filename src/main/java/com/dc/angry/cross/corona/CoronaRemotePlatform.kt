/*
 * Takes the next broker message and leaves exactly one value on top of the jnlua stack for the
 * calling Lua code. An invoke message becomes a table with the type, ref, function name and a
 * 1-based params array. An unref message becomes a table with only the type and ref, and any other
 * result pushes nil.
 */
package com.dc.angry.cross.corona

import com.dc.angry.cross.platform.AbsRemotePlatform
import com.dc.angry.cross.platform.interaction.Broker
import com.naef.jnlua.LuaState

class CoronaRemotePlatform : AbsRemotePlatform() {

    fun invokeEngineObject(luaState: LuaState) {
        val message = broker.consume()
        if (message is Broker.InvokeMessage) {
            luaState.newTable()

            luaState.pushString("messageType")
            luaState.pushInteger(message.messageType)
            // rawSet(-3) stores the key and value just pushed into the table beneath them and pops
            // both.
            luaState.rawSet(-3)

            luaState.pushString("ref")
            luaState.pushNumber(message.ref.toDouble())
            luaState.rawSet(-3)

            luaState.pushString("funcName")
            luaState.pushString(message.funcName)
            luaState.rawSet(-3)

            luaState.pushString("params")
            luaState.newTable()

            if (message.params != null) {
                // Lua arrays are 1-based
                for (i in message.params.indices) {
                    luaState.pushInteger(i + 1)
                    if (message.params[i] == null) {
                        luaState.pushNil()
                    } else {
                        // Non-null params reach Lua only as their toString text.
                        luaState.pushString(message.params[i].toString())
                    }
                    luaState.rawSet(-3)
                }
            }
            // The stack now holds outer table, "params" and inner table, so this sets the inner
            // table as the outer table's params.
            luaState.rawSet(-3)
        } else if (message is Broker.UnRefMessage) {
            luaState.newTable()

            luaState.pushString("messageType")
            luaState.pushInteger(message.messageType)
            luaState.rawSet(-3)

            luaState.pushString("ref")
            luaState.pushNumber(message.ref.toDouble())
            luaState.rawSet(-3)
        } else {
            luaState.pushNil()
        }
    }

}
