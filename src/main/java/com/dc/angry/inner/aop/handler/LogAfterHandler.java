/*
 * Logs a line after an intercepted call by filling a template taken from aop.extra(). Each
 * {fn(args)} placeholder is parsed into a function name and argument keys. The function comes from
 * functionResolvers and reads values from the call through valueResolvers. A placeholder that
 * names an unknown function is left in the text as written.
 */
package com.dc.angry.inner.aop.handler;

import com.alibaba.fastjson.JSON;
import com.dc.angry.api.aop.ano.Aop;
import com.dc.angry.api.aop.interfaces.IInvokeHandler;
import com.dc.angry.base.arch.func.Func1;
import com.dc.angry.base.arch.func.Func2;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.utils.log.Agl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogAfterHandler implements IInvokeHandler {

    /**
     * Maps a key to a value from the call: p0 to p6 read that parameter index, so the call needs
     * at least that many parameters, ret reads the return value and self reads the target object.
     */
    public static Map<String, Func1<Object, InvokeContext>> valueResolvers;
    public static Map<String, Func2<String, String[], InvokeContext>> functionResolvers;

    static {
        valueResolvers = new HashMap<>();
        valueResolvers.put("p0", invokeContext -> invokeContext.params[0]);
        valueResolvers.put("p1", invokeContext -> invokeContext.params[1]);
        valueResolvers.put("p2", invokeContext -> invokeContext.params[2]);
        valueResolvers.put("p3", invokeContext -> invokeContext.params[3]);
        valueResolvers.put("p4", invokeContext -> invokeContext.params[4]);
        valueResolvers.put("p5", invokeContext -> invokeContext.params[5]);
        valueResolvers.put("p6", invokeContext -> invokeContext.params[6]);
        valueResolvers.put("ret", invokeContext -> invokeContext.returnValue);
        valueResolvers.put("self", invokeContext -> invokeContext.object);

        functionResolvers = new HashMap<>();
        // Serializes only the first argument's value, and that argument's key must exist in
        // valueResolvers.
        functionResolvers.put("toJson", (Func2<String, String[], InvokeContext>) (s, invokeContext) -> JSON.toJSONString(valueResolvers.get(s[0]).call(invokeContext)));
        // Joins each argument's value with commas and writes !!! for unknown keys, so toString(p0,
        // x) with p0 = "a" gives a,!!!.
        functionResolvers.put("toString", (Func2<String, String[], InvokeContext>) (s, invokeContext) -> {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < s.length; i++) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                String str = s[i];
                if (valueResolvers.containsKey(str)) {
                    stringBuilder.append(valueResolvers.get(str).call(invokeContext));
                } else {
                    stringBuilder.append("!!!");
                }
            }
            return stringBuilder.toString();
        });
    }

    private static Tuple2<String, List<String>> getMethodNameAndParamsStr(String formatStr) {
        // Group 1 is the function name and group 2 the argument list, which may hold only word
        // characters, commas, spaces and '|'. Text without a call throws.
        Pattern pattern = Pattern.compile("(\\w+)\\s*[(]\\s*([\\w|[,]\\s]+)\\s*[)]");
        Matcher matcher = pattern.matcher(formatStr);
        if (!(matcher.find() && matcher.groupCount() == 2)) {
            throw new RuntimeException("!!!!!!!!!!!!!!!");
        }
        String method = matcher.group(1);
        String params = matcher.group(2);
        List<String> paramsList = new ArrayList<>();
        // Splitting "p0, ret" gives "p0" and " ret", which are trimmed to p0 and ret.
        for (String param : params.split(",")) {
            paramsList.add(param.trim());
        }
        return new Tuple2<>(method, paramsList);
    }

    private static String handleFormat(String format, InvokeContext context) {
        // Matches a brace-enclosed run of word characters, parentheses, whitespace, commas and
        // '|'. matcher.group() keeps the braces, and the call parser's find skips past them.
        Pattern pattern = Pattern.compile("\\{([\\w|(|)|\\s|,]+)\\}");
        Matcher matcher = pattern.matcher(format);
        StringBuffer stringBuffer = new StringBuffer();
        while (matcher.find()) {
            String keyString = matcher.group();
            keyString = keyString.replaceAll("%", "");
            Tuple2<String, List<String>> tuple2 = getMethodNameAndParamsStr(keyString);
            // A placeholder with no replacement is copied unchanged by the next appendReplacement
            // or by appendTail.
            if (functionResolvers.containsKey(tuple2.getItem1())) {
                // quoteReplacement keeps any $ or backslash in a logged value from being read as a
                // group reference.
                matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(functionResolvers.get(tuple2.getItem1())
                    .call(tuple2.getItem2().toArray(new String[0]), context)));
            }
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    private static Object[] mergedObjectArray(Object o, Object[] objects) {
        Object[] objects1 = new Object[objects.length + 1];
        objects1[0] = o;
        System.arraycopy(objects, 0, objects1, 1, objects.length);
        return objects1;
    }

    @Override
    public boolean handleBefore(Aop aop, InvokeContext context) {
        return false;
    }

    @Override
    public void handleAfter(Aop aop, InvokeContext context) {
        // An empty extra means there is no template, so nothing is logged.
        if (!"".equals(aop.extra())) {
            Agl.d("[AFTER_INVOKE]\t\t" + handleFormat(aop.extra(), context));
        }
    }
}
