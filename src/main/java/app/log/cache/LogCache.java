/*
 * Holds log packets in a lock-free queue that several threads can add to at once. The single
 * instance is created lazily when Holder is first used. SaveTask appends one packet when run, so
 * the append can be handed to an executor.
 */
package app.log.cache;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.log.packet.LogPacket;

public final class LogCache {
    public final Queue<LogPacket> packets = new ConcurrentLinkedQueue<>();

    public static final class Holder {
        private static final LogCache instance = new LogCache();

        public static LogCache get() {
            return instance;
        }
    }

    public static final class SaveTask implements Runnable {
        private final LogCache cache;
        private final LogPacket packet;

        public SaveTask(LogCache cache, LogPacket packet) {
            this.cache = cache;
            this.packet = packet;
        }

        @Override
        public void run() {
            cache.packets.add(packet);
        }
    }
}
