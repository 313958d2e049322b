/*
 * Copies name, flag and data from a Packet into a plain mutable holder.
 */
package app.log.packet;

import app.model.entity.NamedEntity;
import app.model.entity.Packet;

public final class LogPacket {
    public String name;
    public byte flag;
    public byte[] data;

    /**
     * p must also implement NamedEntity, or the cast throws ClassCastException.
     */
    public static LogPacket from(Packet p) {
        LogPacket packet = new LogPacket();
        packet.name = ((NamedEntity) p).getName();
        packet.flag = p.getFlag();
        packet.data = p.getData();
        return packet;
    }
}
