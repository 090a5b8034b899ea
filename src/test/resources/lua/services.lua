-- The game's part for the SDK's WebView overlay, HTTP and deep link services (the tests' script).
-- Each service is found through Native by its name and called by method signature; a Lua object
-- handed to Java is a ref, and Java's calls of its methods come back through Native.consume.
local objects, lastRef = {}, 0

-- A Lua object for Java: its methods are the functions in handlers, by name.
local function object(handlers)
    lastRef = lastRef + 1
    objects[lastRef] = handlers
    return tostring(lastRef)
end

-- Hands each waiting call from Java to its object, as the game does every frame.
function pump()
    local message = Native.consume()
    while message do
        local handlers = message.messageType == 1 and objects[message.ref]
        if handlers and handlers[message.funcName] then
            handlers[message.funcName](table.unpack(message.params))
        end
        message = Native.consume()
    end
end

-- Native.invoke, raising the error that Java answers.
local function invoke(ref, sign, params)
    local result, err = Native.invoke(ref, sign, params)
    if err then
        error(err)
    end
    return result
end

local function service(name)
    return tonumber(invoke(0, "findDefaultService(java.lang.String)", {name}))
end

-- A flat table of strings (or tables of them) as JSON.
local function json(fields)
    local parts = {}
    for k, v in pairs(fields) do
        parts[#parts + 1] = string.format("%q:", k) .. (type(v) == "table" and json(v) or string.format("%q", v))
    end
    return "{" .. table.concat(parts, ",") .. "}"
end

-- Awaits the ITask that Java returned: its result (as JSON) goes to done, its error to failed.
local function await(task, done, failed)
    invoke(tonumber(task), "await(com.dc.angry.base.task.IAwait)", {object({onSuccess = done, onError = failed})})
end

-- WebViewService.loadData: the view's id, -1 for bad settings, -2 for bad JSON. What the page
-- sends to its "angry" bridge goes to onJsMessage.
function loadWebView(settings, onJsMessage)
    return tonumber(invoke(service("WebViewService"),
        "loadData(java.lang.String,com.dc.angry.base.proxy.IWebViewListener)",
        {settings, object({onJsMessage = onJsMessage})}))
end

function closeWebView(id)
    invoke(service("WebViewService"), "close(int)", {tostring(id)})
end

-- NetService.httpGet / httpPost (method) with the request's fields; done gets the answer's JSON
-- (body, header), failed the error.
function http(method, request, done, failed)
    await(invoke(service("NetService"),
        method .. "(com.dc.angry.api.service.external.INetService$HttpRequestInfo)", {json(request)}), done, failed)
end

-- NetService.download of url to folder/name; done gets the outcome's JSON (val, err).
function download(url, folder, name, done, failed)
    local info = json({downloadPath = url, savePath = folder, fileName = name})
    await(invoke(service("NetService"),
        "download(com.dc.angry.api.service.external.INetService$DownloadInfo,com.dc.angry.base.arch.action.Action1)",
        {info}), done, failed)
end

-- DeepLinkService.registerListener: onLink gets the link the app was opened with.
function onDeepLink(onLink)
    invoke(service("DeepLinkService"), "registerListener(com.dc.angry.base.arch.action.Action1)",
        {object({call = onLink})})
end
