// Stand-in for the host's configuration record: number, name and text value.
package c5277_configuration;

public class ConfigurationRecord {
    private final int num;
    private final String name;
    private String value;

    public ConfigurationRecord(int l_num, String l_name, String l_value) {
        num = l_num;
        name = l_name;
        value = l_value;
    }

    public String get_value() {
        return value;
    }

    public void set_value(String l_value) {
        value = l_value;
    }

    @Override
    public String toString() {
        return num+" "+getClass().getSimpleName()+" "+name+" = "+value;
    }
}
