-- Logins as the game makes them through Native, against the user centre of the stand-in gateway:
-- the device login, the social logins (each declined on this machine) and AccountService's e-mail login.
dofile("src/test/resources/lua/native.lua")

local function login(extra)
    return tonumber(Native.invoke(0, "findService(java.lang.String,java.lang.String)", {"LoginService", extra}))
end

local function code(json)
    return json:match('"code":(%d+)')
end

local function show(name)
    return function(result, value)
        print(name .. " " .. result .. " " .. (result == "onSuccess" and value or code(value)))
    end
end

await(login("device"), "login()", {}, show("device login"))
local _, missing = call(tonumber(call(login("device"), "login()")), "await(com.dc.angry.base.task.IAwait)")
print("device login awaited without its listener: error " .. code(missing))
for _, extra in ipairs({"google", "pgs", "facebook", "vkontakte"}) do
    await(login(extra), "login()", {}, show(extra .. " login"))
end
local _, refused = call(service("AccountService"), "emailLogin(java.lang.String,java.lang.String)", nil, "secret")
print("e-mail login without an address: error " .. code(refused))
