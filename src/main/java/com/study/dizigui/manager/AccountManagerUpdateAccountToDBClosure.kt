/*
 * Observes a Completable that updates a PermissionUserEntitiy, logging its userId and isConvertVip
 * on success or the error message on failure.
 */
package com.study.dizigui.manager

import com.study.dizigui.db.entity.PermissionUserEntitiy
import vendor.logging.core.Logger
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/**
 * bean is read only to build the success log.
 */
class AccountManagerUpdateAccountToDBClosure(private val bean: PermissionUserEntitiy) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {
        Logger.d(
            "更新用户成功: ${bean.userId} -- 是否兑换过：" +
                    "${bean.isConvertVip}"
        )
    }

    override fun onError(e: Throwable) {
        Logger.d("更新用户失败 :" + e.message)
    }
}
