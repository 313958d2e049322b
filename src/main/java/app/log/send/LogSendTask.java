/*
 * Prepares one packet for sending and, when upload is enabled, queues a cache save of its log form
 * on the log executor.
 */
package app.log.send;

import android.util.Log;

import app.log.cache.LogCache;
import app.log.executor.LogExecutor;
import app.log.packet.LogPacket;
import app.model.callback.NetworkStatus;
import app.model.entity.NamedEntity;
import app.model.entity.Packet;

final class LogSendTask implements Runnable {
	final Packet sender;
	LogSendTask(NetworkClient c,	final Packet p) {
		this.sender=p;
	}
	@Override public final void run() {
		try {
			// If attaching the listener fails, the error is logged and the packet is neither
			// processed nor saved.
			sender.setListener(NetworkStatus.InstanceHolder.getInstance().source);
		}
		catch(final Throwable t) {
			Log.e("efs.base","log send error",t);
			return;
		}
		// The packet must also be a NamedEntity.
		final NamedEntity e=(NamedEntity)sender;
		try {
			// packets named "wa" skip this step
			if(!"wa".equalsIgnoreCase(e.getName()))NetworkClient.processPacket(sender);
			// When upload is disabled, the packet may still be processed but is not saved.
			if(!NetworkClient.getInstance().isUploadEnabled())return;
			LogPacket packet=LogPacket.from(sender);
			LogExecutor.execute(new LogCache.SaveTask(LogCache.Holder.get(),packet));
		}
		catch(final Throwable t) {
			Log.e("efs.base","log send error",t);
		}
	}
}
