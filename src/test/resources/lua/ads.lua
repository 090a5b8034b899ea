-- The SDK's ad service and its platforms' ad managers, reached through Native as the game reaches
-- them (the tests' script); prints each answer.
dofile("src/test/resources/lua/native.lua")

local ads = service("AdService")
call(ads, "load(com.dc.angry.api.service.external.IAdService$AdConfig)", '{"maxShowCount":1,"age":"Adult"}')

for _, platform in ipairs({"google", "tradplus"}) do
    local manager = assert(tonumber(Native.invoke(0, "findService(java.lang.String,java.lang.String)", {"AdManagerService", platform})))
    local ref = call(manager, "createWithType(java.lang.String,java.lang.String)", "hwsj-" .. platform .. "-reward", "REWARD")
    await(manager, "load(java.lang.String,int)", {ref, "30"}, function(how, result)
        print("AdManagerService " .. platform .. ".load: " .. how .. " " .. result)
        print("AdManagerService " .. platform .. ".getStatus: " .. tostring(call(manager, "getStatus(java.lang.String)", ref)))
        await(ads, "show()", {}, function(how, err)
            print("AdService.show: " .. how .. " " .. tostring(err))
        end)
    end)
end
