package app.model.callback;

import android.content.Context;

import app.log.send.NetworkClient;

/**
 * Network status read from a status source
 */
public final class NetworkStatus {

    /**
     * source of the status
     */
    public StatusSource source = new StatusSource();
    public Context context;

    /**
     * The byte argument only sets this constructor apart.
     *
     * @see NetworkClient
     * @see #getStatus()
     */
    NetworkStatus(byte marker) {
        // Read only once here, so NetworkClient must hold its context before the first getInstance
        // call.
        this.context = NetworkClient.getInstance().context;
    }

    public final String getStatus() {
        return this.source.getParam("net", "disconnected").toString();
    }

    public static final class InstanceHolder {
        /**
         * Built once when this holder class first loads, so creation waits until first use and
         * concurrent first calls share one instance.
         */
        private static final NetworkStatus instance = new NetworkStatus((byte) 0);

        public static NetworkStatus getInstance() {
            return instance;
        }
    }
}
