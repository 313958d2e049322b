/*
 * Enumerates the payment kinds the app distinguishes.
 */
package com.study.dizigui

enum class PayType {
    WECHAT_PAY,
    ALI_PAY,
    SYSTEM_GIVE
}
