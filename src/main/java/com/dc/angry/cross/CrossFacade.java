package com.dc.angry.cross;

import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.func.Func1;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.cross.converter.DefaultConverter;
import com.dc.angry.cross.converter.IConverter;
import com.dc.angry.cross.converter.IType;
import com.dc.angry.cross.platform.DefaultLocalPlatform;
import com.dc.angry.cross.platform.ILocalPlatform;
import com.dc.angry.cross.platform.IRemotePlatform;
import com.dc.angry.cross.reference.NativeReferenceManager;

import java.lang.reflect.Type;

/**
 * 连接Java与引擎两端: the engine calls Java through the local platform and is called back through
 * the remote platform. The router entry is held first, under ref 0, where the engine starts.
 */
public class CrossFacade {

    private final DefaultConverter mConverter;

    private final DefaultLocalPlatform mLocalPlatform = new DefaultLocalPlatform();

    public CrossFacade(IRemotePlatform remotePlatform, Type routerEntryWrapper, Object routerEntry) {
        NativeReferenceManager referenceManager = new NativeReferenceManager();
        mConverter = new DefaultConverter(referenceManager, remotePlatform);
        mLocalPlatform.setConverter(mConverter);
        mLocalPlatform.setReferenceManager(referenceManager);
        referenceManager.ref(new IConverter.ToEngineData(IType.from(routerEntryWrapper), routerEntry));
    }

    /**
     * Adds a (type test, serializer) pair that the converter tries before its own rules.
     */
    public Action1<Tuple2<Func1<Boolean, Type>, Func1<String, Object>>> getAddCustomToStringConverter() {
        return mConverter::addCustomToStringConverter;
    }

    public ILocalPlatform getLocalPlatform() {
        return mLocalPlatform;
    }
}
