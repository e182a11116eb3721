// Stand-in for the bus library's base class of a bus device's driver.
package ru.p5277.cip.dipex.bus;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EProcResult;
import java.util.HashMap;
import java.util.Map;
import ru.p5277.cip.dipex.bus.functions.DBusFunctTriggersResp;
import ru.p5277.cip.dipex.bus.functions.DBusFunctTriggersSet;

public abstract class DBusDevice {
    // the choices of a yes/no choicebox
    public static final Map<String, String> BOOLEAN_MAP = Map.of("0", "no", "1", "yes");

    private final LogHandler log_handler;
    protected final long time_delta;
    public String version;
    // attached by the host after construction
    public DBusLink inst;

    public DBusDevice(LogHandler l_log, long l_time_delta) {
        log_handler = l_log;
        time_delta = l_time_delta;
    }

    protected void log(ELogType l_type, String l_text) {
        log_handler.log(l_type, l_text);
    }

    protected void log(ELogType l_type, Exception l_ex) {
        log_handler.log(l_type, l_ex.toString());
    }

    protected void inquire() {
        inst.inquire();
    }

    protected DBusFunctTriggersResp get_triggers(int l_size) {
        return (null!=inst) ? new DBusFunctTriggersResp(inst.get_triggers(l_size)) : null;
    }

    protected EProcResult set_triggers(DBusFunctTriggersSet l_triggers) {
        if(null==inst) {
            return EProcResult.REJECTED;
        }
        inst.set_triggers(l_triggers.get_body());
        return EProcResult.OK;
    }

    public abstract EProcResult event(Packet l_bp, HashMap<Integer, Object> l_measures);

    public abstract EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param);

    public abstract byte[] get_init_data();

    public abstract EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records,
                                                  boolean l_uid_addressing);

    public abstract EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records,
                                                  boolean l_uid_addressing);
}
