package com.dc.angry.api.service.external;

/**
 * Permission handling; its implementation is registered under this type, which has no members.
 */
public interface IPermissionManageService {
}
