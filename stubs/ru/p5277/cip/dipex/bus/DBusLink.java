// Stand-in for the bus library's link through which a device's driver reaches its module.
package ru.p5277.cip.dipex.bus;

public interface DBusLink {
    long get_currentTimeMillis();

    // asks for the full data; the answer comes back later as a packet
    void inquire();

    // the module's thresholds table, l_size bytes
    byte[] get_triggers(int l_size);

    void set_triggers(byte[] l_body);
}
