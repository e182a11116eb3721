// Stand-in for the host's kinds of log line.
package c5277_interfaces.enums;

public enum ELogType {
    ERR, WRN
}
