package com.dc.angry.base.ex;

/**
 * Marks an error of the business rules rather than of the program.
 */
public interface IBusinessException {
}
