// Stands in for the kotlin-android-extensions synthetic view accessors of layout activity_pay.
package kotlinx.android.synthetic.main.activity_pay

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.study.dizigui.R

/**
 * Every read runs findViewById on the receiving activity, so nothing is cached and the result
 * depends on the content view set at that moment.
 */
val Activity.text_1: TextView get() = findViewById(R.id.text_1)
val Activity.price_0_txt: TextView get() = findViewById(R.id.price_0_txt)
/**
 * The receiver is any Activity, so these getters also compile where the pay layout is not shown;
 * there a missing id yields null, which throws at once because the declared type is non-null.
 */
val Activity.back_img: ImageView get() = findViewById(R.id.back_img)
val Activity.pay_btn: Button get() = findViewById(R.id.pay_btn)
val Activity.btn_get_coupon: Button get() = findViewById(R.id.btn_get_coupon)
val Activity.btn_covert_coupon: Button get() = findViewById(R.id.btn_covert_coupon)
val Activity.price_0_layout: LinearLayout get() = findViewById(R.id.price_0_layout)
val Activity.price_1_layout: LinearLayout get() = findViewById(R.id.price_1_layout)
val Activity.price_2_layout: LinearLayout get() = findViewById(R.id.price_2_layout)
val Activity.price_0_name: TextView get() = findViewById(R.id.price_0_name)
val Activity.long_txt: TextView get() = findViewById(R.id.long_txt)
val Activity.price_1_txt: TextView get() = findViewById(R.id.price_1_txt)
val Activity.price_1_name: TextView get() = findViewById(R.id.price_1_name)
val Activity.price_2_txt: TextView get() = findViewById(R.id.price_2_txt)
val Activity.price_2_name: TextView get() = findViewById(R.id.price_2_name)
/**
 * A view of another class under the same id fails with a ClassCastException when read, not at
 * compile time.
 */
val Activity.price_txt: TextView get() = findViewById(R.id.price_txt)
val Activity.coupon_layout: LinearLayout get() = findViewById(R.id.coupon_layout)
