-- The game's part for pay (the tests' script): logs in, then reaches the Play Billing pay module
-- through Native by name, PayService "google", and prints each answer: a product of the config is
-- paid, one the config doesn't hold, and whether a product has an unconsumed order.
dofile('src/test/resources/lua/native.lua')

local P = "com.dc.angry.api.service.external.IPayService$"
local PAY = "pay(" .. P .. "ClientProduct," .. P .. "Role,java.lang.String,java.util.Map)"
local ROLE = '{"roleId":"r1","roleName":"hero","serverId":"s1"}'
local pay = assert(tonumber(Native.invoke(0, "findService(java.lang.String,java.lang.String)", {"PayService", "google"})))

-- Prints a task's answer: a result as it is, an error as its code and the platform's code.
local function show(name)
    return function(how, value)
        local code, sub = tostring(value):match('"code":(%d+).*"sub_code":(%d+)')
        print(name .. ": " .. how .. " " .. (code and (code .. " (" .. sub .. ")") or tostring(value)))
    end
end

await(service("AccountService"), "emailLogin(java.lang.String,java.lang.String)", {"player@example.com", "secret"}, function(how)
    print("login: " .. how)
    await(pay, PAY, {'{"productId":"gems_60"}', ROLE, "chest-1", "{}"}, function(how, value)
        show("pay gems_60")(how, value)
        await(pay, PAY, {'{"productId":"gems_999"}', ROLE, "chest-2", "{}"}, show("pay gems_999"))
        await(pay, "checkUnconsumedOrder(java.lang.String)", {"gems_60"}, show("checkUnconsumedOrder gems_60"))
    end)
end)
