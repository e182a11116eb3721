// Stand-in for the host's kinds of measure; an id stays below 1<<24, where the channel number starts.
package c5277_interfaces.enums;

public enum EMeasureType {
    ADC_RAW_VALUE(1);

    private final int id;

    EMeasureType(int l_id) {
        id = l_id;
    }

    public int get_id() {
        return id;
    }
}
