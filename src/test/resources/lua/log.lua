-- The log service, reached through Native as the game reaches it once the SDK has started: an
-- event that it stores and that its uploader sends to the log server (the stand-in gateway), and
-- monitor data that it sends at once; prints what the log server answered.
dofile("src/test/resources/lua/native.lua")

await(service("PackageService"), "initializeSDK()", {}, function(how)
    print("PackageService.initializeSDK: " .. how)
    local log = service("LogService")
    call(log, "event(java.lang.String,java.lang.String,java.util.Map)", "click", "AW1", '{"level":3}')
    print("LogService.event: click AW1")
    await(log, "sendDcMonitor(java.lang.String,java.util.Map)", {"client_sdk_event", '{"event_name":"lua"}'}, function(how, value)
        print("LogService.sendDcMonitor: " .. how .. " " .. value)
    end)
    -- The event goes with the sender's next batch: it waits 5 s between batches.
    timer.performWithDelay(6000, function() end)
end)
