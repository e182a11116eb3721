// Stand-in for the bus library's event function: a module's measure on one channel (1-based).
package ru.p5277.cip.dipex.bus.functions;

import c5277_interfaces.enums.EMeasureType;

public class DBusFunctEvent {
    private final int channel_num;
    private final EMeasureType measure_type;
    private final Object value;

    public DBusFunctEvent(int l_channel_num, EMeasureType l_measure_type, Object l_value) {
        channel_num = l_channel_num;
        measure_type = l_measure_type;
        value = l_value;
    }

    public int get_channel_num() {
        return channel_num;
    }

    public EMeasureType get_measure_type() {
        return measure_type;
    }

    public Object get_value() {
        return value;
    }
}
