package com.study.dizigui.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.study.dizigui.App;
import com.study.dizigui.R;
import com.study.dizigui.bean.PriceEntity;

public final class PriceOptionClickListener implements View.OnClickListener {
    // 0: monthly, 1: quarterly, 2: lifetime
    public final int selector;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        if (selector == 0) {
            ((LinearLayout) ((BuyActivity) this.target).findCachedView(R.id.price_0_layout)).setBackgroundResource(2131165490);
            ((LinearLayout) ((BuyActivity) this.target).findCachedView(R.id.price_1_layout)).setBackgroundResource(2131165488);
            ((LinearLayout) ((BuyActivity) this.target).findCachedView(R.id.price_2_layout)).setBackgroundResource(2131165488);
            BuyActivity buyActivity = (BuyActivity) this.target;
            PriceEntity priceEntity = App.priceInfo;
            PriceEntity.DataBean dataBean = priceEntity.getData().get(0);
            BuyActivity.setPrice(buyActivity, dataBean.getAfpPrice());
            BuyActivity buyActivity2 = (BuyActivity) this.target;
            PriceEntity priceEntity2 = App.priceInfo;
            PriceEntity.DataBean dataBean2 = priceEntity2.getData().get(0);
            String afpId = dataBean2.getAfpId();
            BuyActivity.setProductId(buyActivity2, afpId);
            TextView textView = (TextView) ((BuyActivity) this.target).findCachedView(R.id.price_txt);
            textView.setText(String.valueOf(BuyActivity.getPrice((BuyActivity) this.target)));
            Button button = (Button) ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon);
            button.setClickable(false);
            Button button2 = (Button) ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon);
            button2.setClickable(false);
            ((Button) ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon)).setBackgroundResource(2131165371);
            ((Button) ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon)).setBackgroundResource(2131165371);
            App.sPriceType = "月度";
            TextView textView2 = (TextView) ((BuyActivity) this.target).findCachedView(R.id.long_txt);
            textView2.setText("有效期31天");
        } else if (selector == 1) {
            ((LinearLayout) ((BuyActivity) this.target).findCachedView(R.id.price_0_layout)).setBackgroundResource(2131165488);
            ((LinearLayout) ((BuyActivity) this.target).findCachedView(R.id.price_1_layout)).setBackgroundResource(2131165490);
            ((LinearLayout) ((BuyActivity) this.target).findCachedView(R.id.price_2_layout)).setBackgroundResource(2131165488);
            BuyActivity buyActivity3 = (BuyActivity) this.target;
            PriceEntity priceEntity3 = App.priceInfo;
            PriceEntity.DataBean dataBean3 = priceEntity3.getData().get(1);
            BuyActivity.setPrice(buyActivity3, dataBean3.getAfpPrice());
            BuyActivity buyActivity4 = (BuyActivity) this.target;
            PriceEntity priceEntity4 = App.priceInfo;
            PriceEntity.DataBean dataBean4 = priceEntity4.getData().get(1);
            String afpId2 = dataBean4.getAfpId();
            BuyActivity.setProductId(buyActivity4, afpId2);
            TextView textView3 = (TextView) ((BuyActivity) this.target).findCachedView(R.id.price_txt);
            textView3.setText(String.valueOf(BuyActivity.getPrice((BuyActivity) this.target)));
            Button button3 = (Button) ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon);
            button3.setClickable(false);
            Button button4 = (Button) ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon);
            button4.setClickable(false);
            ((Button) ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon)).setBackgroundResource(2131165371);
            ((Button) ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon)).setBackgroundResource(2131165371);
            App.sPriceType = "季度";
            TextView textView4 = (TextView) ((BuyActivity) this.target).findCachedView(R.id.long_txt);
            textView4.setText("有效期90天");
        } else if (selector == 2) {
            ((LinearLayout) ((BuyActivity) this.target).findCachedView(R.id.price_0_layout)).setBackgroundResource(2131165488);
            ((LinearLayout) ((BuyActivity) this.target).findCachedView(R.id.price_1_layout)).setBackgroundResource(2131165488);
            ((LinearLayout) ((BuyActivity) this.target).findCachedView(R.id.price_2_layout)).setBackgroundResource(2131165490);
            BuyActivity buyActivity5 = (BuyActivity) this.target;
            PriceEntity priceEntity5 = App.priceInfo;
            PriceEntity.DataBean dataBean5 = priceEntity5.getData().get(2);
            BuyActivity.setPrice(buyActivity5, dataBean5.getAfpPrice());
            BuyActivity buyActivity6 = (BuyActivity) this.target;
            PriceEntity priceEntity6 = App.priceInfo;
            PriceEntity.DataBean dataBean6 = priceEntity6.getData().get(2);
            String afpId3 = dataBean6.getAfpId();
            BuyActivity.setProductId(buyActivity6, afpId3);
            if (App.isConvertCoupon) {
                BuyActivity.setPrice((BuyActivity) this.target, 9.9d);
            }
            TextView textView5 = (TextView) ((BuyActivity) this.target).findCachedView(R.id.price_txt);
            textView5.setText(String.valueOf(BuyActivity.getPrice((BuyActivity) this.target)));
            ((Button) ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon)).setBackgroundResource(2131165297);
            ((Button) ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon)).setBackgroundResource(2131165297);
            Button button5 = (Button) ((BuyActivity) this.target).findCachedView(R.id.btn_covert_coupon);
            button5.setClickable(true);
            Button button6 = (Button) ((BuyActivity) this.target).findCachedView(R.id.btn_get_coupon);
            button6.setClickable(true);
            App.sPriceType = "终身";
            TextView textView6 = (TextView) ((BuyActivity) this.target).findCachedView(R.id.long_txt);
            textView6.setText("有效期终身");
        } else {
            throw null;
        }
    }

    public PriceOptionClickListener(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }
}
