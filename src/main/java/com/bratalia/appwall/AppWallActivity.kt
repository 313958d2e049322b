/*
 * Hosts AppWallFragment, replacing the contents of the app_wall_frame_layout container with a new
 * instance in onCreate.
 */
package com.bratalia.appwall

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * desc   : AppWallFragment的载体
 */
class AppWallActivity : AppCompatActivity() {

    private var appWallFragment: AppWallFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_wall)
        val ft = supportFragmentManager.beginTransaction()
        if (appWallFragment != null) {
            ft.hide(appWallFragment!!)
        } else {
            // The fragment is kept in the field; replace removes any fragment already in the
            // container before adding this one.
            appWallFragment = AppWallFragment()
            ft.replace(R.id.app_wall_frame_layout, appWallFragment!!)
            ft.commit()
        }
    }

}
