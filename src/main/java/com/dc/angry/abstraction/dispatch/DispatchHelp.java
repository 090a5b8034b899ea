package com.dc.angry.abstraction.dispatch;

import com.dc.angry.api.interfaces.IEventDispatcher1;

import java.util.HashSet;
import java.util.Set;

/**
 * Dispatches an event at most once per process.
 */
public class DispatchHelp {

    private static final Set<String> dispatched = new HashSet<>();

    /**
     * Dispatches the value unless an event of that name was dispatched before.
     */
    public static synchronized <T> void singleDispatch(String name, IEventDispatcher1<T> dispatcher, T value) {
        if (dispatched.add(name)) {
            dispatcher.dispatch(value);
        }
    }
}
