/*
 * Runs the ADC driver against an in-memory eight-channel module: each test gets its own driver,
 * module and log list, links them, and moves the module's queued packets into the driver through
 * deliver. The tests cover four areas. An event makes the driver inquire, and the inquiry answer
 * then reports all eight channels. The module's thresholds table maps both ways to configuration
 * records 0 to 89. Bad threshold text becomes none with a warning. Exec, init data and a missing
 * link give fixed results.
 */
package root;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.junit.jupiter.api.Test;
import ru.p5277.cip.dipex.bus.DBusPacket;
import ru.p5277.cip.dipex.bus.functions.DBusFunctEvent;
import standin.AdcModule;

// The real driver attached to the module stand-in, as the console host attaches it.
class AdcModuleX8Test {
    /**
     * Each log call lands here as type plus text, for example "WRN invalid int temp value:abc", so
     * tests can compare exact lines.
     */
    private final List<String> log_lines = new ArrayList<>();
    private final x0002x0014_dipex_adcmodulex8 driver = new x0002x0014_dipex_adcmodulex8((l_type, l_text) -> log_lines.add(l_type+" "+l_text), 0);
    private final AdcModule module = new AdcModule();
    private final HashMap<Integer, Object> measures = new HashMap<>();

    AdcModuleX8Test() {
        // JUnit builds a new instance per test method, so every test starts with an unused driver
        // and module.
        driver.inst = module;
    }

    private static int key(int l_channel) {
        // Measures are keyed with the channel from bit 24 up and the measure id below it; channel
        // 3 with id 1 gives 3<<24|1 = 50331649.
        return l_channel<<24 | EMeasureType.ADC_RAW_VALUE.get_id();
    }

    // hands the module's next packet to the driver
    private EProcResult deliver() {
        // Clearing first makes measures show only what this one packet produced; if the module has
        // sent nothing, take gives null.
        measures.clear();
        return driver.event(module.take(), measures);
    }

    private HashMap<Integer, ConfigurationRecord> read_configuration() {
        HashMap<Integer, ConfigurationRecord> records = new HashMap<>();
        assertEquals(EProcResult.OK, driver.get_configuration(records, false));
        return records;
    }

    @Test
    void events_inquire_for_full_data_then_report_every_channel() {
        module.set_value(3, 700);
        // The first event is refused with no measures, and the driver's inquiry makes the module
        // queue a 16-byte answer with every value.
        assertEquals(EProcResult.INVALID_DATA, deliver());
        assertTrue(measures.isEmpty());
        // The answer reports all 8 channels, and a channel never set reads 0.
        assertEquals(EProcResult.OK, deliver());
        assertEquals(8, measures.size());
        assertEquals(700, measures.get(key(3)));
        assertEquals(0, measures.get(key(1)));
        module.set_value(5, 100);
        // Once full data is held, a single event gives OK with all 8 channels, and the earlier 700
        // is kept.
        assertEquals(EProcResult.OK, deliver());
        assertEquals(8, measures.size());
        assertEquals(100, measures.get(key(5)));
        assertEquals(700, measures.get(key(3)));
        // No second inquiry was made.
        assertNull(module.take());
    }

    @Test
    void thresholds_read_as_the_module_holds_them() {
        byte[] table = module.get_triggers(129);
        // Byte 0 holds one flag bit per channel; bit 2 is channel 3.
        table[0] = 0x04;                // channel 3 informs by changes
        // Channel 2's thresholds start at 1 + 16*(2-1) = 17; bytes 0x01, 0x2C read high first give
        // 300.
        table[1+2*8] = 0x01;            // channel 2, N1 = 300
        table[1+2*8+1] = 0x2C;
        module.set_triggers(table);
        HashMap<Integer, ConfigurationRecord> records = read_configuration();
        // With 11 records per channel, record 12 opens channel 2 with its measure key, 13 is its
        // flag, 14 its first threshold; 0xFFFF reads as "".
        assertEquals(IntStream.range(0, 90).boxed().collect(Collectors.toSet()), records.keySet());
        assertEquals("0", records.get(2).get_value());
        assertEquals("1", records.get(24).get_value());
        assertEquals("300", records.get(14).get_value());
        assertEquals("", records.get(15).get_value());
        assertEquals(Integer.toString(key(2)), records.get(12).get_value());
    }

    @Test
    void thresholds_written_are_read_back() {
        HashMap<Integer, ConfigurationRecord> records = read_configuration();
        // Record 2 is channel 1's flag; 79 and 80 to 87 are channel 8's flag and thresholds, with
        // 1023 the largest accepted and 0 a value, not none.
        records.get(2).set_value("1");
        records.get(3).set_value("500");
        records.get(79).set_value("1");
        records.get(87).set_value("1023");
        records.get(80).set_value("0");
        assertEquals(EProcResult.OK, driver.set_configuration(records, false));
        records = read_configuration();
        assertEquals("1", records.get(2).get_value());
        assertEquals("500", records.get(3).get_value());
        // Untouched thresholds stay none and untouched flags stay 0.
        assertEquals("", records.get(4).get_value());
        assertEquals("0", records.get(13).get_value());
        assertEquals("1", records.get(79).get_value());
        assertEquals("0", records.get(80).get_value());
        assertEquals("1023", records.get(87).get_value());
        // Valid values log nothing.
        assertTrue(log_lines.isEmpty());
    }

    @Test
    void commands_are_unsupported_and_there_is_no_init_data() {
        assertEquals(EProcResult.UNSUPPORTED, driver.exec(ECommandType.CUSTOM, 1, null));
        assertNull(driver.get_init_data());
    }

    @Test
    void bad_packets_change_no_value() {
        // an event, its inquiry and the module's answer, so that the driver holds full data
        module.set_value(3, 700);
        deliver();
        // The first deliver is refused and queues the answer; the second hands that answer on.
        deliver();
        measures.clear();
        // A plain 15-byte packet, one short of a full answer, is refused without touching values.
        assertEquals(EProcResult.INVALID_DATA, driver.event(new Packet(new byte[15]), measures));
        assertTrue(measures.isEmpty());
        // Channel 9 is past the eight channels, so the driver gives FAULT and logs an ERR line.
        assertEquals(EProcResult.FAULT, driver.event(new DBusPacket(new DBusFunctEvent(9, EMeasureType.ADC_RAW_VALUE, (short)1)), measures));
        assertTrue(log_lines.get(0).startsWith("ERR"));
        module.set_value(1, 5);
        assertEquals(EProcResult.OK, deliver());
        assertEquals(700, measures.get(key(3)));
        assertEquals(5, measures.get(key(1)));
    }

    @Test
    void invalid_or_blank_thresholds_are_written_as_none() {
        // An all-zero table makes every flag and threshold 0.
        module.set_triggers(new byte[129]);     // every threshold 0
        HashMap<Integer, ConfigurationRecord> records = read_configuration();
        // 1024 is too large, "007" has leading zeros and "abc" is not a number, so each logs a
        // warning; a blank is saved as none without one.
        records.get(3).set_value("1024");
        records.get(4).set_value("007");
        records.get(5).set_value("abc");
        records.get(6).set_value(" ");
        assertEquals(EProcResult.OK, driver.set_configuration(records, false));
        assertEquals(List.of("WRN invalid int temp value:1024", "WRN invalid int temp value:007", "WRN invalid int temp value:abc"), log_lines);
        records = read_configuration();
        for(int f=3; f<=6; f++) {
            assertEquals("", records.get(f).get_value());
        }
        assertEquals("0", records.get(7).get_value());
    }

    @Test
    void configuration_is_rejected_without_a_link() {
        driver.inst = null;
        assertEquals(EProcResult.REJECTED, driver.get_configuration(new HashMap<>(), false));
    }
}
