/*
 * Reacts to a broadcast by handing itself to LogExecutor.execute as a Runnable, and run() reads
 * the network type from the NetworkClient context, logs it and stores it under "net" in the
 * NetworkStatus singleton's source.
 */
package com.efs.sdk.base.core.controller.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.log.executor.LogExecutor;
import app.log.send.NetworkClient;
import app.model.callback.NetworkStatus;
import com.common.utils.CommonUtils;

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
        NetworkStatus status = NetworkStatus.InstanceHolder.getInstance();
        String netType = CommonUtils.getNetworkType(NetworkClient.getInstance().context);
        // String.valueOf turns a null type into "null", so concat does not throw.
        Log.i("efs.info.manager", "network change: ".concat(String.valueOf(netType)));
        status.source.put("net", netType);
    }
}
