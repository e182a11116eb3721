// Stand-in for the host's record that opens a block of records.
package c5277_configuration;

public class BlockstartCR extends ConfigurationRecord {
    private final boolean expanded;

    public BlockstartCR(int l_num, String l_name, boolean l_expanded) {
        super(l_num, l_name, "");
        expanded = l_expanded;
    }
}
