// Stand-in for the bus library's packet that carries a function.
package ru.p5277.cip.dipex.bus;

import c5277_interfaces.Packet;

public class DBusPacket extends Packet {
    private final Object function;

    public DBusPacket(Object l_function) {
        super(new byte[0]);
        function = l_function;
    }

    public Object get_function() {
        return function;
    }
}
