// Stand-in for the host's record whose value is one of its choices.
package c5277_configuration;

import java.util.Map;

public class ChoiceboxCR extends ConfigurationRecord {
    private final Map<String, String> choices;

    public ChoiceboxCR(int l_num, String l_name, String l_value, Map<String, String> l_choices) {
        super(l_num, l_name, l_value);
        choices = l_choices;
    }
}
