/*
 * Handles taps on the home screen with one listener type: the selector chosen at construction
 * decides the action, and the target must be the HomeFragment it acts on. Selector 0 records a
 * banner_click analytics event and passes the host activity to the presenter's banner handler.
 * Selector 1 resets the presenter's data, loads it again and tells the adapter to redraw.
 */
package com.study.dizigui.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dotools.umlibrary.UMPostUtils;
import com.study.dizigui.login.presenter.BannerPresenterImpl;
import com.study.dizigui.network.contract.HomePresenter;

public final class BannerClickListener implements View.OnClickListener {
    // 0: banner tapped, 1: reload the list
    public final int selector;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        if (selector != 0) {
            if (selector == 1) {
                // The presenter is fetched again before each call, and each call is skipped when
                // it is null. It is cast to BannerPresenterImpl, so resetData runs before loadData
                // and the load starts from the reset state.
                HomePresenter presenter = HomeFragment.getPresenter((HomeFragment) target);
                if (presenter != null) {
                    ((BannerPresenterImpl) presenter).resetData();
                }
                HomePresenter presenter2 = HomeFragment.getPresenter((HomeFragment) target);
                if (presenter2 != null) {
                    ((BannerPresenterImpl) presenter2).loadData();
                }
                // notifyDataSetChanged redraws every item as soon as loadData returns; if the
                // fragment has no adapter yet, the redraw is skipped.
                RecyclerView.Adapter adapter = ((HomeFragment) this.target).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                throw null;
            }
        } else {
            UMPostUtils.INSTANCE.onEvent(((HomeFragment) this.target).requireActivity(), "banner_click");
            HomePresenter presenter = HomeFragment.getPresenter((HomeFragment) this.target);
            if (presenter != null) {
                ((BannerPresenterImpl) presenter).onBannerClick(((HomeFragment) this.target).requireActivity());
            }
        }
    }

    public BannerClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
