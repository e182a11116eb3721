// Stand-in for the host's record that opens a channel's block; its value is the channel's measure key.
package c5277_configuration;

public class ChannelBlockstartCR extends ConfigurationRecord {
    public ChannelBlockstartCR(int l_num, String l_measure_key) {
        super(l_num, "channel", l_measure_key);
    }
}
