// Replacement for JNLua's LuaState over LuaJ
package com.naef.jnlua;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * A Lua 5.1 style stack over LuaJ values. Positive indexes count from the base of the current
 * frame (the arguments of the Java function that Lua is calling, or the whole stack outside any
 * call), negative indexes from the top, and REGISTRYINDEX names the registry table.
 */
public class LuaState {
    public static final int REGISTRYINDEX = -10000;

    // the debug library is part of Lua 5.1's standard set
    private final Globals globals = JsePlatform.debugGlobals();
    private final LuaTable registry = new LuaTable();
    private final List<LuaValue> stack = new ArrayList<>();
    private int base;

    /**
     * Like luaL_register: reuses package.loaded[moduleName] or the global of that name when it is
     * a table, else creates the global table; adds the functions and leaves the table on the stack.
     */
    public void register(String moduleName, NamedJavaFunction[] namedJavaFunctions) {
        LuaValue loaded = globals.get("package").get("loaded");
        LuaValue module = loaded.get(moduleName);
        if (!module.istable()) {
            module = globals.get(moduleName);
            if (!module.istable()) {
                module = new LuaTable();
                globals.set(moduleName, module);
            }
            loaded.set(moduleName, module);
        }
        for (NamedJavaFunction function : namedJavaFunctions) {
            module.set(function.getName(), wrap(function));
        }
        push(module);
    }

    private LuaValue wrap(final NamedJavaFunction function) {
        return new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                int callerBase = base;
                base = stack.size();
                try {
                    for (int i = 1; i <= args.narg(); i++) {
                        push(args.arg(i));
                    }
                    int count = function.invoke(LuaState.this);
                    // the results are the top count values of the frame, nil where it holds fewer
                    LuaValue[] results = new LuaValue[count];
                    for (int i = 0; i < count; i++) {
                        int at = stack.size() - count + i;
                        results[i] = at >= base ? stack.get(at) : LuaValue.NIL;
                    }
                    return LuaValue.varargsOf(results);
                } finally {
                    stack.subList(base, stack.size()).clear();
                    base = callerBase;
                }
            }
        };
    }

    private void push(LuaValue value) {
        stack.add(value);
    }

    private LuaValue pop() {
        return stack.remove(stack.size() - 1);
    }

    private LuaValue get(int index) {
        if (index == REGISTRYINDEX) {
            return registry;
        }
        int at = index > 0 ? base + index - 1 : stack.size() + index;
        return at < stack.size() ? stack.get(at) : LuaValue.NIL;
    }

    private LuaError argError(int index, String expected) {
        String got = index > getTop() ? "no value" : get(index).typename();
        return new LuaError("bad argument #" + index + " (" + expected + " expected, got " + got + ")");
    }

    public int getTop() {
        return stack.size() - base;
    }

    public void pop(int count) {
        stack.subList(stack.size() - count, stack.size()).clear();
    }

    public String checkString(int index) {
        LuaValue value = get(index);
        if (!value.isstring()) {
            throw argError(index, "string");
        }
        return value.tojstring();
    }

    public double checkNumber(int index) {
        LuaValue number = get(index).tonumber();
        if (number.isnil()) {
            throw argError(index, "number");
        }
        return number.todouble();
    }

    public int checkInteger(int index) {
        return (int) checkNumber(index);
    }

    public boolean checkBoolean(int index) {
        LuaValue value = get(index);
        if (!value.isboolean()) {
            throw argError(index, "boolean");
        }
        return value.toboolean();
    }

    public void checkType(int index, LuaType type) {
        if (get(index).type() != type.luajType) {
            throw argError(index, LuaValue.TYPE_NAMES[type.luajType]);
        }
    }

    /** The string or number at index as text, else null. */
    public String toString(int index) {
        LuaValue value = get(index);
        return value.isstring() ? value.tojstring() : null;
    }

    /** The raw length of the table or string at index, else 0. */
    public int length(int index) {
        LuaValue value = get(index);
        return value.istable() || value.type() == LuaValue.TSTRING ? value.rawlen() : 0;
    }

    public void pushValue(int index) {
        push(get(index));
    }

    public void pushNil() {
        push(LuaValue.NIL);
    }

    public void pushBoolean(boolean b) {
        push(LuaValue.valueOf(b));
    }

    public void pushInteger(int n) {
        push(LuaValue.valueOf(n));
    }

    public void pushNumber(double n) {
        push(LuaValue.valueOf(n));
    }

    public void pushString(String s) {
        push(LuaValue.valueOf(s));
    }

    public void newTable() {
        push(new LuaTable());
    }

    public void newTable(int arrayCount, int recordCount) {
        push(LuaValue.tableOf(arrayCount, recordCount));
    }

    public void getGlobal(String name) {
        push(globals.get(name));
    }

    public void getField(int index, String key) {
        push(get(index).get(key));
    }

    /** t[key] = the top value, which is popped; t is the value at index. */
    public void setField(int index, String key) {
        LuaValue table = get(index);
        table.set(key, pop());
    }

    public void rawGet(int index, int key) {
        push(get(index).rawget(key));
    }

    /** t[k] = v without metamethods, where v is the top value and k the one below; both are popped. */
    public void rawSet(int index) {
        LuaValue table = get(index);
        LuaValue value = pop();
        table.rawset(pop(), value);
    }

    /**
     * Pops the top value and stores it in the table at index under a free integer key, which it
     * returns; -1 for nil. Freed keys are chained from t[0], as in Lua 5.1.
     */
    public int ref(int index) {
        LuaValue table = get(index);
        LuaValue value = pop();
        if (value.isnil()) {
            return -1;
        }
        int ref = table.rawget(0).toint();
        if (ref != 0) {
            table.rawset(0, table.rawget(ref));
        } else {
            ref = table.rawlen() + 1;
        }
        table.rawset(ref, value);
        return ref;
    }

    public void unref(int index, int ref) {
        if (ref < 0) {
            return;
        }
        LuaValue table = get(index);
        table.rawset(ref, table.rawget(0));
        table.rawset(0, LuaValue.valueOf(ref));
    }

    /**
     * Calls the function below the argCount top values, pops the function and the arguments and
     * pushes returnCount results. A Lua error is thrown as LuaError.
     */
    public void call(int argCount, int returnCount) {
        int at = stack.size() - argCount - 1;
        LuaValue function = stack.get(at);
        LuaValue[] args = stack.subList(at + 1, stack.size()).toArray(new LuaValue[0]);
        stack.subList(at, stack.size()).clear();
        Varargs results = function.invoke(args);
        for (int i = 1; i <= returnCount; i++) {
            push(results.arg(i));
        }
    }
}
