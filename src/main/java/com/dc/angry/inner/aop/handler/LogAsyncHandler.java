/*
 * Wraps the task an intercepted call returns so that its outcome is logged when it finishes, using
 * a template from aop.extra(). Each {fn(args)} placeholder is resolved against a map built for
 * that outcome. The task's value or error passes through to the caller unchanged.
 */
package com.dc.angry.inner.aop.handler;

import com.alibaba.fastjson.JSON;
import com.dc.angry.api.aop.ano.Aop;
import com.dc.angry.api.aop.interfaces.IInvokeHandler;
import com.dc.angry.base.arch.func.Func2;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.log.Agl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogAsyncHandler implements IInvokeHandler {


    /**
     * Functions callable in placeholders; toJson serializes the value stored under its first
     * argument's key.
     */
    public static Map<String, Func2<String, String[], Map<String, Object>>> functionResolvers;

    static {
        functionResolvers = new HashMap<>();
        functionResolvers.put("toJson", (s, map) -> JSON.toJSONString(map.get(s[0])));
    }

    private Tuple2<String, List<String>> getMethodNameAndParamsStr(String formatStr) {
        // Arguments here may hold only word characters, commas and '|', with no spaces between
        // them.
        Pattern pattern = Pattern.compile("(\\w+)\\s*[(]\\s*([\\w|[,]]+)\\s*[)]");
        Matcher matcher = pattern.matcher(formatStr);
        if (!(matcher.find() && matcher.groupCount() == 2)) {
            throw new RuntimeException("!!!!!!!!!!!!!!!");
        }
        String method = matcher.group(1);
        String params = matcher.group(2);
        List<String> paramsList = new ArrayList<>();
        for (String param : params.split(",")) {
            paramsList.add(param.trim());
        }
        return new Tuple2<>(method, paramsList);
    }

    private String handleFormat(String format, InvokeContext context, Object returnValue, Object obj) {
        // This pattern admits no commas, so a placeholder with several arguments does not match
        // and stays as written.
        Pattern pattern = Pattern.compile("\\{([\\w|(|)|\\s]+)\\}");
        Matcher matcher = pattern.matcher(format);
        StringBuffer stringBuffer = new StringBuffer();
        while (matcher.find()) {
            String keyString = matcher.group();
            // Braces become spaces and are trimmed, so {toJson(1)} becomes toJson(1).
            keyString = keyString.replace('{', ' ')
                    .replace('}', ' ')
                    .trim();
            // The parsed function name must be a key of functionResolvers.
            Tuple2<String, List<String>> tuple2 = getMethodNameAndParamsStr(keyString);
            // "obj" is the async result or error, "0" the return value, "1".."n" the call parameters
            String result =
                    functionResolvers.get(tuple2.getItem1())
                            .call(tuple2.getItem2().toArray(new String[0]), new HashMap<String, Object>() {{
                                put("obj", obj);
                                Object[] params = context.params;
                                put("0", returnValue);
                                // Parameter i is stored under key i + 1, so the first parameter is
                                // under "1", because "0" already holds the return value.
                                for (int i = 0; i < params.length; i++) {
                                    put(String.valueOf(i + 1), params[i]);
                                }
                            }});
            matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(result));
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    @Override
    public boolean handleBefore(Aop aop, InvokeContext context) {
        return false;
    }

    @Override
    public void handleAfter(Aop aop, InvokeContext context) {
        // Captured before the replacement, so key "0" in the template refers to the original task
        // and not the wrapper.
        Object returnValue = context.returnValue;
        // The return value must be an ITask, and the wrapper replaces it so the caller's result
        // goes through the logging.
        context.returnValue = Tasker.from(((ITask<Object>) returnValue))
                .map(o -> {
                    Agl.d("onSuccess " + handleFormat(aop.extra(), context, returnValue, o));
                    return o;
                })
                .doOnError(e -> {
                    Agl.e("onError " + handleFormat(aop.extra(), context, returnValue, e));
                    // Raises the same error again so the caller still sees the failure.
                    return Tasker.error(e);
                })
                .toTask();

    }
}
