-- The SDK's services that go through the gateways, reached through Native as the game reaches
-- them: the DC monitor and the big-data monitor, the push link, the translate service, and
-- DeviceService.getAaid, whose answer the big-data monitor reports; prints each answer. The
-- stand-in gateway prints the monitors' events that it takes.
dofile("src/test/resources/lua/native.lua")

call(service("DcMonitor"), "doMonitor(java.lang.String,java.lang.String,com.alibaba.fastjson.JSONObject)",
    "level_up", "event_200", '{"role_id":"7","data":{"level":3}}')
call(service("BigDataMonitorService"), "doMonitor(java.lang.String,java.util.Map)",
    "client_sdk_event", '{"event_name":"level_up","event_payload":"{\\"level\\":3}"}')

call(service("DeviceService"), "getAaid(com.dc.angry.base.arch.action.Action1)", object({call = function(aaid)
    print("DeviceService.getAaid: '" .. aaid .. "'")
    return true
end}))

local push = service("PushService")
call(push, "registerPushListener(com.dc.angry.base.proxy.IPushListener)", object({
    onConnect = function()
        print("PushService.onConnect")
        call(push, "addPushLabel(java.lang.String)", "guild_7")
    end,
    onRespond = function(data)
        print("PushService.onRespond: " .. data)
        return true
    end,
    onDisconnect = function(info)
        print("PushService.onDisconnect: " .. info)
        return true
    end,
}))
call(push, "connectPush(com.alibaba.fastjson.JSONObject)", '{"Jwt":"player-7-jwt"}')

local translate = service("TranslateService")
local sign = "translate(java.lang.String,java.lang.String,java.lang.String)"
await(translate, sign, {"good morning", "en", "de"}, function(how, value)
    print("TranslateService.translate: " .. how .. " " .. value)
    await(translate, sign, {"good morning", "en", "de"}, function(how, value)
        print("TranslateService.translate again (cached): " .. how .. " " .. value)
    end)
end)
await(translate, sign, {"", "en", "de"}, function(how, value)
    print("TranslateService.translate '': " .. how .. " sub_code " .. value:match('"sub_code":(%d+)'))
end)

-- The DC monitor sends its event 5 s after it is asked: the script stays until then.
timer.performWithDelay(6000, function() end)
