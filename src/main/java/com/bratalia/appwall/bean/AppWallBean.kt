package com.bratalia.appwall.bean

/**
 * @description: 应用墙实体
 */
data class AppWallBean (
    val `data`: AppWallData,
    val msg: String,
    val status: Int
)
