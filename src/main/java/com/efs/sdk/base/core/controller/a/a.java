package com.efs.sdk.base.core.controller.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.executor.LogExecutor;
import app.log.send.NetworkClient;
import app.model.callback.NetworkStatus;

public final class a extends BroadcastReceiver implements Runnable
{

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        LogExecutor.execute(this);
    }

    @Override
    public final void run()
    {
        NetworkStatus configManager = NetworkStatus.InstanceHolder.getInstance();
        String netType = com.afollestad.materialdialogs.bbkb1k1b.kk1bk.bkb1kkkb(NetworkClient.getInstance().context);
        com.afollestad.materialdialogs.bbkb1k1b.kk1bk.bkkb("efs.info.manager", "network change: ".concat(String.valueOf(netType)), null);
        configManager.request.put("net", netType);
    }
}
