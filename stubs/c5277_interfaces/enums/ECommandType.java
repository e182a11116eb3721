// Stand-in for the host's commands to a device.
package c5277_interfaces.enums;

public enum ECommandType {
    CUSTOM
}
