// Stand-in for the host's record with a text value and the pattern that the value should match.
package c5277_configuration;

public class TextfieldCR extends ConfigurationRecord {
    private final String pattern;

    public TextfieldCR(int l_num, String l_name, String l_value, String l_pattern) {
        super(l_num, l_name, l_value);
        pattern = l_pattern;
    }
}
