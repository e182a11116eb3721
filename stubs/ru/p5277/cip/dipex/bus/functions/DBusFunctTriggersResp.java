// Stand-in for the bus library's thresholds answer: its body, read in order, shorts high byte first.
package ru.p5277.cip.dipex.bus.functions;

public class DBusFunctTriggersResp {
    private final byte[] body;
    private int pos = 0;

    public DBusFunctTriggersResp(byte[] l_body) {
        body = l_body;
    }

    public byte[] get_body() {
        return body;
    }

    public byte get_byte() {
        return body[pos++];
    }

    public short get_short() {
        return (short)(((body[pos++] & 0xFF) << 8) | (body[pos++] & 0xFF));
    }
}
