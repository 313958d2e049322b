/*
 * Contract for packets: getters for a flag, a code, raw bytes and display text, plus a listener
 * setter.
 */
package app.model.entity;

import app.model.callback.Listener;

public interface Packet {
    byte getFlag();
    int getCode();
    byte[] getData();
    String getLabel();
    String getTitle();
    String getSubtitle();
    String getDescription();
    void setListener(Listener listener);
}
