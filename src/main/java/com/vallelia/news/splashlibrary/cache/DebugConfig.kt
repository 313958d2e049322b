/*
 * Holds a single debug flag, fixed to false here.
 */
package com.vallelia.news.splashlibrary.cache

object DebugConfig {
    val debug: Boolean = false


}
