package com.dc.angry.api.interfaces.pay;

/**
 * The pay flow of a channel whose purchases need no consuming.
 */
public interface IQuickPayDelegate extends IPayDelegate {
}
