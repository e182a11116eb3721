// Stand-in for the host's record that closes a block of records.
package c5277_configuration;

public class BlockendCR extends ConfigurationRecord {
    public BlockendCR(int l_num) {
        super(l_num, "", "");
    }
}
