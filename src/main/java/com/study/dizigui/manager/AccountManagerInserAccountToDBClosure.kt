/*
 * Observes a Completable that inserts user data and only logs success or failure; the Disposable
 * from onSubscribe is ignored.
 */
package com.study.dizigui.manager

import vendor.logging.core.Logger
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

class AccountManagerInserAccountToDBClosure: CompletableObserver {
    override fun onComplete() {
        Logger.d("插入用户数据成功")
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        Logger.d("插入用户数据失败")
    }
}
