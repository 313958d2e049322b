/*
 * Gives Gson a TypeToken that keeps ResponseData<PermissionUserEntitiy>'s generic type despite
 * erasure.
 */
package com.study.dizigui.manager

import com.google.gson.reflect.TypeToken
import com.study.dizigui.db.entity.PermissionUserEntitiy
import com.study.dizigui.db.entity.ResponseData

class AccountManagerQueryAccountFromDBBeanClosure : TypeToken<ResponseData<PermissionUserEntitiy>>()
