/*
 * Extends the account service contract with an inject setup step and unbinding a social platform
 * by name.
 */
package com.dc.angry.inner.service.helper.account

import com.dc.angry.api.service.external.IAccountService
import com.dc.angry.base.arch.AngryVoid
import com.dc.angry.base.task.ITask

interface IAccountOperator : IAccountService {
    fun inject()

    fun unBind(platform: String): ITask<AngryVoid>
}
