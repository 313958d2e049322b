// Stands in for the kotlin-android-extensions synthetic view accessors of layout activity_make_userinfo.
package kotlinx.android.synthetic.main.activity_make_userinfo

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.study.dizigui.R

/**
 * Each access runs findViewById again with no caching; a missing id fails only when read, since
 * the declared type is non-null, and a view of another class throws a ClassCastException.
 */
val Activity.txt_boy: TextView get() = findViewById(R.id.txt_boy)
val Activity.txt_girl: TextView get() = findViewById(R.id.txt_girl)
val Activity.ok_btn: Button get() = findViewById(R.id.ok_btn)
val Activity.edit_name: EditText get() = findViewById(R.id.edit_name)
val Activity.close_btn: ImageView get() = findViewById(R.id.close_btn)
