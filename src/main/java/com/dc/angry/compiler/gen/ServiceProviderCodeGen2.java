/*
 * Writes two pretty-printed JSON files for each provider class into a directory under the
 * constructor's path: a config template and a handler template, both derived through
 * ConfigTemplateHandler. No Java source is produced. seekFood takes the provider set, and
 * generateCode does the writing. Each file is deleted and recreated on every run, so it holds only
 * the latest compilation's output.
 */
package com.dc.angry.compiler.gen;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.compiler.bean.ServiceProviderData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

class ServiceProviderCodeGen2 implements ICodeGenerator {
    private Set<ServiceProviderData> allProvidersInModule ;
    private final ConfigTemplateHandler configTemplateHandler = new ConfigTemplateHandler();
    private final String workDir;
    private static final String TEMPLATE_NAME_MAPPER_NAME3 = "template-HandlerModule.json";
    private static final String TEMPLATE_NAME_MAPPER_NAME = "template-ConfigModule.json";

    public ServiceProviderCodeGen2(String path) {
        // Plain concatenation, so path must end with a separator; otherwise "/tmp/out" yields the
        // sibling directory "/tmp/outangrytest".
        this.workDir = path + "angrytest";

        try {
            File root = new File(workDir);
            if (!root.exists()) {
                root.mkdirs();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public  ICodeGenerator seekFood(Object... args) {
        if (args.length == 0) {
            throw  new RuntimeException(getClass().getSimpleName()+" Can't generate code without info");
        }
        this.allProvidersInModule = (Set<ServiceProviderData>) args[0];
        return this;
    }

    @Override
    public void generateCode() {
        allProvidersInModule.forEach(data -> {
            ServiceDefault.Default[] configTemplate = configTemplateHandler.getConfigTemplate(data);
            Pair<String, Map<String, Object>>[] handlerAlsoKey = configTemplateHandler.getHandlerAlsoKey(data);


            // ConfigModule writes only for classes with an onLoad method, while HandlerModule
            // writes for every class.
            ConfigModule(configTemplate, handlerAlsoKey, data);

            Pair<String, Map<String, Object>>[] handlerdeletehandler = configTemplateHandler.getHandlerdeletehandler(data);

            HandlerModule(handlerdeletehandler, data);
        });

    }

    private void HandlerModule(Pair<String, Map<String, Object>>[] handlerdeletehandler, ServiceProviderData data) {
        // The simple class name plus the suffix gives names such as
        // Handler-template-HandlerModule.json. Two classes with the same simple name in different
        // packages share one file, and the later one wins.
        String filePath = workDir + "/" + data.typeElement.getSimpleName() + "-" + TEMPLATE_NAME_MAPPER_NAME3;
        try {
            File file = new File(filePath);
            // Deleting first means the append-mode stream below starts from an empty file instead
            // of extending an earlier run's output.
            file.delete();
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file, true);
            OutputStreamWriter writer = new OutputStreamWriter(fos, "UTF-8");
            writer.append(JSONObject.toJSONString(handlerdeletehandler, true));
            writer.flush();
            writer.close();
        } catch (Exception e) {
            // The exception carries only the file path; the cause is not attached.
            throw new IllegalStateException(filePath);
        }
    }

    @SuppressWarnings("unchecked")
    private void ConfigModule(ServiceDefault.Default[] configTemplate, Pair<String, Map<String, Object>>[] handlerAlsoKey, ServiceProviderData data) {
        // Classes without an onLoad method get no config template file.
        if (!data.onLoadFuncInfo.getItem1()) {
            return;
        }

        // Keeps only the map half of each pair; the string keys are not written.
        Map<String, Object>[] tmp = new Map[handlerAlsoKey.length];

        int i = 0;
        for (Pair<String, Map<String, Object>> pair : handlerAlsoKey) {
            tmp[i++] = pair.getSecond();
        }

        // Template defaults become a JSON array, and the handler maps are appended after them,
        // e.g. 2 defaults and 1 map give a 3-element array.
        JSONArray template = (JSONArray) JSONArray.toJSON(configTemplate);
        JSONArray sub = (JSONArray) JSONArray.toJSON(tmp);

        if (tmp.length != 0) {
            template.addAll(sub);
        }

        // The file name follows the same simple-name-plus-suffix scheme as the handler file.
        String filePath = workDir + "/" + data.typeElement.getSimpleName() + "-" + TEMPLATE_NAME_MAPPER_NAME;
        try {
            File file = new File(filePath);
            file.delete();
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file, true);
            OutputStreamWriter writer = new OutputStreamWriter(fos, "UTF-8");

            writer.append(JSONObject.toJSONString(template, true));
            writer.flush();
            writer.close();
        } catch (Exception e) {
            throw new IllegalStateException(filePath);
        }
    }
}
