// Stand-in for the bus host program: a console host that runs the driver on the module stand-in.
package standin;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.ECommandType;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeMap;
import root.x0002x0014_dipex_adcmodulex8;
import ru.p5277.cip.dipex.bus.DBusPacket;

public class Host {
    private static final String USAGE = "usage: value <channel> <raw> | get | set <key> <value> [<key> <value> ...] | exec <channel>";

    public static void main(String[] l_args) throws Exception {
        x0002x0014_dipex_adcmodulex8 driver = new x0002x0014_dipex_adcmodulex8((l_type, l_text) -> System.out.println(l_type+" "+l_text), 0);
        AdcModule module = new AdcModule();
        driver.inst = module;
        byte[] init_data = driver.get_init_data();
        System.out.println("init data: "+((null!=init_data) ? Arrays.toString(init_data) : "none"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; null!=(line=in.readLine());) {
            String[] words = line.trim().split("\\s+");
            try {
                HashMap<Integer, ConfigurationRecord> records = new HashMap<>();
                switch(words[0]) {
                    case "value":
                        module.set_value(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                        break;
                    case "get":
                        System.out.println("get "+driver.get_configuration(records, false));
                        new TreeMap<>(records).values().forEach(System.out::println);
                        break;
                    case "set":
                        driver.get_configuration(records, false);
                        for(int f=1; f+1<words.length; f+=2) {
                            records.get(Integer.parseInt(words[f])).set_value(words[f+1]);
                        }
                        System.out.println("set "+driver.set_configuration(records, false));
                        break;
                    case "exec":
                        System.out.println("exec "+driver.exec(ECommandType.CUSTOM, Integer.parseInt(words[1]), null));
                        break;
                    default:
                        System.out.println(USAGE);
                }
            } catch (Exception ex) {
                System.out.println(USAGE);
            }
            // hands on what the module sent, the answers to inquiries too
            for(Packet packet; null!=(packet=module.take());) {
                HashMap<Integer, Object> measures = new HashMap<>();
                // a plain packet is the module's answer to an inquiry
                StringBuilder text = new StringBuilder((packet instanceof DBusPacket) ? "event " : "inquiry answer, event ");
                text.append(driver.event(packet, measures));
                new TreeMap<>(measures).forEach((l_key, l_value) -> text.append(" ch"+(l_key>>24)+"="+l_value));
                System.out.println(text);
            }
        }
    }
}
