// Stand-in for the 8-channel ADC module on the bus: its inputs, its thresholds table and what it sends.
package standin;

import c5277_interfaces.Packet;
import c5277_interfaces.enums.EMeasureType;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;
import ru.p5277.cip.dipex.bus.DBusLink;
import ru.p5277.cip.dipex.bus.DBusPacket;
import ru.p5277.cip.dipex.bus.functions.DBusFunctEvent;

public class AdcModule implements DBusLink {
    private final int[] values = new int[8];
    // flags byte, then 8 channels * 8 thresholds * 2 bytes; 0xFFFF is no threshold
    private byte[] triggers = new byte[129];
    // what the module sent, until the host takes it
    private final Queue<Packet> sent = new ArrayDeque<>();

    public AdcModule() {
        Arrays.fill(triggers, 1, triggers.length, (byte)0xFF);
    }

    // sets an input (1-based) and sends its event
    public void set_value(int l_channel, int l_value) {
        values[l_channel-1] = l_value;
        sent.add(new DBusPacket(new DBusFunctEvent(l_channel, EMeasureType.ADC_RAW_VALUE, (short)l_value)));
    }

    // the next packet sent, or null
    public Packet take() {
        return sent.poll();
    }

    public long get_currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public void inquire() {
        byte[] data = new byte[2*values.length];
        for(int f=0; f<values.length; f++) {
            data[2*f] = (byte)(values[f] >> 8);
            data[2*f+1] = (byte)values[f];
        }
        sent.add(new Packet(data));
    }

    public byte[] get_triggers(int l_size) {
        return Arrays.copyOf(triggers, l_size);
    }

    public void set_triggers(byte[] l_body) {
        triggers = l_body.clone();
    }
}
