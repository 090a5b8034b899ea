/*
 * Base for remote platforms: calls toward the remote side become messages queued on a Broker, and
 * only refs known to the remote reference manager produce messages. unref queues a release message
 * and then drops the reference, while clearAll empties both the queue and the reference manager.
 */
package com.dc.angry.cross.platform;

import com.dc.angry.cross.platform.interaction.Broker;
import com.dc.angry.cross.reference.IRemoteReferenceManager;
import com.dc.angry.cross.reference.RemoteReferenceManager;

/**
 * 将相关能力封装到该类里面
 */
public abstract class AbsRemotePlatform implements IRemotePlatform {

    protected Broker broker;

    private final IRemoteReferenceManager mRemoteReferenceManager;

    public AbsRemotePlatform() {
        broker = new Broker();
        mRemoteReferenceManager = new RemoteReferenceManager();
    }

    @Override
    public void invoke(long ref, String method, String[] params) {
        if (checkObjectExist(ref)) {
            broker.produce(new Broker.InvokeMessage(ref, method, params));
        }
    }

    @Override
    public void unref(long ref) {
        if (checkObjectExist(ref)) {
            broker.produce(new Broker.UnRefMessage(ref));
            // Removed after queuing, because checkObjectExist would reject the ref once it is
            // gone.
            mRemoteReferenceManager.unRef(ref);
        }
    }

    @Override
    public void clearAll() {
        broker.clean();
        mRemoteReferenceManager.clean();
    }

    protected boolean checkObjectExist(long ref) {
        return mRemoteReferenceManager.contains(ref);
    }

    @Override
    public IRemoteReferenceManager getReferenceManager() {
        return mRemoteReferenceManager;
    }
}
