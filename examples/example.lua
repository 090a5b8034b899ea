-- Plays the game's part at the start: a few liblua calls and SDK services through Native.
local function show(name, value)
    if type(value) == "table" then
        local parts = {}
        for k, v in pairs(value) do
            parts[#parts + 1] = tostring(k) .. "=" .. tostring(v)
        end
        table.sort(parts)
        value = "{" .. table.concat(parts, ", ") .. "}"
    end
    print(name .. ": " .. tostring(value))
end

show("getTotalMemory (MiB)", liblua.getTotalMemory())
show("getFreeStorage (KiB)", liblua.getFreeStorage())
show("getCPUMaxFrequency (kHz)", liblua.getCPUMaxFrequency())
show("getNetworkType", liblua.getNetworkType())
liblua.checkPermissionIsGranted("android.permission.READ_PHONE_STATE", function(result)
    show("checkPermissionIsGranted READ_PHONE_STATE", result)
end)
liblua.checkStorage(1, function(result)
    show("checkStorage 1 MB", result)
end)

local device, err = Native.invoke(0, "findDefaultService(java.lang.String)", {"DeviceService"})
if device then
    show("DeviceService.getDcDeviceId", Native.invoke(tonumber(device), "getDcDeviceId()", {}))
else
    show("DeviceService", err)
end

-- The game's first SDK call: PackageService.initializeSDK() answers a task, awaited through Native;
-- Java's answer comes back through Native.consume(), drained on a timer.
local package = Native.invoke(0, "findDefaultService(java.lang.String)", {"PackageService"})
local task = Native.invoke(tonumber(package), "initializeSDK()", {})
Native.invoke(tonumber(task), "await(com.dc.angry.base.task.IAwait)", {"1"})
local function pump()
    local message = Native.consume()
    while message do
        if message.messageType == 1 and message.funcName ~= "onSubscribe" then
            show("PackageService.initializeSDK " .. message.funcName, message.params[1])
            return
        end
        message = Native.consume()
    end
    timer.performWithDelay(20, pump)
end
pump()
