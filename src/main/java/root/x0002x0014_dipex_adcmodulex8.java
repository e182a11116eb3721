/*
 * Models an eight-channel ADC module on the D-bus. It turns incoming event packets and polled
 * 16-byte replies into per-channel raw readings, and maps the device's threshold table to and from
 * a flat, numbered list of configuration records. event keeps the last known value of each channel
 * in adc_values and republishes every known channel on each call, keyed by channel number in the
 * top byte over the ADC_RAW_VALUE measure id. timestamp marks the last full poll reply, and events
 * that arrive more than two minutes after it trigger a poll instead of being recorded.
 * get_configuration and set_configuration share one 129-byte layout (a flags byte, then eight
 * 16-bit thresholds per channel in channel order) and one record numbering, so the keys read by
 * set_configuration must stay in step with those written by get_configuration.
 */
package root;

import c5277_configuration.BlockendCR;
import c5277_configuration.BlockstartCR;
import c5277_configuration.ChannelBlockstartCR;
import c5277_configuration.ChoiceboxCR;
import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;

import java.util.HashMap;

import ru.p5277.cip.dipex.bus.DBusDevice;
import ru.p5277.cip.dipex.bus.DBusPacket;
import ru.p5277.cip.dipex.bus.functions.DBusFunctEvent;
import ru.p5277.cip.dipex.bus.functions.DBusFunctTriggersResp;
import ru.p5277.cip.dipex.bus.functions.DBusFunctTriggersSet;

/**
 * inst, version, log, inquire, get_triggers, set_triggers and BOOLEAN_MAP are used unqualified
 * below and come from DBusDevice.
 */
public class x0002x0014_dipex_adcmodulex8 extends DBusDevice {

    /**
     * constants
     */
    private static final int               TRIGGERS_QNT   = 8;
    //flags byte + 8 channels * 8 thresholds * 2 bytes
    private static final int               THRESHOLDS_DATASIZE = 2*TRIGGERS_QNT*TRIGGERS_QNT+1;

    /**
     * variables
     */
    private Integer[]                      adc_values;
    /**
     * Clock value, taken from inst.get_currentTimeMillis(), of the last accepted 16-byte poll
     * reply. It starts at 0, so the staleness check in event measures from the clock's origin
     * until the first reply arrives.
     */
    private long                           timestamp;


    public x0002x0014_dipex_adcmodulex8(LogHandler l_log, long l_time_delta) {
        super(l_log, l_time_delta);
        // One null slot per channel, so a channel is only published after it has been heard from.
        adc_values = new Integer[] {
                null, null, null, null, null, null, null, null
        };
        timestamp = 0;
        version = "0.1.0";
    }


    /**
     * Returns OK when values were published. It returns INVALID_DATA for a stale event (a poll is
     * sent instead), a DBusPacket that carries no event, or a non-DBus packet whose length is not
     * 16. It returns FAULT when any step throws, for example for a channel number outside 1..8 or
     * an event value that is not a Short.
     */
    public EProcResult event(Packet l_bp, HashMap<Integer, Object> l_measures) {
        // Stays the result unless one of the branches below succeeds.
        EProcResult result = EProcResult.INVALID_DATA;
        try {
            if(l_bp instanceof DBusPacket) {
                DBusPacket dbp = (DBusPacket)l_bp;
                if(dbp.get_function() instanceof DBusFunctEvent) {
                    // 2*60*1000 = 120000 ms. A stale event is dropped with no measures and result
                    // INVALID_DATA. Because timestamp is not moved here, every event keeps
                    // requesting a poll until a 16-byte reply is accepted.
                    if(inst.get_currentTimeMillis()-timestamp > 2*60*1000) {
                        //no full data for more than 2 minutes - inquire
                        inquire();
                        //timestamp - will be set when new value will be received
                    }
                    else {
                        //new data
                        DBusFunctEvent dbfe = (DBusFunctEvent)dbp.get_function();
                        // Any other measure type changes no slot, but the current values are still
                        // republished and the result is OK.
                        switch (dbfe.get_measure_type()) {
                            case ADC_RAW_VALUE:
                                //adc raw value
                                int value = ((Short)dbfe.get_value()) & 0xFFFF;
                                // The mask above makes the signed short unsigned, so (short)-1
                                // becomes 65535. Channels are 1-based: channel 8 goes to slot 7,
                                // while channel 0 or 9 throws ArrayIndexOutOfBoundsException and
                                // ends in FAULT.
                                adc_values[dbfe.get_channel_num()-1] = value;
                                break;

                            default:
                                break;
                        }
                        // Republishes all known channels, not only the one carried by this event.
                        for(int f=1; f<=TRIGGERS_QNT; f++) {
                            if(null!=adc_values[f-1]) {
                                // Key = channel<<24 | measure id, so channel 3 gives 0x03000000 |
                                // id. get_configuration uses the same value as each channel
                                // block's identifier.
                                l_measures.put(f<<24 | EMeasureType.ADC_RAW_VALUE.get_id(), adc_values[f-1]);
                            }
                        }
                        result = EProcResult.OK;
                    }
                }
            }
            else {
                //inquire response
                if(16 == l_bp.get_length()) {
                    // Any packet that is not a DBusPacket is taken as the poll reply. Exactly 16
                    // bytes (8 channels × 2 bytes) is accepted, and any other length leaves
                    // INVALID_DATA.
                    for(int f=1; f<=TRIGGERS_QNT; f++) {
                        // Reads big-endian pairs: bytes 0x01,0x2C for channel 1 give 1*256+44 =
                        // 300. The & 0xFF keeps negative bytes from sign-extending.
                        adc_values[f-1] = (l_bp.get_data()[(f-1)*2] & 0xFF) * 256 + (l_bp.get_data()[(f-1)*2+1] & 0xFF);
                        l_measures.put(f<<24 | EMeasureType.ADC_RAW_VALUE.get_id(), adc_values[f-1]);
                    }
                    // Only a complete reply refreshes timestamp, which opens a new two-minute
                    // window in which events are recorded.
                    timestamp = inst.get_currentTimeMillis();
                    result = EProcResult.OK;
                }
            }
        } catch (Exception ex) {
            log(ELogType.ERR, ex);
            // Any exception, including a bad cast or index, is logged and reported as FAULT.
            result = EProcResult.FAULT;
        }
        return result;
    }


    public EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param) {
        // The module takes no commands, so every command is reported UNSUPPORTED.
        return EProcResult.UNSUPPORTED;
    }


    public byte[] get_init_data() {
        // Returns null, so no init data is supplied.
        return null;
    }


    /**
     * Emits 90 records keyed 0..89. Key 0 opens an outer block and key 89 closes it. Channel k
     * (1..8) takes eleven keys starting at 11k-10: block start, choicebox, fields N1..N8, block
     * end. So channel 1 uses 1..11 (choice 2, fields 3..10), and channel 8 uses 78..88 (choice 79,
     * fields 80..87).
     */
    public EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records,
                                         boolean l_uid_addressing) {
        EProcResult result = EProcResult.REJECTED;
        try {
            // The reads below take no offset, so the order of calls is the order fields are
            // consumed: the flags byte first, then channel 1's eight thresholds, then channel 2's,
            // and so on.
            DBusFunctTriggersResp triggers = get_triggers(THRESHOLDS_DATASIZE);
            // With no table or an empty body, l_records is left untouched and the result stays
            // REJECTED.
            if((null!=triggers) && (null!=triggers.get_body()) && (0!=triggers.get_body().length)) {
                // Bit k-1 holds channel k's "Inform by changes" setting, 0x01 for channel 1
                // through 0x80 for channel 8. For example, flags 0x05 shows "1" for channels 1 and
                // 3.
                int flags = triggers.get_byte() & 0xFF;
                //
                int cr_num = 0;
                l_records.put(cr_num++, new BlockstartCR(0, "Thresholds", true));
                //
                l_records.put(cr_num++, new ChannelBlockstartCR(cr_num-1, Integer.toString(EMeasureType.ADC_RAW_VALUE.get_id()|(1<<24))));
                // The choicebox shows "0" or "1", with choices from the inherited BOOLEAN_MAP.
                l_records.put(cr_num++, new ChoiceboxCR(cr_num-1, "Inform by changes", (0==(flags&0x01)) ? "0" : "1", BOOLEAN_MAP));
                for(int f=0; f<TRIGGERS_QNT; f++) {
                    // Read as unsigned. 0xFFFF means no threshold and is shown as an empty field,
                    // while any other value is shown in decimal.
                    int value = triggers.get_short() & 0xFFFF;
                    // The pattern accepts decimal 0..1023 with no leading zeros. It is the same
                    // pattern set_configuration checks before sending.
                    l_records.put(cr_num++, new TextfieldCR(cr_num-1, "N"+Integer.toString(f+1),
                                                                      (0xFFFF==value)?"":Integer.toString(value),
                                                                      "^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$"));
                }
                // Closes channel 1's block at key 11.
                l_records.put(cr_num++, new BlockendCR(cr_num-1));
                //
                l_records.put(cr_num++, new ChannelBlockstartCR(cr_num-1, Integer.toString(EMeasureType.ADC_RAW_VALUE.get_id()|(2<<24))));
                l_records.put(cr_num++, new ChoiceboxCR(cr_num-1, "Inform by changes", (0==(flags&0x02)) ? "0" : "1", BOOLEAN_MAP));
                for(int f=0; f<TRIGGERS_QNT; f++) {
                    int value = triggers.get_short() & 0xFFFF;
                    l_records.put(cr_num++, new TextfieldCR(cr_num-1, "N"+Integer.toString(f+1),
                                                                      (0xFFFF==value)?"":Integer.toString(value),
                                                                      "^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$"));
                }
                l_records.put(cr_num++, new BlockendCR(cr_num-1));
                //
                l_records.put(cr_num++, new ChannelBlockstartCR(cr_num-1, Integer.toString(EMeasureType.ADC_RAW_VALUE.get_id()|(3<<24))));
                l_records.put(cr_num++, new ChoiceboxCR(cr_num-1, "Inform by changes", (0==(flags&0x04)) ? "0" : "1", BOOLEAN_MAP));
                for(int f=0; f<TRIGGERS_QNT; f++) {
                    int value = triggers.get_short() & 0xFFFF;
                    l_records.put(cr_num++, new TextfieldCR(cr_num-1, "N"+Integer.toString(f+1),
                                                                      (0xFFFF==value)?"":Integer.toString(value),
                                                                      "^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$"));
                }
                l_records.put(cr_num++, new BlockendCR(cr_num-1));
                //
                l_records.put(cr_num++, new ChannelBlockstartCR(cr_num-1, Integer.toString(EMeasureType.ADC_RAW_VALUE.get_id()|(4<<24))));
                l_records.put(cr_num++, new ChoiceboxCR(cr_num-1, "Inform by changes", (0==(flags&0x08)) ? "0" : "1", BOOLEAN_MAP));
                for(int f=0; f<TRIGGERS_QNT; f++) {
                    int value = triggers.get_short() & 0xFFFF;
                    l_records.put(cr_num++, new TextfieldCR(cr_num-1, "N"+Integer.toString(f+1),
                                                                      (0xFFFF==value)?"":Integer.toString(value),
                                                                      "^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$"));
                }
                l_records.put(cr_num++, new BlockendCR(cr_num-1));
                //
                l_records.put(cr_num++, new ChannelBlockstartCR(cr_num-1, Integer.toString(EMeasureType.ADC_RAW_VALUE.get_id()|(5<<24))));
                l_records.put(cr_num++, new ChoiceboxCR(cr_num-1, "Inform by changes", (0==(flags&0x10)) ? "0" : "1", BOOLEAN_MAP));
                for(int f=0; f<TRIGGERS_QNT; f++) {
                    int value = triggers.get_short() & 0xFFFF;
                    l_records.put(cr_num++, new TextfieldCR(cr_num-1, "N"+Integer.toString(f+1),
                                                                      (0xFFFF==value)?"":Integer.toString(value),
                                                                      "^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$"));
                }
                l_records.put(cr_num++, new BlockendCR(cr_num-1));
                //
                l_records.put(cr_num++, new ChannelBlockstartCR(cr_num-1, Integer.toString(EMeasureType.ADC_RAW_VALUE.get_id()|(6<<24))));
                l_records.put(cr_num++, new ChoiceboxCR(cr_num-1, "Inform by changes", (0==(flags&0x20)) ? "0" : "1", BOOLEAN_MAP));
                for(int f=0; f<TRIGGERS_QNT; f++) {
                    int value = triggers.get_short() & 0xFFFF;
                    l_records.put(cr_num++, new TextfieldCR(cr_num-1, "N"+Integer.toString(f+1),
                                                                      (0xFFFF==value)?"":Integer.toString(value),
                                                                      "^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$"));
                }
                l_records.put(cr_num++, new BlockendCR(cr_num-1));
                //
                l_records.put(cr_num++, new ChannelBlockstartCR(cr_num-1, Integer.toString(EMeasureType.ADC_RAW_VALUE.get_id()|(7<<24))));
                l_records.put(cr_num++, new ChoiceboxCR(cr_num-1, "Inform by changes", (0==(flags&0x40)) ? "0" : "1", BOOLEAN_MAP));
                for(int f=0; f<TRIGGERS_QNT; f++) {
                    int value = triggers.get_short() & 0xFFFF;
                    l_records.put(cr_num++, new TextfieldCR(cr_num-1, "N"+Integer.toString(f+1),
                                                                      (0xFFFF==value)?"":Integer.toString(value),
                                                                      "^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$"));
                }
                l_records.put(cr_num++, new BlockendCR(cr_num-1));
                //
                l_records.put(cr_num++, new ChannelBlockstartCR(cr_num-1, Integer.toString(EMeasureType.ADC_RAW_VALUE.get_id()|(8<<24))));
                l_records.put(cr_num++, new ChoiceboxCR(cr_num-1, "Inform by changes", (0==(flags&0x80)) ? "0" : "1", BOOLEAN_MAP));
                for(int f=0; f<TRIGGERS_QNT; f++) {
                    int value = triggers.get_short() & 0xFFFF;
                    l_records.put(cr_num++, new TextfieldCR(cr_num-1, "N"+Integer.toString(f+1),
                                                                      (0xFFFF==value)?"":Integer.toString(value),
                                                                      "^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$"));
                }
                l_records.put(cr_num++, new BlockendCR(cr_num-1));
                //
                l_records.put(cr_num++, new BlockendCR(cr_num-1));
                // OK is set only after all 90 records. If a read throws partway through, the
                // records already put stay in l_records and FAULT is returned.
                result = EProcResult.OK;
            }
        } catch (Exception ex) {
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        return result;
    }


    /**
     * Reads the keys laid out by get_configuration, builds the 129-byte table in the same order,
     * and sends it with set_triggers. The result stays FAULT if anything throws before sending.
     */
    public EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records,
                                         boolean l_uid_addressing) {
        EProcResult result = EProcResult.FAULT;
        try {
            // Sized to the same 129 bytes that get_configuration reads.
            DBusFunctTriggersSet triggers = new DBusFunctTriggersSet(THRESHOLDS_DATASIZE);
            int flags = 0;
            // Choicebox keys are 2+11(k-1): 2, 13, ..., 79. A bit is set when the value is
            // non-null, not blank and not exactly "0", so "1" or any other text turns it on. A
            // missing record leaves the bit clear.
            ConfigurationRecord record = l_records.get(2);
            flags |= ((null!=record) && (null!=record.get_value()) && (!record.get_value().trim().isEmpty()) && (!record.get_value().equals("0"))) ? 0x01 : 0;
            record = l_records.get(13);
            flags |= ((null!=record) && (null!=record.get_value()) && (!record.get_value().trim().isEmpty()) && (!record.get_value().equals("0"))) ? 0x02 : 0;
            record = l_records.get(24);
            flags |= ((null!=record) && (null!=record.get_value()) && (!record.get_value().trim().isEmpty()) && (!record.get_value().equals("0"))) ? 0x04 : 0;
            record = l_records.get(35);
            flags |= ((null!=record) && (null!=record.get_value()) && (!record.get_value().trim().isEmpty()) && (!record.get_value().equals("0"))) ? 0x08 : 0;
            record = l_records.get(46);
            flags |= ((null!=record) && (null!=record.get_value()) && (!record.get_value().trim().isEmpty()) && (!record.get_value().equals("0"))) ? 0x10 : 0;
            record = l_records.get(57);
            flags |= ((null!=record) && (null!=record.get_value()) && (!record.get_value().trim().isEmpty()) && (!record.get_value().equals("0"))) ? 0x20 : 0;
            record = l_records.get(68);
            flags |= ((null!=record) && (null!=record.get_value()) && (!record.get_value().trim().isEmpty()) && (!record.get_value().equals("0"))) ? 0x40 : 0;
            record = l_records.get(79);
            flags |= ((null!=record) && (null!=record.get_value()) && (!record.get_value().trim().isEmpty()) && (!record.get_value().equals("0"))) ? 0x80 : 0;
            // The flags byte must be written first, followed by 64 shorts in channel order, to
            // mirror the read order in get_configuration.
            triggers.put_byte((byte)flags);
            // Channel 1's threshold fields are keys 3..10.
            for(int index=0; index<TRIGGERS_QNT; index++) {
                record = l_records.get(3+index);
                // Unlike the flag lookups, each threshold record must exist. A missing one throws
                // NullPointerException, the catch returns FAULT, and nothing is sent.
                String value = (null!=record.get_value()) ? record.get_value().trim() : null;
                if((null!=value) && (!value.isEmpty())) {
                    // The pattern is anchored, so replaceAll leaves "" only when the whole value
                    // is 0..1023. "512" becomes "" and 512 is sent, while "1024" or "0512" stays
                    // unchanged and goes to the warning branch.
                    if(value.replaceAll("^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$", "").isEmpty()) {
                        triggers.put_short(Integer.parseInt(value));
                    }
                    else {
                        log(ELogType.WRN, "invalid int temp value:"+value);
                        // An out-of-range or malformed value is sent as 0xFFFF, the same as an
                        // empty field.
                        triggers.put_short((short)0xFFFF);
                    }
                }
                else {
                    // A blank or null value is sent as 0xFFFF, which get_configuration shows back
                    // as an empty field.
                    triggers.put_short((short)0xFFFF);
                }
            }
            // Channel 2's fields are keys 14..21. Each following loop starts eleven keys further
            // on.
            for(int index=0; index<TRIGGERS_QNT; index++) {
                record = l_records.get(14+index);
                String value = (null!=record.get_value()) ? record.get_value().trim() : null;
                if((null!=value) && (!value.isEmpty())) {
                    if(value.replaceAll("^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$", "").isEmpty()) {
                        triggers.put_short(Integer.parseInt(value));
                    }
                    else {
                        log(ELogType.WRN, "invalid int temp value:"+value);
                        triggers.put_short((short)0xFFFF);
                    }
                }
                else {
                    triggers.put_short((short)0xFFFF);
                }
            }
            // Channel 3's fields are keys 25..32.
            for(int index=0; index<TRIGGERS_QNT; index++) {
                record = l_records.get(25+index);
                String value = (null!=record.get_value()) ? record.get_value().trim() : null;
                if((null!=value) && (!value.isEmpty())) {
                    if(value.replaceAll("^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$", "").isEmpty()) {
                        triggers.put_short(Integer.parseInt(value));
                    }
                    else {
                        log(ELogType.WRN, "invalid int temp value:"+value);
                        triggers.put_short((short)0xFFFF);
                    }
                }
                else {
                    triggers.put_short((short)0xFFFF);
                }
            }
            // Channel 4's fields are keys 36..43.
            for(int index=0; index<TRIGGERS_QNT; index++) {
                record = l_records.get(36+index);
                String value = (null!=record.get_value()) ? record.get_value().trim() : null;
                if((null!=value) && (!value.isEmpty())) {
                    if(value.replaceAll("^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$", "").isEmpty()) {
                        triggers.put_short(Integer.parseInt(value));
                    }
                    else {
                        log(ELogType.WRN, "invalid int temp value:"+value);
                        triggers.put_short((short)0xFFFF);
                    }
                }
                else {
                    triggers.put_short((short)0xFFFF);
                }
            }
            // Channel 5's fields are keys 47..54.
            for(int index=0; index<TRIGGERS_QNT; index++) {
                record = l_records.get(47+index);
                String value = (null!=record.get_value()) ? record.get_value().trim() : null;
                if((null!=value) && (!value.isEmpty())) {
                    if(value.replaceAll("^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$", "").isEmpty()) {
                        triggers.put_short(Integer.parseInt(value));
                    }
                    else {
                        log(ELogType.WRN, "invalid int temp value:"+value);
                        triggers.put_short((short)0xFFFF);
                    }
                }
                else {
                    triggers.put_short((short)0xFFFF);
                }
            }
            // Channel 6's fields are keys 58..65.
            for(int index=0; index<TRIGGERS_QNT; index++) {
                record = l_records.get(58+index);
                String value = (null!=record.get_value()) ? record.get_value().trim() : null;
                if((null!=value) && (!value.isEmpty())) {
                    if(value.replaceAll("^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$", "").isEmpty()) {
                        triggers.put_short(Integer.parseInt(value));
                    }
                    else {
                        log(ELogType.WRN, "invalid int temp value:"+value);
                        triggers.put_short((short)0xFFFF);
                    }
                }
                else {
                    triggers.put_short((short)0xFFFF);
                }
            }
            // Channel 7's fields are keys 69..76.
            for(int index=0; index<TRIGGERS_QNT; index++) {
                record = l_records.get(69+index);
                String value = (null!=record.get_value()) ? record.get_value().trim() : null;
                if((null!=value) && (!value.isEmpty())) {
                    if(value.replaceAll("^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$", "").isEmpty()) {
                        triggers.put_short(Integer.parseInt(value));
                    }
                    else {
                        log(ELogType.WRN, "invalid int temp value:"+value);
                        triggers.put_short((short)0xFFFF);
                    }
                }
                else {
                    triggers.put_short((short)0xFFFF);
                }
            }
            // Channel 8's fields are keys 80..87, the last of the 64 shorts.
            for(int index=0; index<TRIGGERS_QNT; index++) {
                record = l_records.get(80+index);
                String value = (null!=record.get_value()) ? record.get_value().trim() : null;
                if((null!=value) && (!value.isEmpty())) {
                    if(value.replaceAll("^([0-9]|[1-8][0-9]|9[0-9]|[1-8][0-9]{2}|9[0-8][0-9]|99[0-9]|10[01][0-9]|102[0-3])$", "").isEmpty()) {
                        triggers.put_short(Integer.parseInt(value));
                    }
                    else {
                        log(ELogType.WRN, "invalid int temp value:"+value);
                        triggers.put_short((short)0xFFFF);
                    }
                }
                else {
                    triggers.put_short((short)0xFFFF);
                }
            }
            // The table is sent only when every record was read without throwing, and the
            // inherited set_triggers result is returned as is.
            result = set_triggers(triggers);
        }
        catch(Exception ex) {
            // The error is logged and result keeps its initial FAULT.
            log(ELogType.ERR, ex);
        }
        return result;
    }
}
