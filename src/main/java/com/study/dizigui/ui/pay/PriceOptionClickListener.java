/*
 * Switches the purchase screen among three price options with one listener type: the selector
 * picks the option and the target must be the BuyActivity. Each branch highlights the chosen
 * layout and greys the other two. It then copies that option's price and product id from
 * App.priceInfo into the activity, shows the price, sets the shared App.sPriceType label and
 * writes the validity text. Only the third option enables and styles the two coupon buttons; the
 * first two disable them and grey them out.
 */
package com.study.dizigui.ui.pay;

import android.view.View;
import android.widget.TextView;

import com.study.dizigui.App;
import com.study.dizigui.R;

public final class PriceOptionClickListener implements View.OnClickListener {
    // 0: monthly, 1: quarterly, 2: lifetime
    public final int selector;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        if (selector == 0) {
            ((BuyActivity) this.target).findCachedView(R.id.price_0_layout).setBackgroundResource(R.drawable.round_pink_item);
            ((BuyActivity) this.target).findCachedView(R.id.price_1_layout).setBackgroundResource(R.drawable.round_grey_item);
            ((BuyActivity) this.target).findCachedView(R.id.price_2_layout).setBackgroundResource(R.drawable.round_grey_item);
            // The selector value is also the index into App.priceInfo's data list, so that list
            // must be filled with at least three entries before any tap. The price is stored first
            // and then read back through getPrice for the price label.
            BuyActivity.setPrice((BuyActivity) this.target, App.priceInfo.getData().get(0).getAfpPrice());
            BuyActivity.setProductId((BuyActivity) this.target, App.priceInfo.getData().get(0).getAfpId());
            ((TextView) ((BuyActivity) this.target).findCachedView(R.id.price_txt)).setText(String.valueOf(BuyActivity.getPrice((BuyActivity) this.target)));
            ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon).setClickable(false);
            ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon).setClickable(false);
            ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon).setBackgroundResource(R.drawable.grey_coupon_btn);
            ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon).setBackgroundResource(R.drawable.grey_coupon_btn);
            // App.sPriceType is static, so the most recently tapped option decides the label that
            // any other code reads from it.
            App.sPriceType = "月度";
            ((TextView) ((BuyActivity) this.target).findCachedView(R.id.long_txt)).setText("有效期31天");
        } else if (selector == 1) {
            ((BuyActivity) this.target).findCachedView(R.id.price_0_layout).setBackgroundResource(R.drawable.round_grey_item);
            ((BuyActivity) this.target).findCachedView(R.id.price_1_layout).setBackgroundResource(R.drawable.round_pink_item);
            ((BuyActivity) this.target).findCachedView(R.id.price_2_layout).setBackgroundResource(R.drawable.round_grey_item);
            BuyActivity.setPrice((BuyActivity) this.target, App.priceInfo.getData().get(1).getAfpPrice());
            BuyActivity.setProductId((BuyActivity) this.target, App.priceInfo.getData().get(1).getAfpId());
            ((TextView) ((BuyActivity) this.target).findCachedView(R.id.price_txt)).setText(String.valueOf(BuyActivity.getPrice((BuyActivity) this.target)));
            ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon).setClickable(false);
            ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon).setClickable(false);
            ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon).setBackgroundResource(R.drawable.grey_coupon_btn);
            ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon).setBackgroundResource(R.drawable.grey_coupon_btn);
            App.sPriceType = "季度";
            ((TextView) ((BuyActivity) this.target).findCachedView(R.id.long_txt)).setText("有效期90天");
        } else if (selector == 2) {
            ((BuyActivity) this.target).findCachedView(R.id.price_0_layout).setBackgroundResource(R.drawable.round_grey_item);
            ((BuyActivity) this.target).findCachedView(R.id.price_1_layout).setBackgroundResource(R.drawable.round_grey_item);
            ((BuyActivity) this.target).findCachedView(R.id.price_2_layout).setBackgroundResource(R.drawable.round_pink_item);
            BuyActivity.setPrice((BuyActivity) this.target, App.priceInfo.getData().get(2).getAfpPrice());
            BuyActivity.setProductId((BuyActivity) this.target, App.priceInfo.getData().get(2).getAfpId());
            // The coupon flag overrides only the price, after the catalogue price has been stored;
            // the product id stays the one from entry 2. For example, with the flag set, price_txt
            // shows String.valueOf(9.9), which is "9.9", whatever entry 2's price is.
            if (App.isConvertCoupon) {
                BuyActivity.setPrice((BuyActivity) this.target, 9.9d);
            }
            ((TextView) ((BuyActivity) this.target).findCachedView(R.id.price_txt)).setText(String.valueOf(BuyActivity.getPrice((BuyActivity) this.target)));
            ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon).setBackgroundResource(R.drawable.bg_coupon_btn);
            ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon).setBackgroundResource(R.drawable.bg_coupon_btn);
            ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon).setClickable(true);
            ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon).setClickable(true);
            App.sPriceType = "终身";
            ((TextView) ((BuyActivity) this.target).findCachedView(R.id.long_txt)).setText("有效期终身");
        } else {
            throw null;
        }
    }

    /**
     * The selector is expected to be 0, 1 or 2. The target is cast to BuyActivity on every tap,
     * not here at construction.
     */
    public PriceOptionClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
