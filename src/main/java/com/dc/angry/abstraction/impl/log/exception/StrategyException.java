/*
 * Unchecked exception carrying only a message, marked as a business exception through
 * IBusinessException.
 */
package com.dc.angry.abstraction.impl.log.exception;

import com.dc.angry.base.ex.IBusinessException;

public class StrategyException extends RuntimeException implements IBusinessException {

    public StrategyException(String detailMessage) {
        super(detailMessage);
    }
}
