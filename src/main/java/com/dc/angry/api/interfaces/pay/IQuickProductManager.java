package com.dc.angry.api.interfaces.pay;

/**
 * The product manager of a channel whose products need no consuming.
 */
public interface IQuickProductManager extends IProductManager {
}
