/*
 * Holds the process-wide client that queues outgoing Packets on the log executor and passes
 * packets on to registered callbacks. init must run before anything reads context, because it
 * stores the application context and hands it to ContextHolder. send only wraps the packet in a
 * LogSendTask; the work happens later on LogExecutor's thread.
 */
package app.log.send;

import android.content.Context;
import android.os.Message;
import android.util.Pair;
import android.webkit.ValueCallback;

import app.log.executor.LogExecutor;
import app.model.callback.RequestOptions;
import app.model.entity.Packet;
import app.util.android.ContextHolder;

public final class NetworkClient {
    private static final NetworkClient instance = new NetworkClient();
    public Context context;
    public boolean uploadEnabled = true;
    public final RequestOptions options = new RequestOptions();

    public static NetworkClient getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance.context = context.getApplicationContext();
        ContextHolder.init(instance.context);
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public void send(Packet packet) {
        LogExecutor.execute(new LogSendTask(this, packet));
    }

    static void processPacket(Packet packet) {
        for (ValueCallback<Pair<Message, Message>> callback : instance.options.getCallbacks(9)) {
            // Each callback gets its own pooled Message carrying the packet, and the second slot
            // of the pair is always null.
            Message message = Message.obtain();
            message.obj = packet;
            callback.onReceiveValue(new Pair<>(message, null));
        }
    }
}
