/*
 * Base for Java-side proxies of objects held on the remote side. invoke serializes each argument
 * with the converter and sends the call by __ref through the remote platform. When the proxy is
 * garbage collected, finalize asks the platform to release that ref. The converter and remote
 * platform must be set before either path runs.
 */
package com.dc.angry.cross.proxy;

import com.dc.angry.cross.converter.IConverter;
import com.dc.angry.cross.converter.IType;
import com.dc.angry.cross.platform.IRemotePlatform;

/**
 * 所有远程对象将继承于该类
 */
public abstract class BaseRemoteProxy {

    private IRemotePlatform remotePlatform;

    /**
     * Stays -1 until the ref of a remote object is assigned.
     */
    public long __ref = -1;

    protected IType currentType;

    public String __platform;

    private IConverter converter;

    protected void invoke(String funcName, IConverter.ToEngineData... args) {

        // One serialized string per argument, in order: two arguments give a two-element array.
        String[] params = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            IConverter.ToEngineData arg = args[i];
            params[i] = converter.toString(arg);
        }
        remotePlatform.invoke(__ref, funcName, params);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Runs only when the collector finalizes the proxy, so the remote release happens at no
        // fixed time.
        remotePlatform.unref(__ref);
    }

    public void setConverter(IConverter converter) {
        this.converter = converter;
    }

    public void setCurrentType(IType currentType) {
        this.currentType = currentType;
    }

    public void setRemotePlatform(IRemotePlatform remotePlatform) {
        this.remotePlatform = remotePlatform;
    }
}
