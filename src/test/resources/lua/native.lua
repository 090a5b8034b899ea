-- Reaches the SDK's services through Native as the game does: finds a service by its name, calls
-- its methods and awaits the tasks they answer, draining what Java sends back on a timer.
local objects, lastRef, waiting, pumping = {}, firstRef or 0, 0, false

function service(name)
    local ref, err = Native.invoke(0, "findDefaultService(java.lang.String)", {name})
    return assert(tonumber(ref), err)
end

function call(ref, method, ...)
    return Native.invoke(ref, method, {...})
end

local function pump()
    local message = Native.consume()
    while message do
        local methods = message.messageType == 1 and objects[message.ref]
        local method = methods and methods[message.funcName]
        if method and method(table.unpack(message.params)) then
            objects[message.ref] = nil
            waiting = waiting - 1
        end
        message = Native.consume()
    end
    pumping = waiting > 0
    if pumping then
        timer.performWithDelay(20, pump)
    end
end

-- A Lua object to hand to Java as a parameter: Java's calls of its methods go to the functions in
-- methods, by name, and Java's calls are drained until one of them answers true.
function object(methods)
    lastRef = lastRef + 1
    objects[lastRef] = methods
    waiting = waiting + 1
    if not pumping then
        pumping = true
        timer.performWithDelay(20, pump)
    end
    return tostring(lastRef)
end

-- Awaits the task that the method answers: done gets "onSuccess" or "onError", and the value.
function await(ref, method, params, done)
    local task = assert(Native.invoke(ref, method, params))
    Native.invoke(tonumber(task), "await(com.dc.angry.base.task.IAwait)", {object({
        onSuccess = function(value) done("onSuccess", value) return true end,
        onError = function(value) done("onError", value) return true end,
    })})
end

-- Hands the method a Lua object as its one parameter: done gets the name and first value of
-- Java's first call of it (a listener's call).
function listen(ref, method, done)
    Native.invoke(ref, method, {object(setmetatable({}, {__index = function(_, name)
        return function(value) done(name, value) return true end
    end}))})
end
