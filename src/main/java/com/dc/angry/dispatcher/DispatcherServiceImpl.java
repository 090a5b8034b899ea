/*
 * Finds the generated service providers for each configured module and groups their metadata into
 * a tree keyed by group path. It then creates, injects and loads each service marked for immediate
 * start. onLoad must run first: it builds the config manager, gathers metadata, fills the tree,
 * answers queued lazy container requests and sets mServiceTreeLoaded. onServiceStart and
 * onServiceUnLoad later walk the same tree, calling startAll or unloadAll on each group's
 * registry. Lazy requests made before loading are queued; later ones are answered at once.
 */
package com.dc.angry.dispatcher;

import android.content.Context;
import android.text.TextUtils;

import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.api.service.internal.IDispatcherService;
import com.dc.angry.api.service.manager.IServiceHolder;
import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.node.Path;
import com.dc.angry.base.arch.node.TreeNode;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.global.ExternalApiMapper;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.dispatcher.config.JsonConfigManager;
import com.dc.angry.dispatcher.extra.ExceptionDumper;
import com.dc.angry.dispatcher.service.ServiceHolderImpl;
import com.dc.angry.dispatcher.service.ServiceRegistry;
import com.dc.angry.utils.log.Agl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DispatcherServiceImpl implements IDispatcherService {

    private IConfigManager mConfigManager;

    /**
     * Maps a service type to its group path and is filled from each module's generated manager.
     * Types without an entry fall into the root group "".
     */
    private final Map<Type, String> serviceDefineMap = new HashMap<>();
    private final TreeNode<ServiceRegistry> rootTreeNode = new TreeNode<>(null, new Path(""));
    /**
     * Pending lazy container requests keyed by group path; findServiceContainerByLazy empties it
     * each time it runs.
     */
    private final Map<String, List<IAwait<IServiceHolder>>> lazyServiceContainerGetterMap = new HashMap<>();
    /**
     * Set only after the tree is built and the queued requests are answered, so earlier requests
     * wait instead of being resolved against a partial tree.
     */
    private boolean mServiceTreeLoaded;

    public DispatcherServiceImpl() {
        DcEx.setRule(new ExceptionDumper());
    }

    private void findServiceContainerByLazy() {
        // Iterates over a copy because matching entries are removed from the map inside the loop.
        for (Map.Entry<String, List<IAwait<IServiceHolder>>> entry : new HashSet<>(lazyServiceContainerGetterMap.entrySet())) {
            TreeNode<ServiceRegistry> tmpTree = rootTreeNode.find(new Path(entry.getKey()));
            if (tmpTree != null && tmpTree.value != null && entry.getValue() != null) {
                for (IAwait<IServiceHolder> holderIAwait : entry.getValue()) {
                    holderIAwait.onSuccess(tmpTree.value.getHolder());
                }
                lazyServiceContainerGetterMap.remove(entry.getKey());
            }
        }

        // Entries still left name a group with no loaded registry, so their waiters get an error
        // instead of waiting forever.
        for (Map.Entry<String, List<IAwait<IServiceHolder>>> entry : lazyServiceContainerGetterMap.entrySet()) {
            if (entry.getValue() != null) {
                for (IAwait<IServiceHolder> holderIAwait : entry.getValue()) {
                    holderIAwait.onError(new RuntimeException("service manager not found!!"));
                }
            }
        }
        lazyServiceContainerGetterMap.clear();
    }

    @SuppressWarnings("unchecked")
    private List<ServiceProviderMetadata> getAllServicesMetadata() {
        Set<String> configModuleNames = mConfigManager.getConfigModuleNames();
        List<ServiceProviderMetadata> allServiceProviderMetadataList = new ArrayList<>();
        for (String moduleName : configModuleNames) {
            try {
                List<String> externalServices = mConfigManager.getModuleExternalServices(moduleName);
                // The module name must match a generated class named GenManager$<module>. If that
                // class is missing or any step throws, the rest of the module is logged and
                // skipped, but providers already added for it stay in the list.
                IGenManager genManager = (IGenManager) Class.forName("com.dc.angry.gen.GenManager$" + moduleName).newInstance();
                serviceDefineMap.putAll(genManager.getServiceDefines());
                IGenProvider[] genProviders = genManager.getServiceProviders();
                for (IGenProvider genProvider : genProviders) {
                    ServiceProviderMetadata[] metas = genProvider.init();
                    List<ServiceProviderMetadata> metaList = new ArrayList<>();
                    for (ServiceProviderMetadata meta : metas) {
                        // Without a "services" array, every metadata of this provider is kept and
                        // the loop stops. With one, external API types are kept only when their
                        // simple name is listed, and non-external types always pass. For example,
                        // an external type whose simple name is not in the array is dropped.
                        if (externalServices == null) {
                            metaList.addAll(Arrays.asList(metas));
                            break;
                        }
                        if (ExternalApiMapper.isExternalService(meta.serviceType)) {
                            if (externalServices.contains(meta.serviceType.getSimpleName())) {
                                metaList.add(meta);
                            }
                        } else {
                            metaList.add(meta);
                        }
                    }
                    allServiceProviderMetadataList.addAll(metaList);
                }
            } catch (Exception e) {
                Agl.d("find class failed: " + e.getMessage());
            }
        }
        return allServiceProviderMetadataList;
    }

    @SuppressWarnings("unchecked")
    private void loadServiceWithGroupTree(List<ServiceProviderMetadata> serviceProviderMetadataList) {
        for (ServiceProviderMetadata serviceProviderMetadata : serviceProviderMetadataList) {
            // A missing or empty group name puts the service in the root group.
            String group = serviceDefineMap.get(serviceProviderMetadata.serviceType);
            if (TextUtils.isEmpty(group)) {
                group = "";
            }
            TreeNode<ServiceRegistry> treeGroup = rootTreeNode.find(new Path(group));
            if (treeGroup != null && treeGroup.value != null) {
                treeGroup.value.addProvider(serviceProviderMetadata, null);
            } else {
                // The first provider of a group creates that group's registry node at its path.
                rootTreeNode.put(new Path(group), new ServiceRegistry() {{
                    addProvider(serviceProviderMetadata, null);
                }});
            }
        }
        //对容器的服务进行实例注册以及尝试完成依赖注入
        traverseMountTreeNode(rootTreeNode);
        //遍历lazyServiceContainerGetterMap，完成等待中的分组容器回调
        findServiceContainerByLazy();
        mServiceTreeLoaded = true;
    }

    @SuppressWarnings("unchecked")
    private void loadServiceWithRegister(ServiceRegistry group,
                                         ServiceProviderMetadata meta,
                                         IServiceHolder serviceHolder) {
        //只注册初始化模式为立即加载的服务
        if (meta.initialType != InitialType.JUST) {
            return;
        }
        //创建实例对象
        Object instance = meta.serviceGetter.call();
        //将创建的服务实例注册到容器中
        serviceHolder.register(meta.serviceType, meta.extra, instance);
        //检测下尝试加载的服务，是否已经加载过，防止服务重载
        if (group.containsProvider(instance)) {
            // The instance is still registered in the holder above before this early return.
            return;
        }
        //对服务中的依赖进行注入
        for (ServiceFindingMetadata finding : meta.serviceFindings) {
            // Lookups search the whole tree, which is complete before any service is loaded, so a
            // dependency's group may come later in the walk.
            TreeNode<ServiceRegistry> findingGroupNode = rootTreeNode.find(new Path(finding.path));
            if (findingGroupNode != null && findingGroupNode.value != null) {
                ServiceHolderImpl findingHolder = findingGroupNode.value.getHolder();
                //调度服务自身直接注入
                if (finding.cls == IDispatcherService.class) {
                    // The dispatcher hands itself over directly, without a holder lookup.
                    finding.setter.call(instance).call(this);
                } else {
                    // The setter runs when the task yields a result, so this injection may finish
                    // after this method returns.
                    Tasker.from(findingHolder.findWithTask(finding.cls, finding.extra))
                            .await(result -> finding.setter.call(instance).call(result));
                }
            } else {
                Agl.w("服务组未被加载: " + finding.path);
            }
        }
        //加载服务
        if (meta.onLoadAction != null) {
            AKLogger.info("SDKInitOptimize service：" + instance.getClass().getName() + ", onLoad");
            // Runs after the dependency lookups have been started and receives the config manager,
            // so the service can read its own settings.
            meta.onLoadAction.call(instance, mConfigManager);
        }
        //将可加载的服务注册到provider
        group.addProvider(meta, instance);
    }

    /**
     * 遍历整个挂载树，对各服务进行加载
     */
    private void traverseMountTreeNode(TreeNode<ServiceRegistry> treeNode) {
        // Each group is loaded before its children, which follow the children map's iteration
        // order.
        if (treeNode.value != null) {
            ServiceRegistry group = treeNode.value;
            for (final ServiceProviderMetadata meta : group.getMetadataList()) {
                loadServiceWithRegister(group, meta, group.getHolder());
            }
        }
        for (TreeNode<ServiceRegistry> childNode : treeNode.children.values()) {
            if (childNode == null) {
                continue;
            }
            traverseMountTreeNode(childNode);
        }
    }

    /**
     * Visits each registry in the same parent-first order; used for both start and unload.
     */
    private void traverseServiceGroup(TreeNode<ServiceRegistry> treeNode, Action1<ServiceRegistry> callback) {
        if (treeNode.value != null) {
            callback.call(treeNode.value);
        }
        for (TreeNode<ServiceRegistry> node : treeNode.children.values()) {
            if (node == null) {
                continue;
            }
            traverseServiceGroup(node, callback);
        }
    }

    @Override
    public IServiceHolder getDefaultServiceContainer() {
        return getServiceContainerWithGroup("");
    }

    @Override
    public ITask<IServiceHolder> getServiceContainerByLazy() {
        return getServiceContainerByLazy("");
    }

    @Override
    public IServiceHolder getServiceContainerWithGroup(String group) {
        TreeNode<ServiceRegistry> tmpTree = rootTreeNode.find(new Path(group));
        return tmpTree.value.getHolder();
    }

    @Override
    public ITask<IServiceHolder> getServiceContainerByLazy(String serviceContainerGroup) {
        // The await is queued per group and completed or failed when loading finishes, or at once if it already has.
        return Tasker.empty().<IServiceHolder>hookMap((tControl, await) -> {
            // Several callers may wait on one group; each await is appended and all of them are
            // settled together.
            List<IAwait<IServiceHolder>> getters = lazyServiceContainerGetterMap.get(serviceContainerGroup);
            if (getters == null) {
                getters = new ArrayList<>();
                getters.add(await);
                lazyServiceContainerGetterMap.put(serviceContainerGroup, getters);
            } else {
                getters.add(await);
            }
            // After loading, the resolver runs at once, so this new waiter is answered without
            // delay.
            if (mServiceTreeLoaded) {
                findServiceContainerByLazy();
            }
        }).toTask();
    }

    public void onLoad(Context context) {
        // The config manager must exist before metadata is gathered, because module names and
        // service filters come from it.
        mConfigManager = new JsonConfigManager(context);
        loadServiceWithGroupTree(getAllServicesMetadata());
    }

    //服务启动
    public void onServiceStart() {
        traverseServiceGroup(rootTreeNode, ServiceRegistry::startAll);
    }

    //服务退出
    public void onServiceUnLoad() {
        traverseServiceGroup(rootTreeNode, ServiceRegistry::unloadAll);
    }
}
