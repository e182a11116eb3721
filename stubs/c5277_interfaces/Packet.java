// Stand-in for the host's packet: the data bytes as they came off the bus.
package c5277_interfaces;

public class Packet {
    private final byte[] data;

    public Packet(byte[] l_data) {
        data = l_data;
    }

    public int get_length() {
        return data.length;
    }

    public byte[] get_data() {
        return data;
    }
}
