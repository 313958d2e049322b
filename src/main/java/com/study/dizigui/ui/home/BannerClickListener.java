package com.study.dizigui.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dotools.umlibrary.UMPostUtils;
import com.study.dizigui.login.presenter.BannerPresenterImpl;
import com.study.dizigui.network.contract.HomeView;

public final class BannerClickListener implements View.OnClickListener {
    // 0: banner tapped, 1: reload the list
    public final int selector;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        if (selector != 0) {
            if (selector == 1) {
                HomeView homeView = HomeFragment.getPresenter((HomeFragment) target);
                if (homeView != null) {
                    ((BannerPresenterImpl) homeView).resetData();
                }
                HomeView homeView2 = HomeFragment.getPresenter((HomeFragment) target);
                if (homeView2 != null) {
                    ((BannerPresenterImpl) homeView2).loadData();
                }
                RecyclerView.Adapter adapter = ((HomeFragment) this.target).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                throw null;
            }
        } else {
            UMPostUtils.INSTANCE.onEvent(((HomeFragment) this.target).requireActivity(), "banner_click");
            HomeView homeView = HomeFragment.getPresenter((HomeFragment) this.target);
            if (homeView != null) {
                ((BannerPresenterImpl) homeView).onBannerClick(((HomeFragment) this.target).requireActivity());
            }
        }
    }

    public BannerClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
