// Stand-in for the bus library's thresholds write: a body of a given size, written in order, shorts high byte first.
package ru.p5277.cip.dipex.bus.functions;

public class DBusFunctTriggersSet {
    private final byte[] body;
    private int pos = 0;

    public DBusFunctTriggersSet(int l_size) {
        body = new byte[l_size];
    }

    public byte[] get_body() {
        return body;
    }

    public void put_byte(byte l_value) {
        body[pos++] = l_value;
    }

    public void put_short(int l_value) {
        body[pos++] = (byte)(l_value >> 8);
        body[pos++] = (byte)l_value;
    }
}
