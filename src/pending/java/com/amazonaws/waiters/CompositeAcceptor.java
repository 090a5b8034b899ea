/*
 * Evaluates a waiter's acceptors in list order against either a result or a service exception and
 * returns the state of the first acceptor that matches.
 */
package com.amazonaws.waiters;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

class CompositeAcceptor<Output> {
    private List<WaiterAcceptor<Output>> acceptors = new ArrayList<>();

    public CompositeAcceptor(List<WaiterAcceptor<Output>> acceptors) {
        // A null or empty list is rejected here.
        this.acceptors = ValidationUtils.assertNotEmpty(acceptors, "acceptors");
    }

    public WaiterState accepts(Output o) {
        for (WaiterAcceptor<Output> acceptor : acceptors) {
            if (acceptor.matches(o)) {
                return acceptor.getState();
            }
        }
        // A result that no acceptor matches means polling continues.
        return WaiterState.RETRY;
    }

    public WaiterState accepts(AmazonServiceException ase)
            throws AmazonServiceException {
        for (WaiterAcceptor<Output> acceptor : acceptors) {
            if (acceptor.matches(ase)) {
                return acceptor.getState();
            }
        }
        // An exception that no acceptor matches is rethrown to the caller.
        throw ase;
    }

    public List<WaiterAcceptor<Output>> getAcceptors() {
        return acceptors;
    }
}
