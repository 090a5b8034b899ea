/*
 * Keeps the player's role and customer-service info in memory and in the default preferences,
 * stored as fastjson strings under two keys. The getters load lazily from preferences while the
 * field is null, and a stored string that fails to parse is reset to empty. Caching a role also
 * merges its non-empty fields into any stored customer info and stores it again. When no customer
 * info is stored, getCachedCustomerInfo builds one from the cached role, the engine language and
 * the user id.
 */
package com.dc.angry.inner.service.internal;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dc.angry.api.service.external.ICustomerService;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.internal.IGameInfoCacheService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.utils.sp.PreferManager;

@ServiceProvider(IGameInfoCacheService.class)
public class GameInfoCacheService implements IGameInfoCacheService {

    IPackageInnerService mPackageService;

    IUserService mUserService;

    private static final String USER_ROLE_INFO = "user_role_info";
    private static final String USER_FAQ_INFO = "user_faq_info";

    private ICustomerService.CustomerInfo mFaqInfo;
    private IPayService.Role mRoleInfo;
    private ICustomerService.CustomerInfo mStaffInfo;

    /**
     * Copies role fields as they are, nulls included, and adds the engine language and the user
     * id. showId is not set here.
     */
    private void buildStaffInfoFromRoleInfo(IPayService.Role role, ICustomerService.CustomerInfo faqInfo) {
        faqInfo.language = mPackageService.getEngineLanguage();
        faqInfo.roleId = role.roleId;
        faqInfo.roleName = role.roleName;
        faqInfo.serverId = role.serverId;
        faqInfo.vip = role.roleVipLevel;
        faqInfo.uid = mUserService.getUserId();
    }

    /**
     * Overwrites a field only when the role's value is non-empty. For example, a role with roleId
     * "42" and an empty roleName updates roleId and keeps the stored roleName. Language and uid
     * keep their stored values.
     */
    private void updateStaffInfoFromRoleInfo(IPayService.Role role, ICustomerService.CustomerInfo faqInfo) {
        if (!TextUtils.isEmpty(role.roleId)) {
            faqInfo.roleId = role.roleId;
        }
        
        if (!TextUtils.isEmpty(role.roleName)) {
            faqInfo.roleName = role.roleName;
        }
        
        if (!TextUtils.isEmpty(role.roleVipLevel)) {
            faqInfo.vip = role.roleVipLevel;
        }
        
        if (!TextUtils.isEmpty(role.showId)) {
            faqInfo.showId = role.showId;
        }
        
        if (!TextUtils.isEmpty(role.serverId)) {
            faqInfo.serverId = role.serverId;
        }
    }

    @Override
    public void cacheCustomerInfo(ICustomerService.CustomerInfo faqInfo) {
        if (faqInfo == null) {
            return;
        }

        mFaqInfo = faqInfo;
        PreferManager.useDefault().set(USER_FAQ_INFO, JSON.toJSONString(mFaqInfo));
    }

    @Override
    public void cacheRoleInfo(IPayService.Role role) {

        if (role == null) {
            return;
        }

        mRoleInfo = role;

        PreferManager.useDefault().set(USER_ROLE_INFO, JSON.toJSONString(mRoleInfo));

        try {
            // Merges into the persisted string rather than into mFaqInfo, so the update starts
            // from what was last saved.
            String faqInfoCacheString = (String) PreferManager.useDefault().get(USER_FAQ_INFO, "");

            if (!TextUtils.isEmpty(faqInfoCacheString)) {

                ICustomerService.CustomerInfo faqInfo = JSON.parseObject(faqInfoCacheString, ICustomerService.CustomerInfo.class);
                updateStaffInfoFromRoleInfo(mRoleInfo, faqInfo);

                cacheCustomerInfo(faqInfo);
            } else {
                // With nothing stored, the in-memory info is cleared as well, so the next
                // getCachedCustomerInfo rebuilds it from this role.
                mFaqInfo = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure wipes only the stored customer info; the role was already saved
            // above.
            PreferManager.useDefault().set(USER_FAQ_INFO, "");
        }
    }

    @Override
    public ICustomerService.CustomerInfo getCachedCustomerInfo() {
        if (mFaqInfo == null) {
            try {
                String faqInfoCacheString = (String) PreferManager.useDefault().get(USER_FAQ_INFO, "");
                if (!TextUtils.isEmpty(faqInfoCacheString)) {
                    mFaqInfo = JSON.parseObject(faqInfoCacheString, ICustomerService.CustomerInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                PreferManager.useDefault().set(USER_FAQ_INFO, "");
            }
        }

        // Reached when nothing valid is stored. The built info stays in memory only, because it is
        // not written to preferences here.
        if (mFaqInfo == null) {
            if (getCachedRoleInfo() != null) {
                mFaqInfo = new ICustomerService.CustomerInfo();
                buildStaffInfoFromRoleInfo(getCachedRoleInfo(), mFaqInfo);
            }
        }

        return mFaqInfo;
    }

    @Override
    public IPayService.Role getCachedRoleInfo() {
        // A stored empty string also leaves the field null, so each call reads preferences again
        // until a role has been saved.
        if (mRoleInfo == null) {
            try {
                String roleInfoCacheString = (String) PreferManager.useDefault().get(USER_ROLE_INFO, "");
                if (!TextUtils.isEmpty(roleInfoCacheString)) {
                    mRoleInfo = JSON.parseObject(roleInfoCacheString, IPayService.Role.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                PreferManager.useDefault().set(USER_ROLE_INFO, "");
            }
        }

        return mRoleInfo;
    }
}
