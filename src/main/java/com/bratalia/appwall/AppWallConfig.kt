/*
 * Holds the toolbar look (hex color strings, icon resources, title text and button visibility) in
 * one shared, lazily created instance. Setters change that instance and return it, so calls can be
 * chained on getInstance(), and later getter calls read the updated values.
 */
package com.bratalia.appwall

/**
 * 配置 AppWallActivity
 */
class AppWallConfig {

    /**
     * Colors are stored as hex strings; by default the toolbar is black and the title is white.
     */
    private var toolbarColor: String = "#000000"

    private var backIconRes: Int = R.drawable.app_wall_back

    private var settingIconRes: Int = R.drawable.app_wall_setting

    private var title: String = "推荐列表"

    private var titleColor: String = "#ffffff"

    private var showBackButton: Boolean = true

    private var showSettingButton: Boolean = false

    fun getSettingIconRes(): Int {
        return settingIconRes
    }

    fun getToolbarColor(): String {
        return toolbarColor
    }

    fun getBackIconRes(): Int {
        return backIconRes
    }

    fun getTitleColor(): String {
        return titleColor
    }

    fun isShowSettingButton(): Boolean {
        return showSettingButton
    }

    fun getTitle(): String {
        return title
    }

    /**
     * Returns the same object so several setters can be chained in one expression.
     */
    fun setTitleColor(strColor: String): AppWallConfig {
        titleColor = strColor
        return this
    }

    fun setToolbarColor(strColor: String): AppWallConfig {
        toolbarColor = strColor
        return this
    }

    fun setBackIconRes(backIconRes: Int): AppWallConfig {
        this.backIconRes = backIconRes
        return this
    }

    fun isShowBackButton(): Boolean {
        return showBackButton
    }

    fun setTitle(title: String): AppWallConfig {
        this.title = title
        return this
    }

    companion object {

        /**
         * Volatile makes the instance assigned inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: AppWallConfig? = null

        fun getInstance(): AppWallConfig {
            // The first check skips locking once the instance exists; the second, inside the lock,
            // stops two racing threads from each creating one.
            if (instance == null) {
                synchronized(AppWallConfig::class.java) {
                    if (instance == null) {
                        instance = AppWallConfig()
                    }
                }
            }
            return instance!!
        }
    }
}
